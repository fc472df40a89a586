package com.honeywell.sylkdevice.configuration.tr50;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Settings of a TR50 5D: those of a 3D, with the readings of a 5D on its display. */
@NiagaraType
@NiagaraProperty(name = "parametersDisplayConfig", type = "BParametersDisplayConfig5D", defaultValue = "new BParametersDisplayConfig5D()", override = true)
public class BSmartSensorDeviceConfig5D extends BSmartSensorDeviceConfig3D
{
  /**
   * Overrides the inherited slot of the same name, so a 5D starts with a 5D display config instead
   * of a 3D one.
   */
  public static final Property parametersDisplayConfig = newProperty(0, new BParametersDisplayConfig5D(), null);

  /**
   * The cast holds only while the overriding slot holds a BParametersDisplayConfig5D.
   */
  @Override
  public BParametersDisplayConfig5D getParametersDisplayConfig() { return (BParametersDisplayConfig5D)get(parametersDisplayConfig); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSmartSensorDeviceConfig5D.class);
}
