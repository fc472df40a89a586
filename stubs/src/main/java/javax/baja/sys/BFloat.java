/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public final class BFloat extends BNumber
{
  public static final BFloat DEFAULT = new BFloat(0);
  public static final Type TYPE = Sys.loadType(BFloat.class);

  private final float value;

  private BFloat(float value) { this.value = value; }

  public static BFloat make(float v) { return new BFloat(v); }

  @Override
  public float getFloat() { return value; }

  @Override
  public double getDouble() { return value; }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public BObject decodeFromString(String s) { return make(Float.parseFloat(s.trim())); }

  @Override
  public String toString() { return String.valueOf(value); }
}
