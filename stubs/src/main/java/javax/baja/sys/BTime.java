/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

import java.time.LocalTime;

/** A time of day, to the minute; as text HH:mm. */
public final class BTime extends BSimple
{
  public static final BTime MIDNIGHT = new BTime(LocalTime.MIDNIGHT);
  public static final BTime DEFAULT = MIDNIGHT;
  public static final Type TYPE = Sys.loadType(BTime.class);

  private final LocalTime time;

  private BTime(LocalTime time) { this.time = time.withSecond(0).withNano(0); }

  /**
   * Unlike the framework's BTime, which keeps seconds, this stub drops the given second, so only
   * hour and minute are kept.
   */
  public static BTime make(int hour, int minute, int second) { return new BTime(LocalTime.of(hour, minute, second)); }

  public int getHour() { return time.getHour(); }

  public int getMinute() { return time.getMinute(); }

  public int getTimeOfDayMillis() { return time.toSecondOfDay() * 1000; }

  @Override
  public BObject decodeFromString(String s) { return new BTime(LocalTime.parse(s.trim())); }

  @Override
  public String encodeToString() { return time.toString(); }

  @Override
  public boolean equals(Object o) { return o instanceof BTime && ((BTime)o).time.equals(time); }

  @Override
  public int hashCode() { return time.hashCode(); }

  @Override
  public Type getType() { return TYPE; }
}
