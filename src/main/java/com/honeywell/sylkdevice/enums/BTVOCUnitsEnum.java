/*
 * Defines a frozen Niagara enum with two fixed values for the unit of a TVOC reading: parts per
 * billion at ordinal 0, which is also the default, and micrograms per cubic meter at ordinal 1.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Unit of a TVOC reading.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "partsPerBillion", ordinal = 0),
      @Range(value = "microGramPerCubicMeter", ordinal = 1)
    },
  defaultValue = "partsPerBillion")
public final class BTVOCUnitsEnum extends BFrozenEnum
{
  public static final BTVOCUnitsEnum partsPerBillion = new BTVOCUnitsEnum(0);
  public static final BTVOCUnitsEnum microGramPerCubicMeter = new BTVOCUnitsEnum(1);
  public static final BTVOCUnitsEnum DEFAULT = partsPerBillion;

  // Private, so the two constants above are the only instances, and each ordinal passed here must
  // match the ordinal given for the same name in the @Range list.
  private BTVOCUnitsEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTVOCUnitsEnum.class);
}
