/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

/** Steps through the rows of a table. */
public interface Cursor
{
  boolean next();

  BObject get();
}
