/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A colour as its RGB value. */
public final class BColor extends BSimple
{
  public static final BColor black = new BColor(0x000000);
  public static final BColor white = new BColor(0xffffff);
  public static final BColor DEFAULT = black;
  public static final Type TYPE = Sys.loadType(BColor.class);

  private final int rgb;

  private BColor(int rgb) { this.rgb = rgb; }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public String toString() { return String.format("#%06x", rgb); }
}
