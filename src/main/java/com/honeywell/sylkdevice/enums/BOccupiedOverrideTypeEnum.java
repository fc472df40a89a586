/*
 * Defines a frozen Niagara enum of three override durations with ordinals 0 to 2. It adds a make
 * factory that turns a raw ordinal back into one of the shared constants.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * How long an override to occupied lasts.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "continuous", ordinal = 0),
      @Range(value = "timedHoursOccupied", ordinal = 1),
      @Range(value = "timedDaysOccupied", ordinal = 2)
    },
  defaultValue = "continuous")
public final class BOccupiedOverrideTypeEnum extends BFrozenEnum
{
  public static final BOccupiedOverrideTypeEnum continuous = new BOccupiedOverrideTypeEnum(0);
  public static final BOccupiedOverrideTypeEnum timedHoursOccupied = new BOccupiedOverrideTypeEnum(1);
  public static final BOccupiedOverrideTypeEnum timedDaysOccupied = new BOccupiedOverrideTypeEnum(2);
  public static final BOccupiedOverrideTypeEnum DEFAULT = continuous;

  // Looks the ordinal up in the enum range built from the annotation, using DEFAULT only as a
  // handle to that range; for example make(1) yields timedHoursOccupied, the same object as the
  // constant.
  public static BOccupiedOverrideTypeEnum make(int ordinal)
  {
    return (BOccupiedOverrideTypeEnum)DEFAULT.getRange().get(ordinal, false);
  }

  private BOccupiedOverrideTypeEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOccupiedOverrideTypeEnum.class);
}
