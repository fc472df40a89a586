/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.workbench.mgr;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;

/** The dialog of an edit: it prints the rows it shows, then closes with the current answer. */
public class BMgrEditDialog extends BDialog
{
  private final MgrEdit edit;

  public BMgrEditDialog() { this(null, true, null); }

  public BMgrEditDialog(MgrEdit edit, boolean selectAll, Object cellRenderer) { this.edit = edit; }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BMgrEditDialog.class);

  @Override
  public void open()
  {
    for (MgrEditRow row : edit.getRows())
    {
      StringBuilder s = new StringBuilder(edit.getTitle() + " " + row.getTarget().getType().getTypeName() + ":");
      row.getCells().forEach((c, v) -> s.append(' ').append(c.getDisplayName()).append('=').append(v == null ? "null" : v.toString(null)));
      // Prints the rows; the framework's dialog lets the user edit them.
      show(s.toString());
    }
    super.open();
  }
}
