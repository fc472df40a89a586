/*
 * Defines a frozen Niagara enum of two sensor choices: temperature at ordinal 0, which is the
 * default, and humidity at ordinal 1.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Sensor whose offset a sensor offset parameter sets.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "temperature", ordinal = 0),
      @Range(value = "humidity", ordinal = 1)
    },
  defaultValue = "temperature")
public final class BParamSensorsEnum extends BFrozenEnum
{
  public static final BParamSensorsEnum temperature = new BParamSensorsEnum(0);
  public static final BParamSensorsEnum humidity = new BParamSensorsEnum(1);
  public static final BParamSensorsEnum DEFAULT = temperature;

  // The constructor is private, so temperature and humidity are the only instances and can be
  // compared by reference.
  private BParamSensorsEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BParamSensorsEnum.class);
}
