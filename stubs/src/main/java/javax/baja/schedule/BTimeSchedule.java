/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.schedule;

import javax.baja.sys.BComponent;
import javax.baja.sys.BTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A time of a day schedule: when it starts. */
public class BTimeSchedule extends BComponent
{
  public static final Property start = newProperty(0, BTime.MIDNIGHT, null);

  public BTime getStart() { return (BTime)get(start); }

  public void setStart(BTime v) { set(start, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTimeSchedule.class);
}
