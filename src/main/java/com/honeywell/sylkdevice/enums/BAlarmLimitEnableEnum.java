/*
 * Defines a fixed enum of four alarm limit choices for a TR5X sensor: none, high only, high-high
 * only, or both.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Which alarm limits of a TR5X sensor are enabled; 1 disables them.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "disabled", ordinal = 1),
      @Range(value = "highOnly", ordinal = 2),
      @Range(value = "highHighOnly", ordinal = 3),
      @Range(value = "both", ordinal = 4)
    },
  defaultValue = "disabled")
public final class BAlarmLimitEnableEnum extends BFrozenEnum
{
  // No value has ordinal 0; highOnly is 2, highHighOnly 3 and both 4. Code that maps stored
  // numbers to this enum must therefore not expect 0.
  public static final BAlarmLimitEnableEnum disabled = new BAlarmLimitEnableEnum(1);
  public static final BAlarmLimitEnableEnum highOnly = new BAlarmLimitEnableEnum(2);
  public static final BAlarmLimitEnableEnum highHighOnly = new BAlarmLimitEnableEnum(3);
  public static final BAlarmLimitEnableEnum both = new BAlarmLimitEnableEnum(4);
  // The default is disabled, which sits at ordinal 1 rather than 0.
  public static final BAlarmLimitEnableEnum DEFAULT = disabled;

  private BAlarmLimitEnableEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmLimitEnableEnum.class);
}
