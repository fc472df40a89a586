/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.collection;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.baja.sys.BObject;

/** Steps through the rows of a table. */
public final class TableCursor<T extends BObject> implements javax.baja.sys.Cursor
{
  private final List<Map<Column, BObject>> rows;
  private int index = -1;

  TableCursor(List<Map<Column, BObject>> rows) { this.rows = rows; }

  @Override
  public boolean next() { return ++index < rows.size(); }

  public BObject cell(Column column) { return rows.get(index).get(column); }

  /** The row's first cell. */
  @Override
  public BObject get() { return rows.get(index).values().iterator().next(); }

  public Stream<Map<Column, BObject>> stream() { return rows.stream(); }
}
