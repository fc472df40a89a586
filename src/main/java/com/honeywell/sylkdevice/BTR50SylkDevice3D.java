/*
 * Declares the TR50 display model as a BTR50SylkDevice3N that changes only two slot defaults. The
 * model becomes a read-only summary slot set to tr50_3D, and the device configuration is made as a
 * BSmartSensorDeviceConfig3D.
 */
package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.configuration.tr50.BSmartSensorDeviceConfig3D;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A TR50 wall module with a display (model tr50_3D), configured by BSmartSensorDeviceConfig3D. */
@NiagaraType
@NiagaraProperty(name = "model", type = "BEnum", defaultValue = "BSylkDeviceTypeEnum.tr50_3D", flags = 9, override = true)
@NiagaraProperty(name = "deviceConfiguration", type = "BSmartSensorDeviceConfig", defaultValue = "new BSmartSensorDeviceConfig3D()", override = true)
public class BTR50SylkDevice3D extends BTR50SylkDevice3N
{
  public static final Property model = newProperty(Flags.READONLY | Flags.SUMMARY, BSylkDeviceTypeEnum.tr50_3D, null);
  /**
   * The slot's declared type stays BSmartSensorDeviceConfig, so only the default differs from the
   * parent's slot, and the 3D configuration must be a kind of that type.
   */
  public static final Property deviceConfiguration = newProperty(0, new BSmartSensorDeviceConfig3D(), null);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR50SylkDevice3D.class);
}
