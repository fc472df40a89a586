/*
 * Declares the TR40 wall module. Its model slot defaults to tr40 and carries no flags. At start,
 * the TR4X step fits the address to the TR4X address range, and then a TR40Compiler is installed.
 */
package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.compiler.TR40Compiler;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A TR40 wall module (model tr40, tr40h, tr40co2 or tr40hco2), compiled by TR40Compiler. */
@NiagaraType
@NiagaraProperty(name = "model", type = "BEnum", defaultValue = "BSylkDeviceTypeEnum.tr40", override = true)
public class BTR40SylkDevice extends BTR4XSylkDevice
{
  public static final Property model = newProperty(0, BSylkDeviceTypeEnum.tr40, null);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR40SylkDevice.class);

  @Override
  public void started() throws Exception
  {
    super.started();
    // compile() calls this compiler, so the device must have started before it is compiled.
    setCompiler(new TR40Compiler());
  }
}
