/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.collection;

/** A column of a table, by name. */
public final class Column
{
  private final String name;

  public Column(String name) { this.name = name; }

  public String getName() { return name; }

  @Override
  public String toString() { return name; }
}
