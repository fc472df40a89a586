/*
 * Analog input block that adds no slots, carrying the units, instance and description inherited
 * through BBacnetNumericObject.
 */
package com.honeywell.irm.bacnetobjects;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A BACnet analog input object block.
 */
@NiagaraType
public class BBacnetNumericInput extends BBacnetNumericObject
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetNumericInput.class);
}
