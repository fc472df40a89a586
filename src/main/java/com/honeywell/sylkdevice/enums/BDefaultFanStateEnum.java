/*
 * Defines a fixed enum with a single value, on at ordinal 0, which is also its default.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Fan state a TR7X fan command starts with.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "on", ordinal = 0)
    },
  defaultValue = "on")
public final class BDefaultFanStateEnum extends BFrozenEnum
{
  public static final BDefaultFanStateEnum on = new BDefaultFanStateEnum(0);
  // With only one value, every slot of this type holds on; no other ordinal has a matching value
  // in the range.
  public static final BDefaultFanStateEnum DEFAULT = on;

  private BDefaultFanStateEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDefaultFanStateEnum.class);
}
