/*
 * Defines a frozen Niagara enum of two levels of access to a wall-module parameter: contractor
 * only at ordinal 0, which is the default, and tenant read only at ordinal 1. The make method
 * turns a stored ordinal back into one of these shared constants.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Who may see a parameter on the wall module.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "contractorOnly", ordinal = 0),
      @Range(value = "tenantReadOnly", ordinal = 1)
    },
  defaultValue = "contractorOnly")
public final class BTenantReadParamPermissionsEnum extends BFrozenEnum
{
  public static final BTenantReadParamPermissionsEnum contractorOnly = new BTenantReadParamPermissionsEnum(0);
  public static final BTenantReadParamPermissionsEnum tenantReadOnly = new BTenantReadParamPermissionsEnum(1);
  public static final BTenantReadParamPermissionsEnum DEFAULT = contractorOnly;

  // Looks the ordinal up in the enum's range instead of switching on it, so make(1) gives
  // tenantReadOnly; the boolean argument goes to the range lookup unchanged for every ordinal.
  public static BTenantReadParamPermissionsEnum make(int ordinal)
  {
    return (BTenantReadParamPermissionsEnum)DEFAULT.getRange().get(ordinal, false);
  }

  private BTenantReadParamPermissionsEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTenantReadParamPermissionsEnum.class);
}
