/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/** A point in time, in the local time zone. */
public final class BAbsTime extends BSimple
{
  public static final BAbsTime NULL = new BAbsTime(0);
  public static final BAbsTime DEFAULT = NULL;
  public static final Type TYPE = Sys.loadType(BAbsTime.class);

  private final long millis;

  private BAbsTime(long millis) { this.millis = millis; }

  public static BAbsTime make(long millis) { return millis == 0 ? NULL : new BAbsTime(millis); }

  public static BAbsTime now() { return make(System.currentTimeMillis()); }

  public static BAbsTime make(int year, BMonth month, int day, int hour, int minute)
  {
    LocalDateTime t = LocalDateTime.of(year, month.getOrdinal() + 1, day, hour, minute);
    return make(t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
  }

  /**
   * Every field getter converts in the JVM's default zone, unlike Niagara, where each BAbsTime
   * holds its own time zone.
   */
  private LocalDateTime local() { return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()); }

  public boolean isNull() { return millis == 0; }

  public int getYear() { return local().getYear(); }

  public BMonth getMonth() { return BMonth.make(local().getMonthValue() - 1); }

  public int getDay() { return local().getDayOfMonth(); }

  public int getHour() { return local().getHour(); }

  public int getMinute() { return local().getMinute(); }

  public int getSecond() { return local().getSecond(); }

  @Override
  public Type getType() { return TYPE; }

  /**
   * This parses only a local date-time with no offset and reads it in the JVM's default zone,
   * whereas Niagara's BAbsTime encoding carries an offset and a time zone, which
   * LocalDateTime.parse rejects with an exception.
   */
  @Override
  public BObject decodeFromString(String s) { return s.equals("null") ? NULL : make(LocalDateTime.parse(s).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()); }

  @Override
  public boolean equals(Object o) { return o instanceof BAbsTime && ((BAbsTime)o).millis == millis; }

  @Override
  public int hashCode() { return Long.hashCode(millis); }

  @Override
  public String toString() { return isNull() ? "null" : local().toString(); }
}
