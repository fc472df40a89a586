/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A menu entry that opens a submenu, held in its slot "menu". */
public class BSubMenuItem extends BMenuItem
{
  private final String label;

  public BSubMenuItem() { this("", new BMenu()); }

  public BSubMenuItem(String label, BMenu menu)
  {
    this.label = label;
    add("menu", menu);
  }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSubMenuItem.class);

  public BMenu getMenu() { return (BMenu)get("menu"); }

  @Override
  public String toString() { return label; }
}
