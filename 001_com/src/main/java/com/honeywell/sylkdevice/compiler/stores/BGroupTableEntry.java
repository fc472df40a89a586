package com.honeywell.sylkdevice.compiler.stores;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A send group: the interval (in units of 5 s) and the address its values go to. */
@NiagaraType
@NiagaraProperty(name = "interval", type = "int", defaultValue = "0")
@NiagaraProperty(name = "destinationAddress", type = "int", defaultValue = "0")
public class BGroupTableEntry extends BSylkDeviceTableEntry
{
  public static final Property interval = newProperty(0, 0, null);
  public static final Property destinationAddress = newProperty(0, 0, null);

  public void setInterval(int v) { setInt(interval, v, null); }

  public void setDestinationAddress(int v) { setInt(destinationAddress, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BGroupTableEntry.class);
}
