/*
 * Defines a frozen Niagara enum of two temperature units, fahrenheit at ordinal 0 as the default
 * and celsius at 1, plus a make factory that takes a raw ordinal.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Temperature unit.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "fahrenheit", ordinal = 0),
      @Range(value = "celsius", ordinal = 1)
    },
  defaultValue = "fahrenheit")
public final class BParameterTempUnitsEnum extends BFrozenEnum
{
  public static final BParameterTempUnitsEnum fahrenheit = new BParameterTempUnitsEnum(0);
  public static final BParameterTempUnitsEnum celsius = new BParameterTempUnitsEnum(1);
  public static final BParameterTempUnitsEnum DEFAULT = fahrenheit;

  // Resolves the ordinal through the range declared in the annotation and casts the result, so
  // make(1) returns the celsius constant itself.
  public static BParameterTempUnitsEnum make(int ordinal)
  {
    return (BParameterTempUnitsEnum)DEFAULT.getRange().get(ordinal, false);
  }

  private BParameterTempUnitsEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BParameterTempUnitsEnum.class);
}
