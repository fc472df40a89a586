/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

/** A struct that holds values in dynamic slots. */
public class BVector extends BStruct
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BVector.class);
}
