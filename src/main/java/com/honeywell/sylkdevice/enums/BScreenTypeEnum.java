/*
 * Defines a frozen Niagara enum with a single screen choice at ordinal 0 that is also the default,
 * so the type has exactly one instance.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Screen a TR7X key press opens (see BTR7XTable_1_Entry.ScreenType).
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "tenantHomeScreen", ordinal = 0)
    },
  defaultValue = "tenantHomeScreen")
public final class BScreenTypeEnum extends BFrozenEnum
{
  public static final BScreenTypeEnum tenantHomeScreen = new BScreenTypeEnum(0);
  public static final BScreenTypeEnum DEFAULT = tenantHomeScreen;

  // The private constructor leaves tenantHomeScreen as the only possible value of this type.
  private BScreenTypeEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BScreenTypeEnum.class);
}
