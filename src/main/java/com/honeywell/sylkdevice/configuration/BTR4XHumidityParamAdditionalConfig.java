package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Settings of the humidity for TR4X wall modules: the offset the wall module adds to its humidity sensor. */
@NiagaraType
@NiagaraProperty(name = "defaultSensorOffsetValue", type = "float", defaultValue = "0")
public class BTR4XHumidityParamAdditionalConfig extends BTR42SylkDeviceAdditionalConfig
{
  /**
   * The default of 0 means no offset. No facets are given, so the slot has no unit, minimum or
   * maximum.
   */
  public static final Property defaultSensorOffsetValue = newProperty(0, 0f, null);

  public float getDefaultSensorOffsetValue() { return getFloat(defaultSensorOffsetValue); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR4XHumidityParamAdditionalConfig.class);
}
