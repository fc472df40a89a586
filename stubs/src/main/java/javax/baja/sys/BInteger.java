/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public final class BInteger extends BNumber
{
  public static final BInteger DEFAULT = new BInteger(0);
  public static final Type TYPE = Sys.loadType(BInteger.class);

  private final int value;

  private BInteger(int value) { this.value = value; }

  public static BInteger make(int v) { return new BInteger(v); }

  public static BInteger make(String s) { return make(Integer.parseInt(s.trim())); }

  @Override
  public int getInt() { return value; }

  @Override
  public double getDouble() { return value; }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public BObject decodeFromString(String s) { return make(Integer.parseInt(s.trim())); }

  @Override
  public String toString() { return String.valueOf(value); }
}
