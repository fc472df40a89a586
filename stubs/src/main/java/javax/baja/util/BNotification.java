/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.util;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.util.BNotificationHandler;

/** A message for the user, its fields in dynamic slots. */
public class BNotification extends BComponent
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BNotification.class);

  /** Hands the notification to each handler registered as an agent on its type. */
  public void raise()
  {
    for (TypeInfo agent : Sys.getRegistry().getAgents(getType().getTypeInfo()))
    {
      BObject handler = agent.getInstance();
      if (handler instanceof BNotificationHandler)
      {
        ((BNotificationHandler)handler).handle(this);
      }
    }
  }
}
