/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.workbench.mgr;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.ui.BDialog;
import javax.baja.ui.CommandArtifact;

/**
 * An edit of one or more components in a dialog: when the user confirms, each row's cells are
 * written into its component, and a new component is added to the manager's value under the
 * name in its Name cell.
 */
public class MgrEdit
{
  private final BAbstractManager manager;
  private final String title;
  private final List<MgrEditRow> rows = new ArrayList<>();

  public MgrEdit(BAbstractManager manager, String title)
  {
    this.manager = manager;
    this.title = title;
  }

  public BAbstractManager getManager() { return manager; }

  public String getTitle() { return title; }

  public MgrEditRow addRow(BComponent target)
  {
    MgrEditRow row = new MgrEditRow(this, target);
    rows.add(row);
    return row;
  }

  public MgrEditRow[] getRows() { return rows.toArray(new MgrEditRow[0]); }

  public boolean getSelectAll() { return true; }

  public boolean isMatch() { return title.equalsIgnoreCase("Match"); }

  /** Asks the user; true when the edit is to be applied. */
  public boolean prompt() throws Exception
  {
    BMgrEditDialog dialog = new BMgrEditDialog(this, getSelectAll(), new TagTableCellRenderer(this));
    dialog.open();
    return dialog.getResult() == BDialog.OK;
  }

  public CommandArtifact invoke(Context cx) throws Exception
  {
    if (prompt())
    {
      for (MgrEditRow row : rows)
      {
        row.apply();
        BComponent target = row.getTarget();
        if (target.getParent() == null && manager.getCurrentValue() instanceof BComponent)
        {
          BValue name = null;
          for (MgrColumn c : row.getCells().keySet())
          {
            name = c instanceof MgrColumn.Name ? row.getCell(c) : name;
          }
          ((BComponent)manager.getCurrentValue()).add(name == null ? null : name.toString(null), target);
        }
      }
    }
    return null;
  }

  /** Draws the cells of the edit dialog's table. */
  public static class TagTableCellRenderer
  {
    public TagTableCellRenderer(MgrEdit edit) { }
  }
}
