package com.honeywell.sylkdevice.compiler.stores.tr4x;

import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableEntry;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A unit of a TR4X: its span and limits. */
@NiagaraType
@NiagaraProperty(name = "low", type = "float", defaultValue = "0")
@NiagaraProperty(name = "high", type = "float", defaultValue = "0")
@NiagaraProperty(name = "lowLimit", type = "float", defaultValue = "0")
@NiagaraProperty(name = "highLimit", type = "float", defaultValue = "0")
public class BTR4XTable_1_4_Entry extends BSylkDeviceTableEntry
{
  public static final Property low = newProperty(0, 0f, null);
  public static final Property high = newProperty(0, 0f, null);
  public static final Property lowLimit = newProperty(0, 0f, null);
  public static final Property highLimit = newProperty(0, 0f, null);

  public void setLow(float v) { setFloat(low, v, null); }

  public void setHigh(float v) { setFloat(high, v, null); }

  public void setLowLimit(float v) { setFloat(lowLimit, v, null); }

  public void setHighLimit(float v) { setFloat(highLimit, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR4XTable_1_4_Entry.class);
}
