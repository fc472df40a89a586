/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public abstract class BObject implements BIObject
{
  @Override
  public abstract Type getType();

  public String toString(Context cx) { return toString(); }

  public BIcon getIcon() { return BIcon.std("object.png"); }

  public boolean isComponent() { return this instanceof BComponent; }

  public BComponent asComponent() { return (BComponent)this; }

  public BValue asValue() { return (BValue)this; }

  public boolean equivalent(Object o) { return equals(o); }
}
