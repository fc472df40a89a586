/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.bacnet.datatypes;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A BACnet Unsigned value. */
public final class BBacnetUnsigned extends BSimple
{
  public static final BBacnetUnsigned DEFAULT = new BBacnetUnsigned(0);
  public static final Type TYPE = Sys.loadType(BBacnetUnsigned.class);

  private final long value;

  private BBacnetUnsigned(long value) { this.value = value; }

  public static BBacnetUnsigned make(long value) { return new BBacnetUnsigned(value); }

  public long getUnsigned() { return value; }

  public int getInt() { return (int)value; }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public BObject decodeFromString(String s) { return make(Long.parseLong(s.trim())); }

  @Override
  public String toString() { return String.valueOf(value); }

  @Override
  public boolean equals(Object o) { return o instanceof BBacnetUnsigned && ((BBacnetUnsigned)o).value == value; }

  @Override
  public int hashCode() { return Long.hashCode(value); }
}
