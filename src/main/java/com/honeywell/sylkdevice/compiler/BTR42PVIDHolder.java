/*
 * Stores five PVIDs of a TR42 as read-only int slots: one on the host side and four on the wall
 * module side. The class has getters only, so other code fills the slots through the component's
 * set calls, and each slot stays at its default until then.
 */
package com.honeywell.sylkdevice.compiler;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Holds PVIDs of a TR42's own values: the host PVID of its setpoint display type, and the wall
 * module's PVIDs of its language, display unit, home screen and setpoint display type (-1 none).
 */
@NiagaraType
@NiagaraProperty(name = "tempSetPointTypeHostPvid", type = "int", defaultValue = "-1", flags = Flags.READONLY)
@NiagaraProperty(name = "languageSylkPvid", type = "int", defaultValue = "-1", flags = Flags.READONLY)
@NiagaraProperty(name = "tempUnitSylkPvid", type = "int", defaultValue = "-1", flags = Flags.READONLY)
@NiagaraProperty(name = "homeScreenSylkPvid", type = "int", defaultValue = "-1", flags = Flags.READONLY)
@NiagaraProperty(name = "tempSetPointTypeSylkPvid", type = "int", defaultValue = "-1", flags = Flags.READONLY)
public class BTR42PVIDHolder extends BComponent
{
  /**
   * This is the only host PVID here. It is held as an int, whereas LimitPvids holds host PVIDs as
   * long.
   */
  public static final Property tempSetPointTypeHostPvid = newProperty(Flags.READONLY, -1, null);
  public static final Property languageSylkPvid = newProperty(Flags.READONLY, -1, null);
  public static final Property tempUnitSylkPvid = newProperty(Flags.READONLY, -1, null);
  public static final Property homeScreenSylkPvid = newProperty(Flags.READONLY, -1, null);
  public static final Property tempSetPointTypeSylkPvid = newProperty(Flags.READONLY, -1, null);

  public int getTempSetPointTypeHostPvid() { return getInt(tempSetPointTypeHostPvid); }

  public int getLanguageSylkPvid() { return getInt(languageSylkPvid); }

  public int getTempUnitSylkPvid() { return getInt(tempUnitSylkPvid); }

  public int getHomeScreenSylkPvid() { return getInt(homeScreenSylkPvid); }

  /**
   * Pairs with the host PVID above: it is the same setpoint display type, seen from the wall
   * module's side.
   */
  public int getTempSetPointTypeSylkPvid() { return getInt(tempSetPointTypeSylkPvid); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR42PVIDHolder.class);
}
