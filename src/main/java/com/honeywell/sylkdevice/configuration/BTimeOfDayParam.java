package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The time of day, in minutes, that the host sends to a wall module. */
@NiagaraType
public class BTimeOfDayParam extends BSylkInputParam
{
  @Override
  public Type getType() { return TYPE; }

  /**
   * This type adds no slots. All behaviour comes from BSylkInputParam.
   */
  public static final Type TYPE = Sys.loadType(BTimeOfDayParam.class);
}
