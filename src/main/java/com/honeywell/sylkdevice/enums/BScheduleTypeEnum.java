/*
 * Defines a frozen Niagara enum of four schedule layouts with ordinals 0 to 3, defaulting to the
 * layout at ordinal 0.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The days a TR75 schedule has events for (see BEnumScheduleLabels): each day or the weekdays and
 * the weekend, with or without the holiday.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "everyDayAndHoliday", ordinal = 0),
      @Range(value = "everyDay", ordinal = 1),
      @Range(value = "weekdaysWeekendAndHoliday", ordinal = 2),
      @Range(value = "weekdaysWeekend", ordinal = 3)
    },
  defaultValue = "everyDayAndHoliday")
public final class BScheduleTypeEnum extends BFrozenEnum
{
  // The numbering pairs up: 0 and 2 include the holiday while 1 and 3 leave it out, and 0 and 1
  // cover every day while 2 and 3 split weekdays and weekend. For example, ordinal 3 is weekdays
  // and weekend without the holiday.
  public static final BScheduleTypeEnum everyDayAndHoliday = new BScheduleTypeEnum(0);
  public static final BScheduleTypeEnum everyDay = new BScheduleTypeEnum(1);
  public static final BScheduleTypeEnum weekdaysWeekendAndHoliday = new BScheduleTypeEnum(2);
  public static final BScheduleTypeEnum weekdaysWeekend = new BScheduleTypeEnum(3);
  public static final BScheduleTypeEnum DEFAULT = everyDayAndHoliday;

  private BScheduleTypeEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BScheduleTypeEnum.class);
}
