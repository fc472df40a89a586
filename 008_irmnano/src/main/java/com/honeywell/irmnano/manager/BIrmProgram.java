package com.honeywell.irmnano.manager;

import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The program of an IRM controller: its function blocks.
 */
@NiagaraType
@NiagaraAction(name = "swap")
public class BIrmProgram extends BComponent implements BIIrmProgram
{
  public static final Action swap = newAction(0, null);
  public void swap() { invoke(swap, null, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIrmProgram.class);

  /** Swaps the program out of the station: a proxy that holds it takes its place. */
  @Override
  public void doSwap()
  {
    BNanoProgramProxy proxy = new BNanoProgramProxy(this);
    getParent().set(getPropertyInParent(), proxy);
  }
}
