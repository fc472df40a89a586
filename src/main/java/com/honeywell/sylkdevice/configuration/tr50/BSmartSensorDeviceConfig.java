/*
 * Holds the LED ring settings of a TR50 wall module: the enable flag, brightness and colour mode.
 * It marks the device as needing a download when one of them is edited. Values set while the
 * station starts up, while the component is not running, or with a PollFromWallModuleContext leave
 * the downloaded flag alone.
 */
package com.honeywell.sylkdevice.configuration.tr50;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.configuration.BSylkComponent;
import com.honeywell.sylkdevice.configuration.PollFromWallModuleContext;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Settings of a TR50 wall module: its LED ring. A change calls for a new download of the device. */
@NiagaraType
@NiagaraProperty(name = "ringEnable", type = "boolean", defaultValue = "true")
@NiagaraProperty(name = "ledBrightness", type = "int", defaultValue = "100")
@NiagaraProperty(name = "ledColorMode", type = "BEnum", defaultValue = "BDynamicEnum.DEFAULT")
public class BSmartSensorDeviceConfig extends BSylkComponent
{
  public static final Property ringEnable = newProperty(0, true, null);
  public static final Property ledBrightness = newProperty(0, 100, null);
  public static final Property ledColorMode = newProperty(0, BDynamicEnum.DEFAULT, null);

  public boolean getRingEnable() { return getBoolean(ringEnable); }

  public int getLedBrightness() { return getInt(ledBrightness); }

  public BEnum getLedColorMode() { return (BEnum)get(ledColorMode); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSmartSensorDeviceConfig.class);

  @Override
  public void changed(Property property, Context context)
  {
    super.changed(property, context);
    // Values read back from the wall module arrive with PollFromWallModuleContext and must not
    // mark the configuration as changed, or every poll would call for a new download. Changes
    // before steady state, or while the component is not running, are skipped as well.
    if (Sys.atSteadyState() && isRunning() && !(context instanceof PollFromWallModuleContext))
    {
      BSylkDevice.updateConfigurationDownloadedFlag(this, property, false);
    }
  }
}
