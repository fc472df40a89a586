/*
 * Holds the controller's application version as four independent int parts. Each part has a typed
 * getter and a setter that writes through setInt with no context. The parts are not cross-checked
 * or range-limited, so any int, including a negative one, is stored as given.
 */
package com.honeywell.irmnano.manager;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The version of the application program in the controller: major, minor, build and patch.
 */
@NiagaraType
@NiagaraProperty(name = "majorVersion", type = "int", defaultValue = "0")
@NiagaraProperty(name = "minorVersion", type = "int", defaultValue = "0")
@NiagaraProperty(name = "buildVersion", type = "int", defaultValue = "0")
@NiagaraProperty(name = "patchVersion", type = "int", defaultValue = "0")
public class BApplicationVersion extends BStruct
{
  public static final Property majorVersion = newProperty(0, 0, null);
  public int getMajorVersion() { return getInt(majorVersion); }
  /**
   * Passing a null context means the change carries no caller context to any listener.
   */
  public void setMajorVersion(int v) { setInt(majorVersion, v, null); }

  public static final Property minorVersion = newProperty(0, 0, null);
  public int getMinorVersion() { return getInt(minorVersion); }
  public void setMinorVersion(int v) { setInt(minorVersion, v, null); }

  public static final Property buildVersion = newProperty(0, 0, null);
  public int getBuildVersion() { return getInt(buildVersion); }
  public void setBuildVersion(int v) { setInt(buildVersion, v, null); }

  public static final Property patchVersion = newProperty(0, 0, null);
  public int getPatchVersion() { return getInt(patchVersion); }
  public void setPatchVersion(int v) { setInt(patchVersion, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BApplicationVersion.class);
}
