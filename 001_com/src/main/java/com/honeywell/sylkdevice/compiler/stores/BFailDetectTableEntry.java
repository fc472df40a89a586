package com.honeywell.sylkdevice.compiler.stores;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A PVID whose value the wall module watches for a failed sender. */
@NiagaraType
@NiagaraProperty(name = "pvid", type = "int", defaultValue = "0")
public class BFailDetectTableEntry extends BSylkDeviceTableEntry
{
  public static final Property pvid = newProperty(0, 0, null);

  public void setPvid(int v) { setInt(pvid, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BFailDetectTableEntry.class);
}
