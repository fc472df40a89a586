/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.driver;

import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A network of devices under the driver container. */
public class BDeviceNetwork extends BComponent
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BDeviceNetwork.class);

  /** Tells a device removed from the network so. */
  @Override
  public void removed(Property property, BValue oldValue, Context cx) { if (oldValue instanceof BDevice) ((BDevice)oldValue).deviceRemoved(cx); }

  /** Tells a device renamed in the network so. */
  @Override
  public void renamed(Property property, String oldName, Context cx) { if (get(property) instanceof BDevice) ((BDevice)get(property)).deviceRenamed(oldName, cx); }

  /** The network's devices, in its device folders too. */
  public BDevice[] getDeviceList()
  {
    java.util.List<BDevice> list = new java.util.ArrayList<>();
    collect(this, list);
    return list.toArray(new BDevice[0]);
  }

  private static void collect(javax.baja.sys.BComponent c, java.util.List<BDevice> list)
  {
    for (javax.baja.sys.BComponent kid : c.getChildComponents())
    {
      if (kid instanceof BDevice)
      {
        list.add((BDevice)kid);
      }
      else if (kid instanceof BDeviceFolder)
      {
        collect(kid, list);
      }
    }
  }
}
