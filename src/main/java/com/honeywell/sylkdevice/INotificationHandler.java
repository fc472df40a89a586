package com.honeywell.sylkdevice;

import javax.baja.status.BStatus;
import javax.baja.sys.Property;

/**
 * Receives what the Sylk container read from or wrote to a wall module for one PVID: the property
 * it stands for, the status and fault cause of the transfer, and the value.
 */
public interface INotificationHandler
{
  /**
   * faultCause goes with status; value is the float read or written for prop.
   */
  void notify(INotificationHandler handler, Property prop, BStatus status, String faultCause, float value);
}
