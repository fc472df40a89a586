/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.security;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A password: getValue gives its text to the code that checks it; it is shown and written only masked. */
public final class BPassword extends BSimple
{
  public static final BPassword DEFAULT = new BPassword("");
  public static final Type TYPE = Sys.loadType(BPassword.class);

  private final String value;

  private BPassword(String value) { this.value = value; }

  public static BPassword make(String s) { return s == null || s.isEmpty() ? DEFAULT : new BPassword(s); }

  public String getValue() { return value; }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public BObject decodeFromString(String s) { return make(s); }

  @Override
  public boolean equals(Object o) { return o instanceof BPassword && ((BPassword)o).value.equals(value); }

  @Override
  public int hashCode() { return value.hashCode(); }

  @Override
  public String toString() { return value.isEmpty() ? "" : "********"; }
}
