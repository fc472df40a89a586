/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

/** An event slot: firing it reaches the actions linked to it. */
public class Topic extends Slot
{
  Topic(int flags, BFacets facets) { super(null, flags, facets, false); }
}
