/*
 * Defines a frozen Niagara enum of two permission choices at ordinals 0 and 2, with no value at
 * ordinal 1, defaulting to the choice at 0.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Who may change a TR42 parameter.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "contractorOnly", ordinal = 0),
      @Range(value = "tenantReadWrite", ordinal = 2)
    },
  defaultValue = "contractorOnly")
public final class BTR42ParamPermissionsEnum extends BFrozenEnum
{
  // Because of the gap at 1, ordinals are not positions in the list: tenantReadWrite is the second
  // constant but has ordinal 2.
  public static final BTR42ParamPermissionsEnum contractorOnly = new BTR42ParamPermissionsEnum(0);
  public static final BTR42ParamPermissionsEnum tenantReadWrite = new BTR42ParamPermissionsEnum(2);
  public static final BTR42ParamPermissionsEnum DEFAULT = contractorOnly;

  private BTR42ParamPermissionsEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTR42ParamPermissionsEnum.class);
}
