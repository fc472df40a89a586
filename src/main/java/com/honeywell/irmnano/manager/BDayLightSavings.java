/*
 * Holds a controller's daylight-saving rule as a struct of eight values that are exposed only
 * through getters. They are an on/off switch, a start and an end each given by month, week of the
 * month and hour, and the minutes the clock shifts. A BIrmControlManager keeps one under
 * dayLightSavings, and the device's configuration download turns it into one entry of the
 * environment it writes to the controller.
 */
package com.honeywell.irmnano.manager;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BMonth;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The controller's daylight-saving rule: when it starts and ends (month, week of the month, hour)
 * and the minutes the clock moves.
 */
@NiagaraType
@NiagaraProperty(name = "Enable", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "startMonth", type = "BMonth", defaultValue = "BMonth.march")
@NiagaraProperty(name = "startDay", type = "BDayEnum", defaultValue = "BDayEnum.last")
@NiagaraProperty(name = "startTime", type = "int", defaultValue = "2")
@NiagaraProperty(name = "endMonth", type = "BMonth", defaultValue = "BMonth.october")
@NiagaraProperty(name = "endDay", type = "BDayEnum", defaultValue = "BDayEnum.last")
@NiagaraProperty(name = "endTime", type = "int", defaultValue = "3")
@NiagaraProperty(name = "offSetMinutes", type = "int", defaultValue = "60")
public class BDayLightSavings extends BStruct
{
  /**
   * Off by default, so a new struct describes no daylight saving until this is set.
   */
  public static final Property Enable = newProperty(0, false, null);
  public boolean getEnable() { return getBoolean(Enable); }

  public static final Property startMonth = newProperty(0, BMonth.march, null);
  public BMonth getStartMonth() { return (BMonth)get(startMonth); }

  public static final Property startDay = newProperty(0, BDayEnum.last, null);
  public BDayEnum getStartDay() { return (BDayEnum)get(startDay); }

  /**
   * With the defaults, the rule starts at hour 2 in the last week of March and ends at hour 3 in
   * the last week of October.
   */
  public static final Property startTime = newProperty(0, 2, null);
  public int getStartTime() { return getInt(startTime); }

  public static final Property endMonth = newProperty(0, BMonth.october, null);
  public BMonth getEndMonth() { return (BMonth)get(endMonth); }

  public static final Property endDay = newProperty(0, BDayEnum.last, null);
  public BDayEnum getEndDay() { return (BDayEnum)get(endDay); }

  public static final Property endTime = newProperty(0, 3, null);
  public int getEndTime() { return getInt(endTime); }

  /**
   * Defaults to 60, a one-hour shift.
   */
  public static final Property offSetMinutes = newProperty(0, 60, null);
  public int getOffSetMinutes() { return getInt(offSetMinutes); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDayLightSavings.class);
}
