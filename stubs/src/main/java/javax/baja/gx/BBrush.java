/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** What a widget is painted with: here a solid colour, not kept. */
public final class BBrush extends BSimple
{
  public static final BBrush DEFAULT = new BBrush();
  public static final Type TYPE = Sys.loadType(BBrush.class);

  private BBrush() { }

  /**
   * Colour ignored, unlike the framework.
   */
  public static BBrush makeSolid(BColor color) { return new BBrush(); }

  @Override
  public Type getType() { return TYPE; }
}
