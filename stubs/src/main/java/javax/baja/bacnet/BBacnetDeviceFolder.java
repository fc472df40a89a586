/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.bacnet;

import javax.baja.driver.BDeviceFolder;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A folder of BACnet devices in a network. */
public class BBacnetDeviceFolder extends BDeviceFolder
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BBacnetDeviceFolder.class);
}
