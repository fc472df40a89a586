/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.datatypes;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** What a device discovery asks for: the networks and the range of device instances. */
public class BDeviceDiscoveryConfig extends BStruct
{
  public static final Property networks = newProperty(0, BDiscoveryNetworks.DEFAULT, null);
  public static final Property deviceLowLimit = newProperty(0, 0, null);
  public static final Property deviceHighLimit = newProperty(0, 4194303, null);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BDeviceDiscoveryConfig.class);

  public BDiscoveryNetworks getNetworks() { return (BDiscoveryNetworks)get(networks); }

  public void setNetworks(BDiscoveryNetworks v) { set(networks, v, null); }

  public int getDeviceLowLimit() { return getInt(deviceLowLimit); }

  public void setDeviceLowLimit(int v) { setInt(deviceLowLimit, v, null); }

  public int getDeviceHighLimit() { return getInt(deviceHighLimit); }

  public void setDeviceHighLimit(int v) { setInt(deviceHighLimit, v, null); }
}
