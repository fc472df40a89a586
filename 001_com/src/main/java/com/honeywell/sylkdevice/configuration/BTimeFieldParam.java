package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** One field of the time (year, month, day, hour or minute) of a wall module. */
@NiagaraType
public class BTimeFieldParam extends BSylkInputOutputParam
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTimeFieldParam.class);
}
