package com.honeywell.irmnano.fbfactory;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The negation of a logic block's inputs and output, which the controller applies.
 */
@NiagaraType
public class BNanoNegateControl extends BStruct
{
  /**
   * Declares no properties. Only its type is registered below.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNanoNegateControl.class);
}
