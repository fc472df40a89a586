/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BHalign extends BFrozenEnum
{
  public static final BHalign left = new BHalign(0);
  public static final BHalign center = new BHalign(1);
  public static final BHalign right = new BHalign(2);
  public static final BHalign DEFAULT = left;

  private BHalign(int ordinal) { super(ordinal); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BHalign.class);
}
