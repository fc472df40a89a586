/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.bacnet;

import com.tridium.bacnet.stack.BBacnetStack;
import com.tridium.bacnet.stack.BRemoteDevice;

import javax.baja.bacnet.config.BBacnetConfigDeviceExt;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.driver.BDevice;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The station's proxy of a remote BACnet device: its address, its Device object and its APDU limit. */
public class BBacnetDevice extends BDevice
{
  public static final Property address = newProperty(0, new BBacnetAddress(), null);
  public static final Property config = newProperty(0, new BBacnetConfigDeviceExt(), null);
  public static final Property maxAPDULengthAccepted = newProperty(0, 480, null);
  public static final Property useCov = newProperty(0, true, null);
  public static final Property points = newProperty(0, new javax.baja.sys.BComponent(), null);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BBacnetDevice.class);

  public BBacnetAddress getAddress() { return (BBacnetAddress)get(address); }

  public BBacnetConfigDeviceExt getConfig() { return (BBacnetConfigDeviceExt)get(config); }

  /** Where the device's points are kept. */
  public javax.baja.sys.BComponent getPoints() { return (javax.baja.sys.BComponent)get(points); }

  public int getMaxAPDULengthAccepted() { return getInt(maxAPDULengthAccepted); }

  public BBacnetObjectIdentifier getObjectId() { return getConfig().getDeviceObject().getObjectId(); }

  /** Whether the remote device at this address lists the service among those it supports. */
  public boolean isServiceSupported(String service)
  {
    BRemoteDevice remote = ((BBacnetStack)((BBacnetNetwork)getNetwork()).getBacnetComm()).find(getAddress());
    return remote != null && remote.supports(service);
  }
}
