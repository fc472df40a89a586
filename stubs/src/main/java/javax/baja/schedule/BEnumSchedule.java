/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.schedule;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A schedule whose output is an enum. */
public class BEnumSchedule extends BComponent
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BEnumSchedule.class);
}
