/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A colour; its RGB value is not kept. */
public final class BColor extends BSimple
{
  public static final BColor black = new BColor();
  public static final BColor white = new BColor();
  public static final BColor DEFAULT = black;
  public static final Type TYPE = Sys.loadType(BColor.class);

  private BColor() { }

  @Override
  public Type getType() { return TYPE; }
}
