/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public class Action extends Slot
{
  final BValue parameterDefault;

  Action(String name, int flags, BValue parameterDefault, BFacets facets)
  {
    super(name, flags, facets, false);
    this.parameterDefault = parameterDefault;
  }

  public BValue getParameterDefault() { return parameterDefault; }
}
