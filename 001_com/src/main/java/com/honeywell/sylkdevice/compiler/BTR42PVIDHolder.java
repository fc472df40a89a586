package com.honeywell.sylkdevice.compiler;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Holds host PVIDs of a TR42's own values, such as its setpoint display type. */
@NiagaraType
@NiagaraProperty(name = "tempSetPointTypeHostPvid", type = "int", defaultValue = "-1", flags = Flags.READONLY)
public class BTR42PVIDHolder extends BComponent
{
  public static final Property tempSetPointTypeHostPvid = newProperty(Flags.READONLY, -1, null);

  public int getTempSetPointTypeHostPvid() { return getInt(tempSetPointTypeHostPvid); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR42PVIDHolder.class);
}
