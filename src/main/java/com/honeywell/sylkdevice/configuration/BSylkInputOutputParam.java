package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.INotificationHandler;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A parameter that both sides may change: the controller's value (in) goes to the wall module, and
 * the wall module's value comes back in OUT. writeFlag is set while a written value is pending.
 */
@NiagaraType
@NiagaraProperty(name = "in", type = "BStatusNumeric", defaultValue = "new BStatusNumeric()")
@NiagaraProperty(name = "OUT", type = "BStatusNumeric", defaultValue = "new BStatusNumeric()")
@NiagaraProperty(name = "writeFlag", type = "boolean", defaultValue = "false", flags = 7)
public class BSylkInputOutputParam extends BSylkParam
{
  public static final Property in = newProperty(0, new BStatusNumeric(), null);
  public static final Property OUT = newProperty(0, new BStatusNumeric(), null);
  /**
   * writeFlag is set by the writer and cleared here only by an ok OUT report that equals in.
   */
  public static final Property writeFlag = newProperty(7, false, null);

  public BStatusNumeric getOUT() { return (BStatusNumeric)get(OUT); }

  public boolean getWriteFlag() { return getBoolean(writeFlag); }

  public void setWriteFlag(boolean v) { setBoolean(writeFlag, v, null); }

  /** While a written value is pending, the wall module's report of another value is ignored; the written value clears writeFlag. */
  @Override
  public void notify(INotificationHandler handler, Property prop, BStatus status, String faultCause, float value)
  {
    // Only an ok report of OUT while a write is pending is filtered. Reports of other slots,
    // failed reports, and reports with no write pending pass through unchanged.
    if (prop == OUT && status == BStatus.ok && getWriteFlag())
    {
      // Both sides are compared as float because the wall module reports floats. For example, in =
      // 20.1 matches a report of 20.1f only after the same cast.
      if (value != (float)((BStatusNumeric)get(in)).getValue())
      {
        prop = null; // the status is taken, the value is not
      }
      else
      {
        // A matching report confirms the write, so later reports of OUT are taken again.
        setWriteFlag(false);
      }
    }
    super.notify(handler, prop, status, faultCause, value);
  }

  /** Whether the wall module's value is a setpoint of the network, written by the controller. */
  public boolean isConfiguredAsNetworkSetpoint() { return false; }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkInputOutputParam.class);
}
