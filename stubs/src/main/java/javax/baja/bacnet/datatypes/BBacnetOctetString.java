/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.bacnet.datatypes;

import java.util.Arrays;
import java.util.HexFormat;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A BACnet octet string, as hex text. */
public final class BBacnetOctetString extends BSimple
{
  public static final BBacnetOctetString DEFAULT = new BBacnetOctetString(new byte[0]);
  public static final Type TYPE = Sys.loadType(BBacnetOctetString.class);

  private final byte[] bytes;

  private BBacnetOctetString(byte[] bytes) { this.bytes = bytes.clone(); }

  public static BBacnetOctetString make(byte[] bytes) { return new BBacnetOctetString(bytes); }

  public byte[] getBytes() { return bytes.clone(); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public BObject decodeFromString(String s) { return make(HexFormat.of().parseHex(s.trim())); }

  @Override
  public String toString() { return HexFormat.of().formatHex(bytes); }

  @Override
  public boolean equals(Object o) { return o instanceof BBacnetOctetString && Arrays.equals(((BBacnetOctetString)o).bytes, bytes); }

  @Override
  public int hashCode() { return Arrays.hashCode(bytes); }
}
