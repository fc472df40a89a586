/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.collection;

/** The columns of a table. */
public final class ColumnList
{
  private final Column[] columns;

  public ColumnList(Column[] columns) { this.columns = columns.clone(); }

  public Column[] list() { return columns.clone(); }
}
