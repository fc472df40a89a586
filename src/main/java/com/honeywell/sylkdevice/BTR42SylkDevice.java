/*
 * Declares the TR42 wall module type. It changes only the model slot and takes its start step and
 * online reading from BTR4XSylkDevice.
 */
package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A TR42 wall module: its network setpoint sets the unit of its temperature parameters. */
@NiagaraType
@NiagaraProperty(name = "model", type = "BEnum", defaultValue = "BSylkDeviceTypeEnum.tr42", flags = 9, override = true)
public class BTR42SylkDevice extends BTR4XSylkDevice
{
  /**
   * The model is read-only and shown in summaries, so it stays tr42, whereas the TR40's model slot
   * carries no flags.
   */
  public static final Property model = newProperty(Flags.READONLY | Flags.SUMMARY, BSylkDeviceTypeEnum.tr42, null);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR42SylkDevice.class);
}
