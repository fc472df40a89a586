/*
 * Defines a frozen Niagara enum of two power sources with ordinals 0 and 1, the first being the
 * default.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Where a TR50 wall module takes its power from.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "sylk", ordinal = 0),
      @Range(value = "external24V", ordinal = 1)
    },
  defaultValue = "sylk")
public final class BPowerSourceEnum extends BFrozenEnum
{
  // Ordinals follow the @Range entries. The first entry is both DEFAULT below and defaultValue in
  // the annotation, and these two must name the same value.
  public static final BPowerSourceEnum sylk = new BPowerSourceEnum(0);
  public static final BPowerSourceEnum external24V = new BPowerSourceEnum(1);
  public static final BPowerSourceEnum DEFAULT = sylk;

  private BPowerSourceEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPowerSourceEnum.class);
}
