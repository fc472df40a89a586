/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** Lays its children out in a grid of the given number of columns. */
public class BGridPane extends BWidget
{
  private final int columnCount;

  public BGridPane() { this(1); }

  public BGridPane(int columnCount) { this.columnCount = columnCount; }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BGridPane.class);

  public int getColumnCount() { return columnCount; }
}
