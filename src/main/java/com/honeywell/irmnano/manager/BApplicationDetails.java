/*
 * Groups the controller's application name with its four-part version as one struct value, and a
 * BIrmControlManager holds one under applicationDetails. Only getters are declared here, so
 * changes go through the generic struct property calls.
 */
package com.honeywell.irmnano.manager;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The version and name of the application program in the controller.
 */
@NiagaraType
@NiagaraProperty(name = "ApplicationVersion", type = "BApplicationVersion", defaultValue = "new BApplicationVersion()")
@NiagaraProperty(name = "applicationName", type = "String", defaultValue = "")
public class BApplicationDetails extends BStruct
{
  public static final Property ApplicationVersion = newProperty(0, new BApplicationVersion(), null);
  public BApplicationVersion getApplicationVersion() { return (BApplicationVersion)get(ApplicationVersion); }

  public static final Property applicationName = newProperty(0, "", null);
  public String getApplicationName() { return getString(applicationName); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BApplicationDetails.class);
}
