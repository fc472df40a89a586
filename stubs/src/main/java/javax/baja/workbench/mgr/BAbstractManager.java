/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.workbench.mgr;

import java.util.function.Consumer;

import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWbView;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BEdgePane;

/**
 * A manager view on a component: a model (columns, rows, table), a controller (commands, action
 * bar) and a learn side (discoveries). Its content is an edge pane with the table in the center,
 * the action bar at the bottom. It hears the component events of its value while open.
 */
public abstract class BAbstractManager extends BWbView
{
  private MgrModel model;
  private MgrController controller;
  private MgrLearn learn;
  private final Consumer<BComponentEvent> listener = e -> getModel().getTable().handleComponentEvent(e);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BAbstractManager.class);

  protected abstract MgrModel makeModel();

  protected abstract MgrController makeController();

  protected MgrLearn makeLearn() { return null; }

  public MgrModel getModel() { return model; }

  public MgrController getController() { return controller; }

  public MgrLearn getLearn() { return learn; }

  @Override
  public void doLoadValue(BObject value, Context cx)
  {
    model = makeModel();
    learn = makeLearn();
    controller = makeController();
    model.getColumns();
    if (learn != null)
    {
      learn.getColumns();
    }
    BEdgePane content = new BEdgePane();
    content.setCenter(model.getTable());
    content.setBottom(controller.makeActionBar());
    add("content", content);
    if (value instanceof BComponent)
    {
      ((BComponent)value).subscribe(listener);
    }
  }

  public BWidget getContent() { return (BWidget)get("content"); }

  @Override
  public void deactivated()
  {
    if (getCurrentValue() instanceof BComponent)
    {
      ((BComponent)getCurrentValue()).unsubscribe(listener);
    }
    super.deactivated();
  }
}
