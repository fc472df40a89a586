/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.bacnet.datatypes;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A device's address on the BACnet internetwork: network number and MAC address. */
public class BBacnetAddress extends BStruct
{
  public static final Property networkNumber = newProperty(0, 0, null);
  public static final Property macAddress = newProperty(0, BBacnetOctetString.DEFAULT, null);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BBacnetAddress.class);

  public int getNetworkNumber() { return getInt(networkNumber); }

  public BBacnetOctetString getMacAddress() { return (BBacnetOctetString)get(macAddress); }

  public void setMacAddress(BBacnetOctetString v) { set(macAddress, v, null); }

  /** The same network number and MAC address. */
  public boolean sameAs(BBacnetAddress a)
  {
    return a != null && a.getNetworkNumber() == getNetworkNumber() && a.getMacAddress().equals(getMacAddress());
  }

  @Override
  public String toString(javax.baja.sys.Context cx) { return getNetworkNumber() + ":" + getMacAddress(); }
}
