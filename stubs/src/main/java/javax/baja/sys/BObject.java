/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public abstract class BObject implements BIObject
{
  @Override
  public abstract Type getType();

  public String toString(Context cx) { return toString(); }

  public BIcon getIcon() { return BIcon.std("object.png"); }
}
