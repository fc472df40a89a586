/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.schedule;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A schedule made of the schedules it holds, such as the special events' daily schedules. */
public class BCompositeSchedule extends BComponent
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BCompositeSchedule.class);
}
