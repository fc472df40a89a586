/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui.list;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;

/**
 * A list of items with a selection. A mouse release on an item goes to the list's controller,
 * which selects it; a changed selection is reported through changed while the list runs.
 */
public class BList extends BWidget
{
  private final List<Object> items = new ArrayList<>();
  private ListSelection selection = new ListSelection();
  private ListController controller = new ListController();

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BList.class);

  /**
   * The icon is ignored here; the framework's list shows it beside the item.
   */
  public void addItem(BIcon icon, Object item) { items.add(item); }

  public Object[] getItems() { return items.toArray(); }

  public ListSelection getSelection() { return selection; }

  public void setSelection(ListSelection selection)
  {
    this.selection = selection;
    if (isRunning())
    {
      changed(null, null);
    }
  }

  public void setSelectedIndex(int index)
  {
    ListSelection s = new ListSelection();
    s.select(index);
    setSelection(s);
  }

  public int[] getSelectedIndices() { return selection.getSelectedIndices(); }

  public Object getSelectedItem()
  {
    int[] s = getSelectedIndices();
    return s.length == 0 || s[0] >= items.size() ? null : items.get(s[0]);
  }

  public Object[] getSelectedItems()
  {
    return java.util.Arrays.stream(getSelectedIndices()).filter(i -> i < items.size()).mapToObj(items::get).toArray();
  }

  public ListController getController() { return controller; }

  public void setController(ListController controller) { this.controller = controller; }

  /** Handles the user's input on the list's items. */
  public class ListController
  {
    public BList getList() { return BList.this; }

    /** A plain list selects the released item alone. */
    protected void itemReleased(BMouseEvent event, int index) { setSelectedIndex(index); }

    /** The user releases the mouse on an item. */
    public void release(int index) { itemReleased(new BMouseEvent(), index); }
  }
}
