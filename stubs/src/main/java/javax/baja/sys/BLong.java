/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public final class BLong extends BNumber
{
  public static final BLong DEFAULT = new BLong(0);
  public static final Type TYPE = Sys.loadType(BLong.class);

  private final long value;

  private BLong(long value) { this.value = value; }

  public static BLong make(long v) { return new BLong(v); }

  @Override
  public double getDouble() { return value; }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public BObject decodeFromString(String s) { return make(Long.parseLong(s.trim())); }

  @Override
  public String toString() { return String.valueOf(value); }
}
