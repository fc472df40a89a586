/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.driver;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A folder that groups devices of a network. */
public class BDeviceFolder extends BComponent
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BDeviceFolder.class);
}
