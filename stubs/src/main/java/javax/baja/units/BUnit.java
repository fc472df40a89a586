/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.units;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A unit of measure, known by its name ("second", "percent"). */
public final class BUnit extends BSimple
{
  public static final Type TYPE = Sys.loadType(BUnit.class);

  private final String name;

  private BUnit(String name) { this.name = name; }

  public static BUnit getUnit(String name) { return new BUnit(name); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public boolean equals(Object o) { return o instanceof BUnit && ((BUnit)o).name.equals(name); }

  @Override
  public int hashCode() { return name.hashCode(); }

  @Override
  public String toString() { return name; }
}
