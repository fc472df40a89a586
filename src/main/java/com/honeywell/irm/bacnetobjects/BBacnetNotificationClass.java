/*
 * Notification class block that adds no slots, carrying only the object instance and description
 * of BBacnetObject.
 */
package com.honeywell.irm.bacnetobjects;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A BACnet notification class object block.
 */
@NiagaraType
public class BBacnetNotificationClass extends BBacnetObject
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetNotificationClass.class);
}
