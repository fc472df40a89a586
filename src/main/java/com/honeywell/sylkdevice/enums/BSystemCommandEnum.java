/*
 * Defines a frozen Niagara enum of four system commands with ordinals 1 to 4 and heat as the
 * default.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * System commands offered by a system command parameter (ordinals 1 to 4, see BSystemCommand).
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "heat", ordinal = 1),
      @Range(value = "cool", ordinal = 2),
      @Range(value = "heatCool", ordinal = 3),
      @Range(value = "heatCoolEmergencyHeat", ordinal = 4)
    },
  defaultValue = "heat")
public final class BSystemCommandEnum extends BFrozenEnum
{
  // Numbering starts at 1, so ordinal 0 has no constant and a raw value of 0 does not correspond
  // to any command here.
  public static final BSystemCommandEnum heat = new BSystemCommandEnum(1);
  public static final BSystemCommandEnum cool = new BSystemCommandEnum(2);
  public static final BSystemCommandEnum heatCool = new BSystemCommandEnum(3);
  public static final BSystemCommandEnum heatCoolEmergencyHeat = new BSystemCommandEnum(4);
  // DEFAULT is heat at ordinal 1, the lowest ordinal in the range, not 0.
  public static final BSystemCommandEnum DEFAULT = heat;

  private BSystemCommandEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSystemCommandEnum.class);
}
