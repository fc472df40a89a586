/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A user-interface element. Nothing is drawn: a widget keeps its state (its child widgets as
 * dynamic slots, enabled) so that a script can look at it and act on it. A widget runs while it
 * is inside an open view.
 */
public class BWidget extends BComponent
{
  private boolean enabled = true;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BWidget.class);

  public boolean isEnabled() { return enabled; }

  public void setEnabled(boolean enabled) { this.enabled = enabled; }

  public void repaint() { }

  /** Inside an open view. */
  @Override
  public boolean isRunning()
  {
    for (BComplex c = this; c != null; c = c.getParent())
    {
      if (c instanceof BWbView && ((BWbView)c).isOpen())
      {
        return true;
      }
    }
    return false;
  }

  public Context getCurrentContext() { return Context.NULL; }
}
