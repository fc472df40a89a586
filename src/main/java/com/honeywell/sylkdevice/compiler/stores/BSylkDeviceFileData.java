package com.honeywell.sylkdevice.compiler.stores;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The data of a file: its header values (integers) and tables (BSylkDeviceTableData) in dynamic slots, and its length. */
@NiagaraType
@NiagaraProperty(name = "length", type = "int", defaultValue = "0")
public class BSylkDeviceFileData extends BComponent
{
  public static final Property length = newProperty(0, 0, null);

  public int getLength() { return getInt(length); }

  public void setLength(int v) { setInt(length, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkDeviceFileData.class);

  /** Writes the header values, each as its facets say, and the tables, in their order. */
  public void encodeToByteArray(ByteBuffer byteBuffer)
  {
    // Only dynamic slots are written, in slot order, so the order they were added sets the byte
    // layout. The frozen length slot is never written.
    for (Property p : getDynamicPropertiesArray())
    {
      BValue v = get(p);
      if (v instanceof BSylkDeviceTableData)
      {
        ((BSylkDeviceTableData)v).encodeToByteArray(byteBuffer);
      }
      else
      {
        // Each header value is encoded alone, by its own facets.
        byteBuffer.write(BSylkDeviceTableEntry.encode(this, new Property[] { p }, false));
      }
    }
  }
}
