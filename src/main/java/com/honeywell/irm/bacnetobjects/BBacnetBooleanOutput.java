/*
 * Binary output block that adds no slots, keeping the instance, description and state texts of
 * BBacnetStateObject.
 */
package com.honeywell.irm.bacnetobjects;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A BACnet binary output object block.
 */
@NiagaraType
public class BBacnetBooleanOutput extends BBacnetStateObject
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetBooleanOutput.class);
}
