package com.honeywell.irmnano.manager;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A controller's program, in the station (swapped in) or in its device's repository with a proxy in
 * its place (swapped out).
 */
@NiagaraType
public interface BIIrmProgram extends BInterface
{
  /**
   * The program slot holds either the program or its proxy, so the device reads that slot through
   * this type.
   */
  Type TYPE = Sys.loadType(BIIrmProgram.class);

  /** Swaps the program out, or back in. */
  void doSwap() throws Exception;
}
