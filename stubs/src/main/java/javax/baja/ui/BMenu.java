/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A menu: its entries are its child widgets, in order. */
public class BMenu extends BWidget
{
  private final String label;
  private int separators;

  public BMenu() { this(""); }

  public BMenu(String label) { this.label = label; }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BMenu.class);

  public String getLabel() { return label; }

  /** Adds an entry that invokes the command. */
  public Property add(String name, Command command) { return add(name, new BMenuItem(command)); }

  public void addSeparatorToFront() { reorderToTop(add("separator" + ++separators, new BMenuItem())); }

  public void addItemToFront(String name, BMenuItem item) { reorderToTop(add(name, item)); }

  /** The entries, in order. */
  public BMenuItem[] getItems() { return getChildren(BMenuItem.class); }

  /** The entries as text, a submenu's entries indented under it. */
  public List<String> describe()
  {
    List<String> lines = new ArrayList<>();
    for (BMenuItem item : getItems())
    {
      lines.add(item.toString());
      if (item instanceof BSubMenuItem)
      {
        ((BSubMenuItem)item).getMenu().describe().forEach(l -> lines.add("  " + l));
      }
    }
    return lines;
  }
}
