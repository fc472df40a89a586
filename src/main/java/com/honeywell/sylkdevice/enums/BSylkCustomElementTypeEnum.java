/*
 * Defines a frozen Niagara enum of six element type tags with contiguous ordinals 0 to 5,
 * defaulting to the tag at ordinal 0.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Element type of a proxy file table entry field.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "u8", ordinal = 0),
      @Range(value = "u16", ordinal = 1),
      @Range(value = "u32", ordinal = 2),
      @Range(value = "ub", ordinal = 3),
      @Range(value = "eb", ordinal = 4),
      @Range(value = "st", ordinal = 5)
    },
  defaultValue = "u8")
public final class BSylkCustomElementTypeEnum extends BFrozenEnum
{
  // Each constant's ordinal must match its @Range entry, because the Niagara range built from the
  // annotation maps ordinals and tag names to these shared instances. Adding a seventh tag needs
  // both a new @Range entry and a new constant with ordinal 6.
  public static final BSylkCustomElementTypeEnum u8 = new BSylkCustomElementTypeEnum(0);
  public static final BSylkCustomElementTypeEnum u16 = new BSylkCustomElementTypeEnum(1);
  public static final BSylkCustomElementTypeEnum u32 = new BSylkCustomElementTypeEnum(2);
  public static final BSylkCustomElementTypeEnum ub = new BSylkCustomElementTypeEnum(3);
  public static final BSylkCustomElementTypeEnum eb = new BSylkCustomElementTypeEnum(4);
  public static final BSylkCustomElementTypeEnum st = new BSylkCustomElementTypeEnum(5);
  public static final BSylkCustomElementTypeEnum DEFAULT = u8;

  private BSylkCustomElementTypeEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSylkCustomElementTypeEnum.class);
}
