/*
 * Groups four boolean switches, one for each reading a TR50 3D can show: air score, CO2, humidity
 * and temperature. Each getter reads its own slot. BParametersDisplayConfig5D extends this class
 * to add two more readings.
 */
package com.honeywell.sylkdevice.configuration.tr50;

import com.honeywell.sylkdevice.configuration.BSylkComponent;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The readings a TR50 3D shows on its display. */
@NiagaraType
@NiagaraProperty(name = "airScoreEnabled", type = "boolean", defaultValue = "true")
@NiagaraProperty(name = "cO2Enabled", type = "boolean", defaultValue = "true")
@NiagaraProperty(name = "humidityEnabled", type = "boolean", defaultValue = "true")
@NiagaraProperty(name = "temperatureEnabled", type = "boolean", defaultValue = "true")
public class BParametersDisplayConfig3D extends BSylkComponent
{
  /**
   * All four switches start true, so a new component shows every reading until one is turned off.
   */
  public static final Property airScoreEnabled = newProperty(0, true, null);
  public static final Property cO2Enabled = newProperty(0, true, null);
  public static final Property humidityEnabled = newProperty(0, true, null);
  public static final Property temperatureEnabled = newProperty(0, true, null);

  /**
   * There are getters only and no setters, so the switches change through their slots.
   */
  public boolean getAirScoreEnabled() { return getBoolean(airScoreEnabled); }

  public boolean getCO2Enabled() { return getBoolean(cO2Enabled); }

  public boolean getHumidityEnabled() { return getBoolean(humidityEnabled); }

  public boolean getTemperatureEnabled() { return getBoolean(temperatureEnabled); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BParametersDisplayConfig3D.class);
}
