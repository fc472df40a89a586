/*
 * Defines a frozen Niagara enum of four alarm limit choices whose ordinals run from 1 to 4, with
 * no value at ordinal 0 and the disabled choice as the default.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Which temperature alarm limits are enabled: 1 disable, 2 low, 3 high, 4 low and high.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "disable", ordinal = 1),
      @Range(value = "alarmLowLimit", ordinal = 2),
      @Range(value = "alarmHighLimit", ordinal = 3),
      @Range(value = "alarmLowHighLimit", ordinal = 4)
    },
  defaultValue = "disable")
public final class BParamAlarmLimitEnableEnum extends BFrozenEnum
{
  // Numbering starts at 1, so an ordinal of 0 matches no constant, and code that indexes an array
  // by ordinal needs to subtract 1 or size the array to 5.
  public static final BParamAlarmLimitEnableEnum disable = new BParamAlarmLimitEnableEnum(1);
  public static final BParamAlarmLimitEnableEnum alarmLowLimit = new BParamAlarmLimitEnableEnum(2);
  public static final BParamAlarmLimitEnableEnum alarmHighLimit = new BParamAlarmLimitEnableEnum(3);
  public static final BParamAlarmLimitEnableEnum alarmLowHighLimit = new BParamAlarmLimitEnableEnum(4);
  // DEFAULT is the constant at ordinal 1, the lowest in the range, not 0.
  public static final BParamAlarmLimitEnableEnum DEFAULT = disable;

  private BParamAlarmLimitEnableEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BParamAlarmLimitEnableEnum.class);
}
