/*
 * Declares the total volatile organic compounds sensor parameter. It is a sensor reading inherited
 * from BSylkSensorParam, with a unit choice, an integer sensor offset and five ord slots. Nothing
 * here reads or resolves the ords; the class only declares the slots and typed getters for unit
 * and offset.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.enums.BTVOCUnitsEnum;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The total volatile organic compounds reading of a TR50 5N or 5D, in its unit and with its sensor offset. */
@NiagaraType
@NiagaraProperty(name = "unit", type = "BTVOCUnitsEnum", defaultValue = "BTVOCUnitsEnum.DEFAULT")
@NiagaraProperty(name = "sensorOffset", type = "int", defaultValue = "0")
@NiagaraProperty(name = "alarmHighLimitFromSylkParam", type = "BOrd", defaultValue = "BOrd.DEFAULT")
@NiagaraProperty(name = "alarmHighHighLimitFromSylkParam", type = "BOrd", defaultValue = "BOrd.DEFAULT")
@NiagaraProperty(name = "alarmDeadbandFromSylkParam", type = "BOrd", defaultValue = "BOrd.DEFAULT")
@NiagaraProperty(name = "alarmTimeDelayFromSylkParam", type = "BOrd", defaultValue = "BOrd.DEFAULT")
@NiagaraProperty(name = "sensorOffsetFromSylkParam", type = "BOrd", defaultValue = "BOrd.DEFAULT")
public class BTVOCParam extends BSylkSensorParam implements BITR505XConfig
{
  /**
   * Starts at BTVOCUnitsEnum.DEFAULT; getUnit casts this slot, so it must keep holding a
   * BTVOCUnitsEnum.
   */
  public static final Property unit = newProperty(0, BTVOCUnitsEnum.DEFAULT, null);
  public static final Property sensorOffset = newProperty(0, 0, null);
  /**
   * Each ord slot starts as BOrd.DEFAULT, and this class gives them no getters or setters, so they
   * are reached by slot.
   */
  public static final Property alarmHighLimitFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
  public static final Property alarmHighHighLimitFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
  public static final Property alarmDeadbandFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
  public static final Property alarmTimeDelayFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
  public static final Property sensorOffsetFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

  public BTVOCUnitsEnum getUnit() { return (BTVOCUnitsEnum)get(unit); }

  /**
   * Read as a plain int; the offset is 0 until it is edited.
   */
  public int getSensorOffset() { return getInt(sensorOffset); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTVOCParam.class);
}
