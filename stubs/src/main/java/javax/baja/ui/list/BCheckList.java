/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui.list;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BMouseEvent;

/** A list whose items are checked and unchecked one by one. */
public class BCheckList extends BList
{
  public BCheckList() { setController(new CheckListController()); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BCheckList.class);

  /** A released item is checked if it was not, and unchecked if it was. */
  public class CheckListController extends ListController
  {
    @Override
    protected void itemReleased(BMouseEvent event, int index)
    {
      ListSelection s = new ListSelection();
      s.select(getSelectedIndices());
      if (s.isSelected(index))
      {
        s.deselect(index);
      }
      else
      {
        s.select(index);
      }
      setSelection(s);
    }
  }
}
