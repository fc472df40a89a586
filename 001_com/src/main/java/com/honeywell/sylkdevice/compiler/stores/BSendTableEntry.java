package com.honeywell.sylkdevice.compiler.stores;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A value the wall module sends: its local PVID, the destination PVID and its send group. */
@NiagaraType
@NiagaraProperty(name = "groupIndex", type = "int", defaultValue = "0")
@NiagaraProperty(name = "localPvid", type = "int", defaultValue = "0")
@NiagaraProperty(name = "destinationPvid", type = "int", defaultValue = "0")
public class BSendTableEntry extends BSylkDeviceTableEntry
{
  public static final Property groupIndex = newProperty(0, 0, null);
  public static final Property localPvid = newProperty(0, 0, null);
  public static final Property destinationPvid = newProperty(0, 0, null);

  public void setGroupIndex(int v) { setInt(groupIndex, v, null); }

  public int getLocalPvid() { return getInt(localPvid); }

  public void setLocalPvid(int v) { setInt(localPvid, v, null); }

  public int getDestinationPvid() { return getInt(destinationPvid); }

  public void setDestinationPvid(int v) { setInt(destinationPvid, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSendTableEntry.class);
}
