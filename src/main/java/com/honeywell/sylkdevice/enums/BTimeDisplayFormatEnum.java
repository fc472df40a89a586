/*
 * Defines a frozen Niagara enum for how a wall module shows the time, with a single value,
 * twelve-hour at ordinal 0, which is also the default.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * How a wall module shows the time.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "twelveHour", ordinal = 0)
    },
  defaultValue = "twelveHour")
public final class BTimeDisplayFormatEnum extends BFrozenEnum
{
  // As the only value, this constant is both the default and the one constant for ordinal 0.
  public static final BTimeDisplayFormatEnum twelveHour = new BTimeDisplayFormatEnum(0);
  public static final BTimeDisplayFormatEnum DEFAULT = twelveHour;

  private BTimeDisplayFormatEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTimeDisplayFormatEnum.class);
}
