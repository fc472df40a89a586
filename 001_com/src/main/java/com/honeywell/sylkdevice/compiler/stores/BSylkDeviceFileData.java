package com.honeywell.sylkdevice.compiler.stores;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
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
}
