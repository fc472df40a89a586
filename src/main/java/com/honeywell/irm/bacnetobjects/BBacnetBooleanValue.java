/*
 * Binary value block that adds no slots, keeping the instance, description and state texts of
 * BBacnetStateObject.
 */
package com.honeywell.irm.bacnetobjects;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A BACnet binary value object block.
 */
@NiagaraType
public class BBacnetBooleanValue extends BBacnetStateObject
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetBooleanValue.class);
}
