/*
 * Defines a frozen Niagara enum of two step choices with ordinals 0 and 1, defaulting to the
 * choice at ordinal 1.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Step by which a TR42 setpoint is changed.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "point_five", ordinal = 0),
      @Range(value = "one", ordinal = 1)
    },
  defaultValue = "one")
public final class BTR42IncrementDecrementValueEnum extends BFrozenEnum
{
  // These names match two entries of BIncrementDecrementValueEnum, but the ordinals differ:
  // point_five is 0 here and 2 there, and one is 1 here and 3 there. Ordinals cannot be copied
  // between the two types.
  public static final BTR42IncrementDecrementValueEnum point_five = new BTR42IncrementDecrementValueEnum(0);
  public static final BTR42IncrementDecrementValueEnum one = new BTR42IncrementDecrementValueEnum(1);
  public static final BTR42IncrementDecrementValueEnum DEFAULT = one;

  private BTR42IncrementDecrementValueEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTR42IncrementDecrementValueEnum.class);
}
