/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.workbench.mgr;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;

/** One component being edited: the values for its columns until the edit is applied. */
public class MgrEditRow
{
  private final MgrEdit edit;
  private final BComponent target;
  private final Map<MgrColumn, BValue> cells = new LinkedHashMap<>();

  MgrEditRow(MgrEdit edit, BComponent target)
  {
    this.edit = edit;
    this.target = target;
  }

  public MgrEdit getEdit() { return edit; }

  public BComponent getTarget() { return target; }

  public void setCell(MgrColumn column, BValue value) { cells.put(column, value); }

  public BValue getCell(MgrColumn column) { return cells.get(column); }

  public Map<MgrColumn, BValue> getCells() { return cells; }

  /** Writes the cells into the target. */
  void apply()
  {
    cells.forEach((column, value) -> column.save(target, value));
  }
}
