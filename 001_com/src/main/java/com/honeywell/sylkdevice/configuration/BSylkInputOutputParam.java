package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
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
  public static final Property writeFlag = newProperty(7, false, null);

  public BStatusNumeric getOUT() { return (BStatusNumeric)get(OUT); }

  public void setWriteFlag(boolean v) { setBoolean(writeFlag, v, null); }

  /** Whether the wall module's value is a setpoint of the network, written by the controller. */
  public boolean isConfiguredAsNetworkSetpoint() { return false; }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkInputOutputParam.class);
}
