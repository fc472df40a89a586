/*
 * Extends the 3D display switches with PM2.5 and TVOC, so a 5D component carries six switches: the
 * four inherited and the two declared here. BSmartSensorDeviceConfig5D uses this type for its
 * parametersDisplayConfig slot.
 */
package com.honeywell.sylkdevice.configuration.tr50;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The readings a TR50 5D shows on its display: those of a 3D, PM2.5 and TVOC. */
@NiagaraType
@NiagaraProperty(name = "pM25Enabled", type = "boolean", defaultValue = "true")
@NiagaraProperty(name = "tVOCEnabled", type = "boolean", defaultValue = "true")
public class BParametersDisplayConfig5D extends BParametersDisplayConfig3D
{
  /**
   * Both new switches start true, matching the four inherited ones.
   */
  public static final Property pM25Enabled = newProperty(0, true, null);
  public static final Property tVOCEnabled = newProperty(0, true, null);

  public boolean getPM25Enabled() { return getBoolean(pM25Enabled); }

  public boolean getTVOCEnabled() { return getBoolean(tVOCEnabled); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BParametersDisplayConfig5D.class);
}
