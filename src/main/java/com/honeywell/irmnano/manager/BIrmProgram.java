package com.honeywell.irmnano.manager;

import java.io.FileOutputStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.io.ValueDocEncoder;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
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

  /** The blocks of the program that are subscribed. */
  private final Set<BComponent> subscriptions = ConcurrentHashMap.newKeySet();

  /** The program that the component is in, or null. */
  public static BIrmProgram getIrmProgram(BComponent component)
  {
    // The search starts at the parent, so a program never finds itself. It returns the nearest
    // enclosing program.
    BComplex c = component.getParent();
    while (c != null && !(c instanceof BIrmProgram))
    {
      c = c.getParent();
    }
    return (BIrmProgram)c;
  }

  /**
   * A block added twice counts once, and a single removal clears it.
   */
  public void addSubscriptionForIrmProgram(BComponent block) { subscriptions.add(block); }

  public void removeTheSubscriptionOnIrmProgram(BComponent block) { subscriptions.remove(block); }

  /**
   * Swaps the program out of the station: it is written to its device's repository and a proxy takes
   * its place. A program whose blocks are subscribed stays.
   */
  @Override
  public void doSwap() throws Exception
  {
    // Any subscribed block keeps the program in the station. The call then returns without writing
    // or replacing anything.
    if (!subscriptions.isEmpty())
    {
      return;
    }
    // getSwapFile(true) empties the file first. The parent must be a BIrmBacnetDevice, or the cast
    // fails.
    try (ValueDocEncoder encoder = new ValueDocEncoder(new FileOutputStream(((BIrmBacnetDevice)getParent()).getSwapFile(true))))
    {
      encoder.encodeDocument(this);
    }
    // The proxy replaces the program only after the encoder has closed, so a failed write leaves
    // the program in place.
    getParent().set(getPropertyInParent(), new BNanoProgramProxy());
  }
}
