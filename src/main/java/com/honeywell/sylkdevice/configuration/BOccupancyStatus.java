/*
 * The occupancy status the wall module shows: an output-only parameter whose value arrives in the
 * inherited OUT slot.
 */
package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The occupancy status the wall module shows. */
@NiagaraType
public class BOccupancyStatus extends BSylkOutputParam
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BOccupancyStatus.class);
}
