/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A view on a value: loadValue shows it, and the view is open until it is deactivated. */
public class BWbView extends BWidget
{
  private BObject value;
  private boolean open;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BWbView.class);

  public boolean isOpen() { return open; }

  public BObject getCurrentValue() { return value; }

  public final void loadValue(BObject value, Context cx) throws Exception
  {
    this.value = value;
    open = true;
    doLoadValue(value, cx);
  }

  public void doLoadValue(BObject value, Context cx) { }

  public void deactivated() { open = false; }
}
