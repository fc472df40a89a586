/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

import javax.baja.naming.UnresolvedException;

/** A relation at its endpoint: the component the relation leads to. */
public final class RelationKnob
{
  private final BRelation relation;

  RelationKnob(BRelation relation) { this.relation = relation; }

  /** The endpoint in the running station, or null when the relation's ord does not lead to a component. */
  public BComponent getEndpointComponent()
  {
    try
    {
      BObject endpoint = relation.getEndpointOrd().resolve().get();
      return endpoint instanceof BComponent ? (BComponent)endpoint : null;
    }
    catch (UnresolvedException e)
    {
      return null;
    }
  }
}
