/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.collection;

import javax.baja.sys.BInterface;
import javax.baja.sys.BObject;

/** A table that an ord query resolves to: its columns and a cursor over its rows. */
public interface BITable<T extends BObject> extends BInterface
{
  TableCursor<T> cursor();

  ColumnList getColumns();
}
