/*
 * Defines a frozen enum of five fixed choices, first to last, that BDayLightSavings uses to pick
 * the week of the month in which a daylight-saving change starts or ends.
 */
package com.honeywell.irmnano.manager;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The week of the month a daylight-saving change falls on.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "first", ordinal = 0),
      @Range(value = "second", ordinal = 1),
      @Range(value = "third", ordinal = 2),
      @Range(value = "fourth", ordinal = 3),
      @Range(value = "last", ordinal = 4)
    },
  defaultValue = "first")
public final class BDayEnum extends BFrozenEnum
{
  public static final int FIRST = 0;
  public static final int SECOND = 1;
  public static final int THIRD = 2;
  public static final int FOURTH = 3;
  public static final int LAST = 4;

  public static final BDayEnum first = new BDayEnum(FIRST);
  public static final BDayEnum second = new BDayEnum(SECOND);
  public static final BDayEnum third = new BDayEnum(THIRD);
  public static final BDayEnum fourth = new BDayEnum(FOURTH);
  public static final BDayEnum last = new BDayEnum(LAST);

  // Looks the ordinal up in the shared range. For example, make(4) returns the same instance as
  // the constant last.
  public static BDayEnum make(int ordinal)
  {
    return (BDayEnum)first.getRange().get(ordinal, false);
  }

  public static BDayEnum make(String tag)
  {
    return (BDayEnum)first.getRange().get(tag);
  }

  // Private, so the five constants declared above are the only instances and can be compared by
  // identity.
  private BDayEnum(int ordinal)
  {
    super(ordinal);
  }

  // Matches the enum's annotated default of first, ordinal 0.
  public static final BDayEnum DEFAULT = first;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BDayEnum.class);
}
