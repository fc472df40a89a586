package com.honeywell.irm.fbOne;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The version of the controller function blocks; their log is named after it.
 */
@NiagaraType
public class BIrmControlVersion extends BComponent
{
  /**
   * Returns the type loaded for this class, so the framework resolves this component's own slots.
   */
  @Override
  public Type getType() { return TYPE; }
  /**
   * Loaded once when the class is initialised, and shared by every instance.
   */
  public static final Type TYPE = Sys.loadType(BIrmControlVersion.class);
}
