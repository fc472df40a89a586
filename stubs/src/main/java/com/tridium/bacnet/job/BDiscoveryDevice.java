/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.job;

import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A device found by a BACnet discovery: what its I-Am said and what was read from its Device object. */
public class BDiscoveryDevice extends BComponent
{
  public static final Property deviceName = newProperty(0, "", null);
  public static final Property objectId = newProperty(0, BBacnetObjectIdentifier.DEFAULT, null);
  public static final Property address = newProperty(0, new BBacnetAddress(), null);
  public static final Property vendorId = newProperty(0, 0, null);
  public static final Property vendorName = newProperty(0, "", null);
  public static final Property modelName = newProperty(0, "", null);
  public static final Property firmwareRevision = newProperty(0, "", null);
  public static final Property maxAPDULengthAccepted = newProperty(0, 480, null);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BDiscoveryDevice.class);

  public String getDeviceName() { return getString(deviceName); }

  public BBacnetObjectIdentifier getObjectId() { return (BBacnetObjectIdentifier)get(objectId); }

  public void setObjectId(BBacnetObjectIdentifier v) { set(objectId, v, null); }

  public BBacnetAddress getAddress() { return (BBacnetAddress)get(address); }

  public int getVendorId() { return getInt(vendorId); }

  public String getVendorName() { return getString(vendorName); }

  public String getModelName() { return getString(modelName); }

  public String getFirmwareRevision() { return getString(firmwareRevision); }

  public int getMaxAPDULengthAccepted() { return getInt(maxAPDULengthAccepted); }
}
