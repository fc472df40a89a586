/*
 * Holds the name of the controller's time server as a string and writes it to the controller's
 * time-server property; its status and sync flag come from BIPSettingsConfiguration.
 */
package com.honeywell.irmnano.protocol.ip;

import com.honeywell.irmnano.manager.BIrmBacnetDevice;

import javax.baja.bacnet.BacnetException;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The time server the controller sets its clock from.
 */
@NiagaraType
@NiagaraProperty(name = "timeServer", type = "String", defaultValue = "")
public class BNetworkTimeServerConfiguration extends BIPSettingsConfiguration
{
  /** The controller's property that holds its time server. */
  public static final int TIME_SERVER = 1042;

  public static final Property timeServer = newProperty(0, "", null);
  public String getTimeServer() { return getString(timeServer); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNetworkTimeServerConfiguration.class);

  public void writeNetworkTimeServerConfiguration(BIrmBacnetDevice device) throws BacnetException
  {
    // Writes the string as it stands, even when it is empty; a BacnetException reaches the caller,
    // and this method does not update the status or the sync flag itself.
    device.writeProperty(TIME_SERVER, BString.make(getTimeServer()));
  }
}
