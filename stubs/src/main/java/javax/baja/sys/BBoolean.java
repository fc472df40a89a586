/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public final class BBoolean extends BSimple
{
  public static final BBoolean TRUE = new BBoolean(true);
  public static final BBoolean FALSE = new BBoolean(false);
  public static final BBoolean DEFAULT = FALSE;
  public static final Type TYPE = Sys.loadType(BBoolean.class);

  private final boolean value;

  private BBoolean(boolean value) { this.value = value; }

  public static BBoolean make(boolean b) { return b ? TRUE : FALSE; }

  public boolean getBoolean() { return value; }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public BObject decodeFromString(String s) { return make(Boolean.parseBoolean(s.trim())); }

  @Override
  public String toString() { return String.valueOf(value); }
}
