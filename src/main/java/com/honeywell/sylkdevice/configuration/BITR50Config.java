package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Marks a parameter or configuration that a TR50 wall module supports. */
@NiagaraType
public interface BITR50Config extends BInterface
{
  /**
   * Registers this marker interface with the Niagara type system through its class.
   */
  Type TYPE = Sys.loadType(BITR50Config.class);
}
