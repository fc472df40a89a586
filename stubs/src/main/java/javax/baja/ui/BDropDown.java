/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A drop-down: a widget shown (slot "display") that opens another (slot "dropDown"). */
public class BDropDown extends BWidget
{
  public BDropDown() { }

  public BDropDown(BWidget display, BWidget dropDown)
  {
    add("display", display);
    add("dropDown", dropDown);
  }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BDropDown.class);
}
