/*
 * Defines a frozen Niagara enum that tells whether the limits of a TR42 setpoint are absolute
 * (ordinal 0, the default) or relative (ordinal 1).
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Whether the limits of a TR42 setpoint are absolute or relative.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "absolute", ordinal = 0),
      @Range(value = "relative", ordinal = 1)
    },
  defaultValue = "absolute")
public final class BTr42SetptTypeEnum extends BFrozenEnum
{
  // These ordinals must stay in step with the @Range annotation, because both describe the same
  // two values.
  public static final BTr42SetptTypeEnum absolute = new BTr42SetptTypeEnum(0);
  public static final BTr42SetptTypeEnum relative = new BTr42SetptTypeEnum(1);
  public static final BTr42SetptTypeEnum DEFAULT = absolute;

  private BTr42SetptTypeEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTr42SetptTypeEnum.class);
}
