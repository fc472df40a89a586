/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;

/** Lays its children out in a row. */
public class BFlowPane extends BWidget
{
  public BFlowPane() { }

  /**
   * Halign is ignored; the framework aligns the row by it.
   */
  public BFlowPane(BHalign halign) { }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BFlowPane.class);
}
