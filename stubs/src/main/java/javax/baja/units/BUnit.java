/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.units;

import javax.baja.sys.BSimple;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A unit of measure, known by its name. No unit database is loaded here: a value converts to a
 * unit of the same name unchanged, and to any other unit not at all.
 */
public final class BUnit extends BSimple
{
  public static final BUnit DEFAULT = new BUnit("");
  public static final Type TYPE = Sys.loadType(BUnit.class);

  private final String name;

  private BUnit(String name) { this.name = name; }

  public static BUnit getUnit(String name) { return new BUnit(name); }

  public double convertTo(BUnit to, double value)
  {
    // Only the same unit converts; the framework converts within one dimension.
    if (!to.name.equals(name))
    {
      throw new BajaRuntimeException("No conversion from unit '" + name + "' to '" + to.name + "'");
    }
    return value;
  }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public boolean equals(Object o) { return o instanceof BUnit && ((BUnit)o).name.equals(name); }

  @Override
  public int hashCode() { return name.hashCode(); }

  @Override
  public String toString() { return name; }
}
