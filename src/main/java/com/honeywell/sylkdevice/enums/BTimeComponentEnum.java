/*
 * Defines a frozen Niagara enum naming the part of a date and time that a time-field parameter
 * carries: year, month, day, hours or minutes, at ordinals 0 to 4 in that order, with year as the
 * default.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The field of the time that a time field parameter holds.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "year", ordinal = 0),
      @Range(value = "month", ordinal = 1),
      @Range(value = "day", ordinal = 2),
      @Range(value = "hours", ordinal = 3),
      @Range(value = "minutes", ordinal = 4)
    },
  defaultValue = "year")
public final class BTimeComponentEnum extends BFrozenEnum
{
  // Each constant's ordinal must equal the ordinal given for the same name in the @Range list. The
  // list runs from the largest part, year at 0, down to the smallest, minutes at 4.
  public static final BTimeComponentEnum year = new BTimeComponentEnum(0);
  public static final BTimeComponentEnum month = new BTimeComponentEnum(1);
  public static final BTimeComponentEnum day = new BTimeComponentEnum(2);
  public static final BTimeComponentEnum hours = new BTimeComponentEnum(3);
  public static final BTimeComponentEnum minutes = new BTimeComponentEnum(4);
  public static final BTimeComponentEnum DEFAULT = year;

  private BTimeComponentEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTimeComponentEnum.class);
}
