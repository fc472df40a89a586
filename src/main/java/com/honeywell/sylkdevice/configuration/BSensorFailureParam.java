/*
 * An output parameter that reports, through the inherited OUT slot, whether a sensor has failed.
 * sylkParameter holds the ord of the sensor's parameter and stays BOrd.DEFAULT until it is set.
 */
package com.honeywell.sylkdevice.configuration;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Tells whether a sensor of the wall module, its sylkParameter, has failed. */
@NiagaraType
@NiagaraProperty(name = "sylkParameter", type = "BOrd", defaultValue = "BOrd.DEFAULT")
public class BSensorFailureParam extends BSylkOutputParam
{
  public static final Property sylkParameter = newProperty(0, BOrd.DEFAULT, null);

  public BOrd getSylkParameter() { return (BOrd)get(sylkParameter); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSensorFailureParam.class);
}
