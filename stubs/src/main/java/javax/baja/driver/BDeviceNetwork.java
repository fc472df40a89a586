/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.driver;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A network of devices under the driver container. */
public class BDeviceNetwork extends BComponent
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BDeviceNetwork.class);
}
