package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A home screen of a TR7X; one of them may be the screen it shows by default. */
@NiagaraType
@NiagaraProperty(name = "setAsDefault", type = "boolean", defaultValue = "false")
public class BTR7XHomeScreenDetailsConfig extends BSylkComponent
{
  /**
   * When set, this is the default home screen. The parent container rejects more than one child
   * with this set to true.
   */
  public static final Property setAsDefault = newProperty(0, false, null);

  public boolean getSetAsDefault() { return getBoolean(setAsDefault); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR7XHomeScreenDetailsConfig.class);

  /** A home screen has no setting that could be wrong. */
  public void doValidate(BISylkContainer container)
  {
  }
}
