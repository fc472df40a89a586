/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** What a widget is painted with: here a solid colour. */
public final class BBrush extends BSimple
{
  public static final BBrush DEFAULT = new BBrush(BColor.black);
  public static final Type TYPE = Sys.loadType(BBrush.class);

  private final BColor color;

  private BBrush(BColor color) { this.color = color; }

  public static BBrush makeSolid(BColor color) { return new BBrush(color); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public String toString() { return color.toString(); }
}
