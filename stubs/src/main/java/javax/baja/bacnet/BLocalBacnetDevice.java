/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.bacnet;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The station's own BACnet device. */
public class BLocalBacnetDevice extends BComponent
{
  public static final Property maxAPDULengthAccepted = newProperty(0, 1476, null);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BLocalBacnetDevice.class);

  public int getMaxAPDULengthAccepted() { return getInt(maxAPDULengthAccepted); }
}
