package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** An input of a Sylk actuator; its inputType tells which one, and no two parameters of a device may name the same. */
@NiagaraType
@NiagaraProperty(name = "inputType", type = "BEnum", defaultValue = "BDynamicEnum.DEFAULT")
public class BSylkActuatorInputParam extends BSylkInputParam
{
  /**
   * Which input of the actuator this parameter is; BDynamicEnum.DEFAULT until one is set. No two
   * parameters of one device may hold the same value here.
   */
  public static final Property inputType = newProperty(0, BDynamicEnum.DEFAULT, null);

  /**
   * The cast holds only while nothing but an enum is stored in inputType.
   */
  public BEnum getInputType() { return (BEnum)get(inputType); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkActuatorInputParam.class);
}
