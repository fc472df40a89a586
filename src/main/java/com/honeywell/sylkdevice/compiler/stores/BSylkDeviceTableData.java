package com.honeywell.sylkdevice.compiler.stores;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A table of a file: its rows (BSylkDeviceTableEntry) in dynamic slots. */
@NiagaraType
public class BSylkDeviceTableData extends BComponent
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkDeviceTableData.class);

  /**
   * Counts only BSylkDeviceTableEntry children; other children are ignored, and an empty table has
   * 0 rows.
   */
  public int getNoOfRows() { return getChildren(BSylkDeviceTableEntry.class).length; }

  /** The size of the table in bytes: the sum of its rows' sizes. */
  public int getSize()
  {
    int size = 0;
    for (BSylkDeviceTableEntry entry : getChildren(BSylkDeviceTableEntry.class))
    {
      size += entry.getSize();
    }
    return size;
  }

  /** Writes the rows in order. */
  public void encodeToByteArray(ByteBuffer byteBuffer)
  {
    // Rows go out back to back in child order, with no count or separator, so the bytes written
    // match getSize().
    for (BSylkDeviceTableEntry entry : getChildren(BSylkDeviceTableEntry.class))
    {
      entry.encodeToByteArray(byteBuffer);
    }
  }
}
