package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Which labels of a parameter the wall module shows on its screen. */
@NiagaraType
public class BSylkDeviceLabelDisplayConfig extends BSylkComponent
{
  @Override
  public Type getType() { return TYPE; }

  /**
   * Declares no frozen slots of its own; change handling is that of BSylkComponent.
   */
  public static final Type TYPE = Sys.loadType(BSylkDeviceLabelDisplayConfig.class);
}
