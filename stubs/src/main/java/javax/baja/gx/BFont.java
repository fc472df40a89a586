/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A font: name and height (its style bits are not kept). */
public final class BFont extends BSimple
{
  public static final int BOLD = 1;
  public static final BFont DEFAULT = new BFont("sans-serif", 12);
  public static final Type TYPE = Sys.loadType(BFont.class);

  private final String name;
  private final double height;

  private BFont(String name, double height)
  {
    this.name = name;
    this.height = height;
  }

  /**
   * Style ignored; the framework's font keeps it.
   */
  public static BFont make(String name, double height, int style) { return new BFont(name, height); }

  public String getName() { return name; }

  public double getHeight() { return height; }

  @Override
  public Type getType() { return TYPE; }
}
