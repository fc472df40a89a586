/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.schedule;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A week of daily schedules, Sunday to Saturday. */
public class BWeekSchedule extends BComponent
{
  public static final Property sunday = newProperty(0, new BDailySchedule(), null);
  public static final Property monday = newProperty(0, new BDailySchedule(), null);
  public static final Property tuesday = newProperty(0, new BDailySchedule(), null);
  public static final Property wednesday = newProperty(0, new BDailySchedule(), null);
  public static final Property thursday = newProperty(0, new BDailySchedule(), null);
  public static final Property friday = newProperty(0, new BDailySchedule(), null);
  public static final Property saturday = newProperty(0, new BDailySchedule(), null);

  /** The daily schedules in the order of the week, Sunday first. */
  public BDailySchedule[] schedulesInOrder(Context cx)
  {
    Property[] days = { sunday, monday, tuesday, wednesday, thursday, friday, saturday };
    BDailySchedule[] dailies = new BDailySchedule[days.length];
    for (int i = 0; i < days.length; i++)
    {
      dailies[i] = (BDailySchedule)get(days[i]);
    }
    return dailies;
  }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BWeekSchedule.class);
}
