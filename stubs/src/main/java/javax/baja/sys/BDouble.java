/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public final class BDouble extends BNumber
{
  public static final BDouble DEFAULT = new BDouble(0);
  public static final Type TYPE = Sys.loadType(BDouble.class);

  private final double value;

  private BDouble(double value) { this.value = value; }

  public static BDouble make(double v) { return new BDouble(v); }

  @Override
  public double getDouble() { return value; }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public BObject decodeFromString(String s) { return make(Double.parseDouble(s.trim())); }

  @Override
  public String toString() { return String.valueOf(value); }
}
