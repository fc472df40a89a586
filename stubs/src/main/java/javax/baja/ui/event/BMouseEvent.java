/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui.event;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A mouse press or release; here only its occurrence matters. */
public class BMouseEvent extends BObject
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BMouseEvent.class);
}
