/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public class Property extends Slot
{
  final BValue defaultValue;

  protected Property(String name, int flags, BValue defaultValue, BFacets facets, boolean dynamic)
  {
    super(name, flags, facets, dynamic);
    this.defaultValue = defaultValue;
  }

  public BValue getDefaultValue() { return defaultValue; }

  public Type getType() { return defaultValue == null ? null : defaultValue.getType(); }

  /** The name made friendly: "OutEqualZero" shows as "Out Equal Zero". */
  public String getDefaultDisplayName(Context cx)
  {
    return (Character.toUpperCase(name.charAt(0)) + name.substring(1)).replaceAll("(?<=[a-z0-9])(?=[A-Z])", " ");
  }
}
