package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Settings of the occupancy override command for TR4X wall modules. */
@NiagaraType
public class BTR42OccupancyOverrideAdditionalConfig extends BTR42SylkDeviceAdditionalConfig
{
  @Override
  public Type getType() { return TYPE; }

  /**
   * Adds no slots of its own; all behavior comes from BTR42SylkDeviceAdditionalConfig.
   */
  public static final Type TYPE = Sys.loadType(BTR42OccupancyOverrideAdditionalConfig.class);
}
