/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.workbench.mgr;

import java.util.Arrays;

import javax.baja.sys.BComponent;

/** What a manager's table shows: its columns, its rows (the components of the manager's value) and the types it makes. */
public class MgrModel
{
  private final BAbstractManager manager;
  private MgrColumn[] columns;
  private BMgrTable table;

  public MgrModel(BAbstractManager manager) { this.manager = manager; }

  public BAbstractManager getManager() { return manager; }

  protected MgrColumn[] makeColumns() { return new MgrColumn[] { new MgrColumn.Name() }; }

  public synchronized MgrColumn[] getColumns()
  {
    if (columns == null)
    {
      columns = makeColumns();
    }
    return columns;
  }

  public synchronized void setColumns(MgrColumn[] columns) { this.columns = columns; }

  /** The columns' flags changed: the table shows them as they are now. */
  public void columnsModified() { }

  protected BMgrTable makeTable() { return new BMgrTable(this); }

  public synchronized BMgrTable getTable()
  {
    if (table == null)
    {
      table = makeTable();
    }
    return table;
  }

  public MgrTypeInfo[] getNewTypes() { return new MgrTypeInfo[0]; }

  /** The components the table lists: the child components of the manager's value that it includes. */
  public BComponent[] getRows()
  {
    Object value = manager.getCurrentValue();
    return value instanceof BComponent
      ? Arrays.stream(((BComponent)value).getChildComponents()).filter(this::includes).toArray(BComponent[]::new)
      : new BComponent[0];
  }

  protected boolean includes(BComponent c) { return true; }
}
