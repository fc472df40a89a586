/*
 * A parameter whose value the wall module reports into OUT. BSylkParam finds this slot by its name
 * to read it. notify sets the value with the poll context, so changed does not write it back to
 * the device.
 */
package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A parameter whose value (OUT) the wall module sends to the controller. */
@NiagaraType
@NiagaraProperty(name = "OUT", type = "BStatusNumeric", defaultValue = "new BStatusNumeric()")
public class BSylkOutputParam extends BSylkParam
{
  public static final Property OUT = newProperty(0, new BStatusNumeric(), null);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkOutputParam.class);
}
