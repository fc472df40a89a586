/*
 * Pairs a file's descriptor with its data and writes them as one record: two descriptor bytes, a
 * two-byte data length, then the data bytes. The data is encoded first into its own buffer so its
 * length is known before anything is written to the output.
 */
package com.honeywell.sylkdevice.compiler.stores;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A file of a compiled device: its descriptor and its data. */
@NiagaraType
@NiagaraProperty(name = "fileDescriptor", type = "BSylkDeviceFileDescriptor", defaultValue = "new BSylkDeviceFileDescriptor()")
@NiagaraProperty(name = "fileData", type = "BSylkDeviceFileData", defaultValue = "new BSylkDeviceFileData()")
public class BSylkDeviceFileStore extends BComponent
{
  public static final Property fileDescriptor = newProperty(0, new BSylkDeviceFileDescriptor(), null);
  public static final Property fileData = newProperty(0, new BSylkDeviceFileData(), null);

  public void setFileDescriptor(BSylkDeviceFileDescriptor v) { set(fileDescriptor, v, null); }

  public BSylkDeviceFileData getFileData() { return (BSylkDeviceFileData)get(fileData); }

  public void setFileData(BSylkDeviceFileData v)
  {
    // Only a different instance is set. Passing the data already held leaves the slot as it is.
    if (v != get(fileData))
    {
      set(fileData, v, null);
    }
  }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkDeviceFileStore.class);

  /** Writes the file's record: its descriptor's two bytes, the length of its data (two bytes) and its data. */
  public void encodeToByteArray(ByteBuffer byteBuffer)
  {
    // The data goes to a separate buffer first because its length has to come before it in the
    // output.
    ByteBuffer data = new ByteBuffer();
    getFileData().encodeToByteArray(data);
    ((BSylkDeviceFileDescriptor)get(fileDescriptor)).encodeToByteArray(byteBuffer);
    // The length of the encoded data, not of the whole record, takes two bytes. For example, 300
    // data bytes give 0x012C.
    byteBuffer.writeShort(data.getLength());
    byteBuffer.write(data.toByteArray());
  }
}
