/*
 * Analog output block that adds no slots, carrying the units, instance and description inherited
 * through BBacnetNumericObject.
 */
package com.honeywell.irm.bacnetobjects;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A BACnet analog output object block.
 */
@NiagaraType
public class BBacnetNumericOutput extends BBacnetNumericObject
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetNumericOutput.class);
}
