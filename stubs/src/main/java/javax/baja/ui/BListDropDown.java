/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.list.BList;

/** A drop-down that shows a list, held in its slot "list". */
public class BListDropDown extends BWidget
{
  public BListDropDown() { add("list", new BList()); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BListDropDown.class);

  public BList getList() { return (BList)get("list"); }
}
