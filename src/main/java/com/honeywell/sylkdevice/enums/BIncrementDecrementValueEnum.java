/*
 * Defines a fixed Niagara enum of four step choices with contiguous ordinals 0 to 3. Each public
 * constant is the single shared instance for its ordinal, and the one at ordinal 3 is the default.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Step by which a value is changed on the wall module.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "point_zero_one", ordinal = 0),
      @Range(value = "point_one", ordinal = 1),
      @Range(value = "point_five", ordinal = 2),
      @Range(value = "one", ordinal = 3)
    },
  defaultValue = "one")
public final class BIncrementDecrementValueEnum extends BFrozenEnum
{
  // Each constant's ordinal must equal the ordinal of its @Range entry above, so that the
  // annotation and the Java constants describe the same set of values.
  public static final BIncrementDecrementValueEnum point_zero_one = new BIncrementDecrementValueEnum(0);
  public static final BIncrementDecrementValueEnum point_one = new BIncrementDecrementValueEnum(1);
  public static final BIncrementDecrementValueEnum point_five = new BIncrementDecrementValueEnum(2);
  public static final BIncrementDecrementValueEnum one = new BIncrementDecrementValueEnum(3);
  public static final BIncrementDecrementValueEnum DEFAULT = one;

  private BIncrementDecrementValueEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIncrementDecrementValueEnum.class);
}
