package com.honeywell.sylkdevice.compiler.stores;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Describes a file of a device: its id, address, how often it is sent, and whether it is read or written only. */
@NiagaraType
@NiagaraProperty(name = "fileId", type = "int", defaultValue = "0")
@NiagaraProperty(name = "deviceAddress", type = "int", defaultValue = "0")
@NiagaraProperty(name = "interval", type = "int", defaultValue = "0")
@NiagaraProperty(name = "readOnly", type = "int", defaultValue = "0")
@NiagaraProperty(name = "writeOnly", type = "int", defaultValue = "0")
public class BSylkDeviceFileDescriptor extends BComponent
{
  /**
   * These properties carry no layout facets: the descriptor writes its own bytes in
   * encodeToByteArray rather than through the table entry encoding.
   */
  public static final Property fileId = newProperty(0, 0, null);
  public static final Property deviceAddress = newProperty(0, 0, null);
  public static final Property interval = newProperty(0, 0, null);
  public static final Property readOnly = newProperty(0, 0, null);
  public static final Property writeOnly = newProperty(0, 0, null);

  public void setFileId(int v) { setInt(fileId, v, null); }

  public void setDeviceAddress(int v) { setInt(deviceAddress, v, null); }

  public void setInterval(int v) { setInt(interval, v, null); }

  public void setReadOnly(int v) { setInt(readOnly, v, null); }

  public void setWriteOnly(int v) { setInt(writeOnly, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkDeviceFileDescriptor.class);

  /** Writes the two bytes that open the file's record: its id and its device's address. */
  public void encodeToByteArray(ByteBuffer byteBuffer)
  {
    // Id first, then address. Only these two properties go into the record; interval, readOnly and
    // writeOnly are not encoded here.
    byteBuffer.write(getInt(fileId));
    byteBuffer.write(getInt(deviceAddress));
  }
}
