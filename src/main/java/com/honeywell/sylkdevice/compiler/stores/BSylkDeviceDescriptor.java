/*
 * Holds a compiled device's header values and packs them into three bytes in encodeToByteArray.
 * Unlike the table rows, its properties carry no layout facets, so the bit and byte positions are
 * fixed in that method. TR71Compiler sets the address from the device, major to 3 and minor to 10.
 */
package com.honeywell.sylkdevice.compiler.stores;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Describes a device in its proxy file: its address, type and whether it is optional or disabled. */
@NiagaraType
@NiagaraProperty(name = "deviceDisable", type = "int", defaultValue = "0")
@NiagaraProperty(name = "isOptional", type = "int", defaultValue = "0")
@NiagaraProperty(name = "deviceAddress", type = "int", defaultValue = "0")
@NiagaraProperty(name = "deviceTypeMajor", type = "int", defaultValue = "0")
@NiagaraProperty(name = "deviceTypeMinor", type = "int", defaultValue = "0")
public class BSylkDeviceDescriptor extends BComponent
{
  /**
   * Meant as 0 or 1. A set value becomes bit 7 of the first encoded byte.
   */
  public static final Property deviceDisable = newProperty(0, 0, null);
  public static final Property isOptional = newProperty(0, 0, null);
  public static final Property deviceAddress = newProperty(0, 0, null);
  public static final Property deviceTypeMajor = newProperty(0, 0, null);
  public static final Property deviceTypeMinor = newProperty(0, 0, null);

  public void setDeviceDisable(int v) { setInt(deviceDisable, v, null); }

  public void setIsOptional(int v) { setInt(isOptional, v, null); }

  public void setDeviceAddress(int v) { setInt(deviceAddress, v, null); }

  public void setDeviceTypeMajor(int v) { setInt(deviceTypeMajor, v, null); }

  public void setDeviceTypeMinor(int v) { setInt(deviceTypeMinor, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkDeviceDescriptor.class);

  /** Writes the device's three bytes: its address (with disabled and optional in the two top bits), its type major and minor. */
  public void encodeToByteArray(ByteBuffer byteBuffer)
  {
    // Disable is shifted to bit 7 and optional to bit 6, then OR-ed with the address. An address
    // of 0 to 63 keeps the two flag bits clear. A larger address, or a flag other than 0 or 1,
    // lands on other bits. For example, optional 1 and address 5 give 0x40 | 0x05 = 0x45.
    byteBuffer.write(getInt(deviceDisable) << 7 | getInt(isOptional) << 6 | getInt(deviceAddress));
    // Type major and minor follow the address byte. With major 3 and minor 10, the record ends 03
    // 0A.
    byteBuffer.write(getInt(deviceTypeMajor));
    byteBuffer.write(getInt(deviceTypeMinor));
  }
}
