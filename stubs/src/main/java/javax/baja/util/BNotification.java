/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.util;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A message for the user, its fields in dynamic slots. */
public class BNotification extends BComponent
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BNotification.class);
}
