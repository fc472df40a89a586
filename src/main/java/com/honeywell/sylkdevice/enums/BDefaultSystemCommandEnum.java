/*
 * Defines a fixed enum of the four starting system commands (off, emergency heat, heat and cool),
 * with off as the default.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * System command a system command parameter starts with (ordinals 1 to 4, see BSystemCommand).
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "off", ordinal = 1),
      @Range(value = "emergencyHeat", ordinal = 2),
      @Range(value = "heat", ordinal = 3),
      @Range(value = "cool", ordinal = 4)
    },
  defaultValue = "off")
public final class BDefaultSystemCommandEnum extends BFrozenEnum
{
  // These ordinals are not the codes held in BSystemCommandValues. Here off is ordinal 1 while its
  // off code defaults to 0, and cool is 4 against a default code of 3, so neither can stand in for
  // the other without a mapping.
  public static final BDefaultSystemCommandEnum off = new BDefaultSystemCommandEnum(1);
  public static final BDefaultSystemCommandEnum emergencyHeat = new BDefaultSystemCommandEnum(2);
  public static final BDefaultSystemCommandEnum heat = new BDefaultSystemCommandEnum(3);
  public static final BDefaultSystemCommandEnum cool = new BDefaultSystemCommandEnum(4);
  public static final BDefaultSystemCommandEnum DEFAULT = off;

  private BDefaultSystemCommandEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDefaultSystemCommandEnum.class);
}
