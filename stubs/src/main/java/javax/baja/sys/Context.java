/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public interface Context
{
  Context NULL = new BasicContext();

  /** The context of changes made while a station is being decoded from its file. */
  Context decoding = new BasicContext();

  default BFacets getFacets() { return BFacets.NULL; }
}
