/*
 * Defines a frozen Niagara enum of three decimal-count choices, zero, one and two, at ordinals 0
 * to 2, defaulting to zero.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Number of decimals a value is shown with.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "zero", ordinal = 0),
      @Range(value = "one", ordinal = 1),
      @Range(value = "two", ordinal = 2)
    },
  defaultValue = "zero")
public final class BParameterDecimalsEnum extends BFrozenEnum
{
  // Each ordinal here equals the decimal count its name gives, so zero is 0, one is 1 and two is
  // 2. BTR4XParameterDecimalsEnum carries the same first two entries.
  public static final BParameterDecimalsEnum zero = new BParameterDecimalsEnum(0);
  public static final BParameterDecimalsEnum one = new BParameterDecimalsEnum(1);
  public static final BParameterDecimalsEnum two = new BParameterDecimalsEnum(2);
  public static final BParameterDecimalsEnum DEFAULT = zero;

  private BParameterDecimalsEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BParameterDecimalsEnum.class);
}
