/*
 * Defines a frozen Niagara enum of three override durations with ordinals 0 to 2. Unlike
 * BOccupiedOverrideTypeEnum it has no make factory, so values come from the constants themselves.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * How long an override lasts; shares its ordinals with BOccupiedOverrideTypeEnum.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "continuous", ordinal = 0),
      @Range(value = "timedHours", ordinal = 1),
      @Range(value = "timedDays", ordinal = 2)
    },
  defaultValue = "continuous")
public final class BOverrideTypeEnum extends BFrozenEnum
{
  // Keep these three ordinals in step with the three constants of BOccupiedOverrideTypeEnum
  // whenever either type is changed.
  public static final BOverrideTypeEnum continuous = new BOverrideTypeEnum(0);
  public static final BOverrideTypeEnum timedHours = new BOverrideTypeEnum(1);
  public static final BOverrideTypeEnum timedDays = new BOverrideTypeEnum(2);
  public static final BOverrideTypeEnum DEFAULT = continuous;

  private BOverrideTypeEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOverrideTypeEnum.class);
}
