/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.workbench.mgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.baja.job.BJob;

/** The discovery side of a manager: the objects a discovery job found, the user's selection of them, and how they become components. */
public class MgrLearn
{
  private final BAbstractManager manager;
  private MgrColumn[] columns;
  private Object[] discoveries = new Object[0];
  private final List<Object> selected = new ArrayList<>();

  public MgrLearn(BAbstractManager manager) { this.manager = manager; }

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

  public Object[] getDiscoveries() { return discoveries.clone(); }

  public void select(Object... rows) { selected.clear(); selected.addAll(Arrays.asList(rows)); }

  public Object[] getSelectedDiscoveries() { return selected.toArray(); }

  /** Puts a discovery's values into the cells of an edit row. */
  public void toRow(Object discovery, MgrEditRow row) throws Exception { }

  /** The types a discovery can be added as, the first the default. */
  public MgrTypeInfo[] toTypes(Object discovery) { return new MgrTypeInfo[0]; }

  /** The job ended: what it found (its child components) are the discoveries now, under columns made again. */
  public void jobComplete(BJob job)
  {
    discoveries = job.getChildComponents();
    selected.clear();
    columns = makeColumns();
  }
}
