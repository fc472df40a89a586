/*
 * Defines a frozen Niagara enum with a single value at ordinal 0, which is also the default, so
 * every value of this type is the same shared constant.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * How a TR7X shows the occupancy status.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "show", ordinal = 0)
    },
  defaultValue = "show")
public final class BOccupancyStatusDisplayEnum extends BFrozenEnum
{
  public static final BOccupancyStatusDisplayEnum show = new BOccupancyStatusDisplayEnum(0);
  public static final BOccupancyStatusDisplayEnum DEFAULT = show;

  private BOccupancyStatusDisplayEnum(int ordinal)
  {
    // The constructor is private, so the constants declared above are the only instances that can
    // exist.
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOccupancyStatusDisplayEnum.class);
}
