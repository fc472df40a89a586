/*
 * Defines a fixed two-value enum for turning a TR50 alarm indication off or on: disabled at
 * ordinal 0 and enabled at ordinal 1.
 */
package com.honeywell.sylkdevice.configuration.tr50;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Whether a TR50 shows out-of-range and sensor failure alarms.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "disabled", ordinal = 0),
      @Range(value = "enabled", ordinal = 1)
    },
  defaultValue = "disabled")
public final class BAlarmIndicatorEnum extends BFrozenEnum
{
  public static final BAlarmIndicatorEnum disabled = new BAlarmIndicatorEnum(0);
  public static final BAlarmIndicatorEnum enabled = new BAlarmIndicatorEnum(1);
  // Slots declared with this type's DEFAULT start as disabled, ordinal 0, so alarm indication is
  // off until someone enables it.
  public static final BAlarmIndicatorEnum DEFAULT = disabled;

  private BAlarmIndicatorEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmIndicatorEnum.class);
}
