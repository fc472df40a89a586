/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.bacnet.config;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A BACnet device's configuration: its Device object. */
public class BBacnetConfigDeviceExt extends BComponent
{
  public static final Property deviceObject = newProperty(0, new BBacnetDeviceObject(), null);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BBacnetConfigDeviceExt.class);

  public BBacnetDeviceObject getDeviceObject() { return (BBacnetDeviceObject)get(deviceObject); }
}
