/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A font: name, height and style bits. */
public final class BFont extends BSimple
{
  public static final int BOLD = 1;
  public static final BFont DEFAULT = new BFont("sans-serif", 12, 0);
  public static final Type TYPE = Sys.loadType(BFont.class);

  private final String name;
  private final double height;
  private final int style;

  private BFont(String name, double height, int style)
  {
    this.name = name;
    this.height = height;
    this.style = style;
  }

  public static BFont make(String name, double height, int style) { return new BFont(name, height, style); }

  public String getName() { return name; }

  public double getHeight() { return height; }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public String toString() { return name + " " + height + ((style & BOLD) != 0 ? " bold" : ""); }
}
