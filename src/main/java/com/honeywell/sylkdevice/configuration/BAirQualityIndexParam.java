/*
 * Extends the sensor parameter component with four BOrd slots, each defaulting to BOrd.DEFAULT and
 * carrying no facets, so unlike the table entries they have no byte layout. No typed accessors are
 * declared, so the slots are read and written through the generic property calls.
 */
package com.honeywell.sylkdevice.configuration;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** An air quality index reading of a TR50. */
@NiagaraType
@NiagaraProperty(name = "moderateScoreFromSylkParam", type = "BOrd", defaultValue = "BOrd.DEFAULT")
@NiagaraProperty(name = "unhealthyScoreFromSylkParam", type = "BOrd", defaultValue = "BOrd.DEFAULT")
@NiagaraProperty(name = "alarmDeadbandFromSylkParam", type = "BOrd", defaultValue = "BOrd.DEFAULT")
@NiagaraProperty(name = "alarmTimeDelayFromSylkParam", type = "BOrd", defaultValue = "BOrd.DEFAULT")
public class BAirQualityIndexParam extends BSylkSensorParam
{
  public static final Property moderateScoreFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
  public static final Property unhealthyScoreFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
  public static final Property alarmDeadbandFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
  public static final Property alarmTimeDelayFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

  @Override
  public Type getType() { return TYPE; }

  /**
   * TYPE follows the four Property fields, which are initialised first in source order.
   */
  public static final Type TYPE = Sys.loadType(BAirQualityIndexParam.class);
}
