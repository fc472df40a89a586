/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

/**
 * newCopy here returns this even for complexes, which the framework copies.
 */
public abstract class BValue extends BObject
{
  /** A copy that can live under another parent; simple values are immutable and are their own copy. */
  public BValue newCopy() { return this; }
}
