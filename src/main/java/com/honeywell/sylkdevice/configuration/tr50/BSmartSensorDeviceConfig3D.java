/*
 * Extends BSmartSensorDeviceConfigDisplay with a parameter switch choice and a nested component of
 * display switches for the four 3D readings.
 */
package com.honeywell.sylkdevice.configuration.tr50;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Settings of a TR50 3D: its LED ring and display, and the readings the display shows. */
@NiagaraType
@NiagaraProperty(name = "parameterSwitch", type = "BEnum", defaultValue = "BDynamicEnum.DEFAULT")
@NiagaraProperty(name = "parametersDisplayConfig", type = "BParametersDisplayConfig3D", defaultValue = "new BParametersDisplayConfig3D()")
public class BSmartSensorDeviceConfig3D extends BSmartSensorDeviceConfigDisplay
{
  public static final Property parameterSwitch = newProperty(0, BDynamicEnum.DEFAULT, null);
  /**
   * BSmartSensorDeviceConfig5D declares a slot of the same name with override=true that holds a
   * BParametersDisplayConfig5D. Since that class extends BParametersDisplayConfig3D, the cast in
   * getParametersDisplayConfig still holds there.
   */
  public static final Property parametersDisplayConfig = newProperty(0, new BParametersDisplayConfig3D(), null);

  public BEnum getParameterSwitch() { return (BEnum)get(parameterSwitch); }

  public BParametersDisplayConfig3D getParametersDisplayConfig() { return (BParametersDisplayConfig3D)get(parametersDisplayConfig); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSmartSensorDeviceConfig3D.class);
}
