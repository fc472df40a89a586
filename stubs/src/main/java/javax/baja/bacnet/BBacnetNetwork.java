/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.bacnet;

import com.tridium.bacnet.stack.BBacnetStack;

import javax.baja.bacnet.io.BBacnetComm;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The BACnet network: its devices, and the stack that talks to the remote devices. */
public class BBacnetNetwork extends BDeviceNetwork
{
  public static final Property bacnetComm = newProperty(0, new BBacnetStack(), null);

  private static final BLocalBacnetDevice LOCAL_DEVICE = new BLocalBacnetDevice();

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BBacnetNetwork.class);

  public BBacnetComm getBacnetComm() { return (BBacnetComm)get(bacnetComm); }

  public static BLocalBacnetDevice localDevice() { return LOCAL_DEVICE; }

  /** The network's BACnet devices, in its device folders too. */
  public BBacnetDevice[] getDevices()
  {
    return java.util.Arrays.stream(getDeviceList()).filter(BBacnetDevice.class::isInstance).toArray(BBacnetDevice[]::new);
  }
}
