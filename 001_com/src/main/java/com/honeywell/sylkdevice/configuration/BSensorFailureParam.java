package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Tells whether a sensor of the wall module has failed. */
@NiagaraType
public class BSensorFailureParam extends BSylkOutputParam
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSensorFailureParam.class);
}
