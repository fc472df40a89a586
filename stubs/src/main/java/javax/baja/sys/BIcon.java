/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public final class BIcon extends BSimple
{
  public static final Type TYPE = Sys.loadType(BIcon.class);
  public static final BIcon DEFAULT = new BIcon("");

  private final String ord;

  private BIcon(String ord) { this.ord = ord; }

  public static BIcon make(String ord) { return new BIcon(ord); }

  public static BIcon std(String name) { return new BIcon("module://icons/x16/" + name); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public boolean equals(Object o) { return o instanceof BIcon && ((BIcon)o).ord.equals(ord); }

  @Override
  public int hashCode() { return ord.hashCode(); }

  @Override
  public String toString() { return ord; }
}
