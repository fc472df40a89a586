package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** An output of a Sylk actuator; its outputType tells which one, and no two parameters of a device may name the same. */
@NiagaraType
@NiagaraProperty(name = "outputType", type = "BEnum", defaultValue = "BDynamicEnum.DEFAULT")
public class BSylkActuatorOutputParam extends BSylkOutputParam
{
  /**
   * Which output of the actuator this parameter is; BDynamicEnum.DEFAULT until one is set. No two
   * parameters of one device may hold the same value here.
   */
  public static final Property outputType = newProperty(0, BDynamicEnum.DEFAULT, null);

  /**
   * The cast holds only while nothing but an enum is stored in outputType.
   */
  public BEnum getOutputType() { return (BEnum)get(outputType); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkActuatorOutputParam.class);
}
