/*
 * Defines a frozen Niagara enum of three levels of access to a wall-module parameter: contractor
 * only (ordinal 0, the default), tenant read only (1) and tenant read and write (2). The make
 * method maps a stored ordinal back to these constants.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Who may see or change a parameter on the wall module.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "contractorOnly", ordinal = 0),
      @Range(value = "tenantReadOnly", ordinal = 1),
      @Range(value = "tenantReadWrite", ordinal = 2)
    },
  defaultValue = "contractorOnly")
public final class BTenantReadWriteParamPermissionsEnum extends BFrozenEnum
{
  public static final BTenantReadWriteParamPermissionsEnum contractorOnly = new BTenantReadWriteParamPermissionsEnum(0);
  public static final BTenantReadWriteParamPermissionsEnum tenantReadOnly = new BTenantReadWriteParamPermissionsEnum(1);
  public static final BTenantReadWriteParamPermissionsEnum tenantReadWrite = new BTenantReadWriteParamPermissionsEnum(2);
  public static final BTenantReadWriteParamPermissionsEnum DEFAULT = contractorOnly;

  // Resolves the ordinal through the enum's range, so a new level needs only a new @Range entry
  // and a matching constant; make(2) yields tenantReadWrite and make(0) yields contractorOnly.
  public static BTenantReadWriteParamPermissionsEnum make(int ordinal)
  {
    return (BTenantReadWriteParamPermissionsEnum)DEFAULT.getRange().get(ordinal, false);
  }

  // Private, so only the three constants above exist; their ordinals must stay equal to those in
  // the annotation.
  private BTenantReadWriteParamPermissionsEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTenantReadWriteParamPermissionsEnum.class);
}
