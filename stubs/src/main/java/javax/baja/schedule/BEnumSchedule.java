/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.schedule;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A schedule whose output is an enum: its week (a day schedule for each weekday) and its special events. */
public class BEnumSchedule extends BComponent
{
  public static final Property week = newProperty(0, new BWeekSchedule(), null);
  public static final Property specialEvents = newProperty(0, new BCompositeSchedule(), null);

  public BWeekSchedule getWeek() { return (BWeekSchedule)get(week); }

  public BCompositeSchedule getSpecialEvents() { return (BCompositeSchedule)get(specialEvents); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BEnumSchedule.class);
}
