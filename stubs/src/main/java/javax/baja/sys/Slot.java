/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

/** A named member of a complex: a property or an action. Frozen slots are named after their static field. */
public abstract class Slot
{
  String name;
  final int flags;
  final BFacets facets;
  final boolean dynamic;

  Slot(String name, int flags, BFacets facets, boolean dynamic)
  {
    this.name = name;
    this.flags = flags;
    this.facets = facets == null ? BFacets.NULL : facets;
    this.dynamic = dynamic;
  }

  public String getName() { return name; }

  public BFacets getFacets() { return facets; }

  public boolean isDynamic() { return dynamic; }

  public boolean isFrozen() { return !dynamic; }

  public boolean isProperty() { return this instanceof Property; }

  public boolean isAction() { return this instanceof Action; }

  public Property asProperty() { return (Property)this; }

  @Override
  public String toString() { return name; }
}
