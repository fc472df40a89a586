/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.workbench.util;

import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BNotification;

/** The workbench agent that shows a notification to the user: here it prints its title and message. */
public class BNotificationHandler extends BObject
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BNotificationHandler.class);

  public void handle(BNotification notification)
  {
    BValue title = notification.get("title");
    BValue message = notification.get("message");
    String text = (title == null ? "" : title.toString(null)) + ": " + (message == null ? "" : message.toString(null));
    System.out.println("notification " + text);
  }
}
