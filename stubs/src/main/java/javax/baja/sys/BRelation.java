/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

import javax.baja.naming.BOrd;

/** A relation that a component holds, as a property, to another component: its endpoint. */
public final class BRelation extends BStruct
{
  public static final Property endpointOrd = newProperty(0, BOrd.NULL, null);

  public BRelation() { }

  public BRelation(BOrd endpoint) { set(endpointOrd, endpoint, null); }

  public BOrd getEndpointOrd() { return (BOrd)get(endpointOrd); }

  /** The relation as its endpoint sees it. */
  public RelationKnob getRelationKnob() { return new RelationKnob(this); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BRelation.class);
}
