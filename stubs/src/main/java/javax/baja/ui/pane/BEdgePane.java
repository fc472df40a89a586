/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** A center widget with widgets at its edges, held in the slots "center" and "bottom". */
public class BEdgePane extends BWidget
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BEdgePane.class);

  public void setCenter(BWidget w) { put("center", w); }

  public void setBottom(BWidget w) { put("bottom", w); }

  private void put(String name, BWidget w)
  {
    if (get(name) != null)
    {
      remove(name);
    }
    add(name, w);
  }
}
