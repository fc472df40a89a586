/*
 * Defines a frozen Niagara enum of two decimal-count choices at ordinals 0 and 1, defaulting to
 * zero.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Number of decimals a TR4X value is shown with.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "zero", ordinal = 0),
      @Range(value = "one", ordinal = 1)
    },
  defaultValue = "zero")
public final class BTR4XParameterDecimalsEnum extends BFrozenEnum
{
  // These entries have the same names and ordinals as the first two of BParameterDecimalsEnum,
  // which adds two at ordinal 2. An ordinal from this type is therefore valid there too, but not
  // the reverse.
  public static final BTR4XParameterDecimalsEnum zero = new BTR4XParameterDecimalsEnum(0);
  public static final BTR4XParameterDecimalsEnum one = new BTR4XParameterDecimalsEnum(1);
  public static final BTR4XParameterDecimalsEnum DEFAULT = zero;

  private BTR4XParameterDecimalsEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTR4XParameterDecimalsEnum.class);
}
