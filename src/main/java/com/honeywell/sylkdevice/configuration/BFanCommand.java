/*
 * A TR7X fan command: a parameter that both the controller and the wall module may change, adding
 * only its own Niagara type to the inherited in, OUT and writeFlag slots.
 */
package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The fan command of a TR7X. */
@NiagaraType
public class BFanCommand extends BSylkInputOutputParam
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BFanCommand.class);
}
