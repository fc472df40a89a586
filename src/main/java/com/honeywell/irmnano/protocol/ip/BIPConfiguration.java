/*
 * Holds the controller's IPv4 address, subnet mask and default gateway as strings, plus a nested
 * WiFi component, and sends the address settings to the controller as a You-Are message over
 * BACnet private transfer. The device is found by getDevice walking up the parent chain, so this
 * component has to sit somewhere below a BIrmBacnetDevice before a send.
 */
package com.honeywell.irmnano.protocol.ip;

import com.honeywell.irmnano.manager.BIrmBacnetDevice;

import java.util.List;

import javax.baja.bacnet.BacnetException;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The controller's IP port settings, sent to it in an IP-address You-Are message, and its WiFi.
 */
@NiagaraType
@NiagaraProperty(name = "ipAddress", type = "String", defaultValue = "0.0.0.0")
@NiagaraProperty(name = "subnetMask", type = "String", defaultValue = "255.255.255.0")
@NiagaraProperty(name = "defaultGateway", type = "String", defaultValue = "0.0.0.0")
@NiagaraProperty(name = "wifi", type = "BWIFIConfiguration", defaultValue = "new BWIFIConfiguration()")
public class BIPConfiguration extends BIPSettingsConfiguration
{
  /** The private-transfer service that carries You-Are messages. */
  public static final int YOU_ARE_SERVICE = 1;
  /**
   * Goes out as the port type, the first header byte of the port struct.
   */
  private static final int ETHERNET_PORT = 0;
  /**
   * Goes out as the address version, the third header byte; port status, address type and address
   * status are sent as 0.
   */
  private static final int IPV4 = 4;

  public static final Property ipAddress = newProperty(0, "0.0.0.0", null);
  public static final Property subnetMask = newProperty(0, "255.255.255.0", null);
  public static final Property defaultGateway = newProperty(0, "0.0.0.0", null);
  /**
   * Not part of the You-Are message; sendIPConfigurationYouAreMessage sends only the three address
   * strings.
   */
  public static final Property wifi = newProperty(0, new BWIFIConfiguration(), null);
  public BWIFIConfiguration getWifi() { return (BWIFIConfiguration)get(wifi); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIPConfiguration.class);

  /** Sends the controller its model, serial number, instance and port settings. */
  public void sendIPConfigurationYouAreMessage(Context cx) throws BacnetException
  {
    // The model name, serial number and instance number put into the message tell the controller
    // that it is the one being configured.
    BIrmBacnetDevice device = getDevice();
    IPAddressUPTYouAreMessage message = new IPAddressUPTYouAreMessage();
    message.setModelName(device.getModelName());
    message.setSerialNumber(device.getSerialNo());
    message.setDeviceInstanceID(device.getObjectId().getInstanceNumber());
    // Exactly one port entry is sent, and the address strings are read at send time, so edits made
    // after the send do not reach the controller until the next send.
    message.setPortConfigurationList(List.of(new IPPortConfigurationStruct(ETHERNET_PORT, 0, IPV4, 0, 0,
      getString(ipAddress), getString(subnetMask), getString(defaultGateway))));
    // The encoded bytes are the payload of private-transfer service 1, and a BacnetException from
    // the transfer is passed on to the caller.
    device.privateTransfer(YOU_ARE_SERVICE, message.encode());
  }
}
