/*
 * Declares a wall module input-output parameter that records which part of the time it carries in
 * a read-only timeComponent slot.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.enums.BTimeComponentEnum;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** One field of the time (year, month, day, hour or minute) of a wall module. */
@NiagaraType
@NiagaraProperty(name = "timeComponent", type = "BTimeComponentEnum", defaultValue = "BTimeComponentEnum.DEFAULT", flags = Flags.READONLY)
public class BTimeFieldParam extends BSylkInputOutputParam
{
  /**
   * Flags.READONLY keeps users from editing the slot, while setTimeComponent can still set it from
   * code.
   */
  public static final Property timeComponent = newProperty(Flags.READONLY, BTimeComponentEnum.DEFAULT, null);

  public void setTimeComponent(BTimeComponentEnum v) { set(timeComponent, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTimeFieldParam.class);
}
