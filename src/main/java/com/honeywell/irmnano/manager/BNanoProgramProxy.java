package com.honeywell.irmnano.manager;

import java.io.FileInputStream;

import javax.baja.io.ValueDocDecoder;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Stands in the station for a controller program that is swapped out, which its device's repository
 * keeps (BIrmBacnetDevice.getSwapFile).
 */
@NiagaraType
@NiagaraAction(name = "swap")
public class BNanoProgramProxy extends BComponent implements BIIrmProgram
{
  public static final Action swap = newAction(0, null);
  public void swap() { invoke(swap, null, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNanoProgramProxy.class);

  /** Swaps the program back into the station in place of this proxy, read from the repository. */
  @Override
  public void doSwap() throws Exception
  {
    // The proxy must sit directly under a BIrmBacnetDevice, or the cast fails. The decoder closes
    // the file stream when done.
    try (ValueDocDecoder decoder = new ValueDocDecoder(new FileInputStream(((BIrmBacnetDevice)getParent()).getSwapFile(false))))
    {
      // Setting the decoded program into this proxy's own slot replaces the proxy, so this object
      // is no longer in the station afterwards.
      getParent().set(getPropertyInParent(), decoder.decodeDocument());
    }
  }
}
