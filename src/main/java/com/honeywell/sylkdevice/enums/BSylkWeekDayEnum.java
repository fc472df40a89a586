/*
 * Defines a frozen Niagara enum of eight schedule days with ordinals 0 to 7, Sunday first. A make
 * factory converts a raw day number into its shared constant.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Day of a TR75 schedule, 7 is the holiday.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "sunday", ordinal = 0),
      @Range(value = "monday", ordinal = 1),
      @Range(value = "tuesday", ordinal = 2),
      @Range(value = "wednesday", ordinal = 3),
      @Range(value = "thursday", ordinal = 4),
      @Range(value = "friday", ordinal = 5),
      @Range(value = "saturday", ordinal = 6),
      @Range(value = "holiday", ordinal = 7)
    },
  defaultValue = "sunday")
public final class BSylkWeekDayEnum extends BFrozenEnum
{
  // Sunday through Saturday take ordinals 0 to 6 in Sunday-first order, so ordinals 1 to 5 are
  // Monday to Friday and 0 and 6 are the weekend days.
  public static final BSylkWeekDayEnum sunday = new BSylkWeekDayEnum(0);
  public static final BSylkWeekDayEnum monday = new BSylkWeekDayEnum(1);
  public static final BSylkWeekDayEnum tuesday = new BSylkWeekDayEnum(2);
  public static final BSylkWeekDayEnum wednesday = new BSylkWeekDayEnum(3);
  public static final BSylkWeekDayEnum thursday = new BSylkWeekDayEnum(4);
  public static final BSylkWeekDayEnum friday = new BSylkWeekDayEnum(5);
  public static final BSylkWeekDayEnum saturday = new BSylkWeekDayEnum(6);
  public static final BSylkWeekDayEnum holiday = new BSylkWeekDayEnum(7);
  public static final BSylkWeekDayEnum DEFAULT = sunday;

  // Resolves the ordinal through the annotation's range, so make(7) returns holiday and make(0)
  // returns sunday, the same objects as the constants.
  public static BSylkWeekDayEnum make(int ordinal)
  {
    return (BSylkWeekDayEnum)DEFAULT.getRange().get(ordinal, false);
  }

  private BSylkWeekDayEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSylkWeekDayEnum.class);
}
