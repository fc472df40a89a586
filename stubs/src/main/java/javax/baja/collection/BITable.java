/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.collection;

import javax.baja.sys.BInterface;
import javax.baja.sys.Cursor;

/** A table that an ord query resolves to. */
public interface BITable extends BInterface
{
  Cursor cursor();
}
