/*
 * Defines a frozen Niagara enum of two setpoint display modes, absolute at ordinal 0 as the
 * default and relative at 1, with a make factory for raw ordinals.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * How a TR42 shows its setpoint.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "absolute", ordinal = 0),
      @Range(value = "relative", ordinal = 1)
    },
  defaultValue = "absolute")
public final class BSetpointTypesEnum extends BFrozenEnum
{
  public static final BSetpointTypesEnum absolute = new BSetpointTypesEnum(0);
  public static final BSetpointTypesEnum relative = new BSetpointTypesEnum(1);
  public static final BSetpointTypesEnum DEFAULT = absolute;

  // Maps an ordinal to its shared constant through the annotation's range, so make(0) gives
  // absolute and make(1) gives relative.
  public static BSetpointTypesEnum make(int ordinal)
  {
    return (BSetpointTypesEnum)DEFAULT.getRange().get(ordinal, false);
  }

  private BSetpointTypesEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSetpointTypesEnum.class);
}
