/*
 * Defines a frozen Niagara enum of four send interval choices with contiguous ordinals 0 to 3, the
 * first being the default.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * How often a value is sent (ordinals as the send intervals of BGroupIDGenerator).
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "five", ordinal = 0),
      @Range(value = "sixty", ordinal = 1),
      @Range(value = "cov", ordinal = 2),
      @Range(value = "seventyFive", ordinal = 3)
    },
  defaultValue = "five")
public final class BParamSendIntervalEnum extends BFrozenEnum
{
  // Renumbering any constant breaks the correspondence stated in the Javadoc. cov sits at ordinal
  // 2, between sixty and seventyFive, so the ordinals follow a fixed list rather than the order of
  // the names.
  public static final BParamSendIntervalEnum five = new BParamSendIntervalEnum(0);
  public static final BParamSendIntervalEnum sixty = new BParamSendIntervalEnum(1);
  public static final BParamSendIntervalEnum cov = new BParamSendIntervalEnum(2);
  public static final BParamSendIntervalEnum seventyFive = new BParamSendIntervalEnum(3);
  public static final BParamSendIntervalEnum DEFAULT = five;

  private BParamSendIntervalEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BParamSendIntervalEnum.class);
}
