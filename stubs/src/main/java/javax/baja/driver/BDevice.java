/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.driver;

import javax.baja.status.BStatus;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A device of a network, with its status. */
public class BDevice extends BComponent
{
  public static final Property status = newProperty(Flags.READONLY, BStatus.ok, null);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BDevice.class);

  public BStatus getStatus() { return (BStatus)get(status); }

  /** The network that holds this device, through any device folders. */
  public BDeviceNetwork getNetwork()
  {
    BComplex c = getParent();
    while (c != null && !(c instanceof BDeviceNetwork))
    {
      c = c.getParent();
    }
    return (BDeviceNetwork)c;
  }

  /** Called when the network that held the device has removed it. */
  public void deviceRemoved(Context cx) { }

  /** Called when the network that holds the device has renamed it. */
  public void deviceRenamed(String oldName, Context cx) { }

  public boolean isDisabled() { return getStatus().isDisabled(); }

  public boolean isFault() { return getStatus().isFault(); }

  public boolean isDown() { return getStatus().isDown(); }
}
