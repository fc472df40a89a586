package com.honeywell.irmnano.manager;

import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Stands in the station for a controller program that is swapped out, and holds it.
 */
@NiagaraType
@NiagaraAction(name = "swap")
public class BNanoProgramProxy extends BComponent implements BIIrmProgram
{
  private final BIrmProgram program;

  public BNanoProgramProxy() { this(new BIrmProgram()); }

  public BNanoProgramProxy(BIrmProgram program) { this.program = program; }

  public static final Action swap = newAction(0, null);
  public void swap() { invoke(swap, null, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNanoProgramProxy.class);

  /** Swaps the program back into the station in place of this proxy. */
  @Override
  public void doSwap() { getParent().set(getPropertyInParent(), program); }
}
