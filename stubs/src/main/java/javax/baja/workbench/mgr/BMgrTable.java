/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.workbench.mgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** The table of a manager: the model's rows, the rows the user selected, and the component events it hears. */
public class BMgrTable extends BWidget
{
  private final MgrModel model;
  private final List<BComponent> selected = new ArrayList<>();

  public BMgrTable() { this(null); }

  public BMgrTable(MgrModel model) { this.model = model; }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BMgrTable.class);

  public MgrModel getModel() { return model; }

  public BAbstractManager getManager() { return model.getManager(); }

  /** A component of the manager's value was added, changed or removed. */
  public void handleComponentEvent(BComponentEvent event) { selected.removeIf(c -> c.getParent() == null); }

  public void select(BComponent... rows) { selected.clear(); selected.addAll(Arrays.asList(rows)); }

  public BComponent[] getSelectedComponents() { return selected.toArray(new BComponent[0]); }

  public BComponent getSelectedComponent() { return selected.isEmpty() ? null : selected.get(0); }
}
