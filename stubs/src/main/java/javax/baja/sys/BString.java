/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public final class BString extends BSimple
{
  public static final BString DEFAULT = new BString("");
  public static final Type TYPE = Sys.loadType(BString.class);

  private final String value;

  private BString(String value) { this.value = value; }

  public static BString make(String s) { return s == null || s.isEmpty() ? DEFAULT : new BString(s); }

  public String getString() { return value; }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public BObject decodeFromString(String s) { return make(s); }

  @Override
  public boolean equals(Object o) { return o instanceof BString && ((BString)o).value.equals(value); }

  @Override
  public int hashCode() { return value.hashCode(); }

  @Override
  public String toString() { return value; }
}
