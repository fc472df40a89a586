/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BScrollBarPolicy extends BFrozenEnum
{
  public static final BScrollBarPolicy asNeeded = new BScrollBarPolicy(0);
  public static final BScrollBarPolicy always = new BScrollBarPolicy(1);
  public static final BScrollBarPolicy never = new BScrollBarPolicy(2);
  public static final BScrollBarPolicy DEFAULT = asNeeded;

  private BScrollBarPolicy(int ordinal) { super(ordinal); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BScrollBarPolicy.class);
}
