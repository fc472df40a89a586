/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.bacnet.datatypes;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A device's address on the BACnet internetwork: network number and MAC address, as text "net:mac". */
public final class BBacnetAddress extends BSimple
{
  public static final BBacnetAddress DEFAULT = new BBacnetAddress(0, 0);
  public static final Type TYPE = Sys.loadType(BBacnetAddress.class);

  private final int networkNumber;
  private final int mac;

  private BBacnetAddress(int networkNumber, int mac)
  {
    this.networkNumber = networkNumber;
    this.mac = mac;
  }

  public static BBacnetAddress make(int networkNumber, int mac) { return new BBacnetAddress(networkNumber, mac); }

  public int getNetworkNumber() { return networkNumber; }

  public int getMac() { return mac; }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public BObject decodeFromString(String s)
  {
    String[] p = s.trim().split(":");
    return make(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
  }

  @Override
  public String toString() { return networkNumber + ":" + mac; }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof BBacnetAddress && ((BBacnetAddress)o).networkNumber == networkNumber && ((BBacnetAddress)o).mac == mac;
  }

  @Override
  public int hashCode() { return networkNumber * 31 + mac; }
}
