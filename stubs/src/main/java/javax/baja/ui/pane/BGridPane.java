/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** A grid of widgets; nothing is laid out. */
public class BGridPane extends BWidget
{
  public BGridPane() { }

  /**
   * The column count is ignored; the framework lays children out in that many columns.
   */
  public BGridPane(int columnCount) { }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BGridPane.class);
}
