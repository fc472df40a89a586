/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public class BasicContext implements Context
{
  private final BFacets facets;

  public BasicContext() { this(BFacets.NULL); }

  public BasicContext(BFacets facets) { this.facets = facets; }

  @Override
  public BFacets getFacets() { return facets; }
}
