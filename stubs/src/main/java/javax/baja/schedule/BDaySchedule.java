/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.schedule;

import java.util.Arrays;
import java.util.Comparator;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The times of one day: the time schedules it holds. */
public class BDaySchedule extends BComponent
{
  /** The time schedules held, by their start. */
  public BTimeSchedule[] getTimesInOrder()
  {
    BTimeSchedule[] times = getChildren(BTimeSchedule.class);
    Arrays.sort(times, Comparator.comparingInt(t -> t.getStart().getTimeOfDayMillis()));
    return times;
  }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BDaySchedule.class);
}
