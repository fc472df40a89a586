/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.status;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The condition of a value, as bits: disabled, fault, down, alarm, stale, overridden, null. */
public final class BStatus extends BSimple
{
  public static final int DISABLED = 0x01;
  public static final int FAULT = 0x02;
  public static final int DOWN = 0x04;
  public static final int ALARM = 0x08;
  public static final int STALE = 0x10;
  public static final int OVERRIDDEN = 0x20;
  public static final int NULL = 0x40;

  public static final BStatus ok = new BStatus(0);
  public static final BStatus fault = new BStatus(FAULT);
  public static final BStatus nullStatus = new BStatus(NULL);
  public static final BStatus DEFAULT = ok;
  public static final Type TYPE = Sys.loadType(BStatus.class);

  private final int bits;

  private BStatus(int bits) { this.bits = bits; }

  public static BStatus make(int bits) { return bits == 0 ? ok : new BStatus(bits); }

  public int getBits() { return bits; }

  public boolean isNull() { return (bits & NULL) != 0; }

  public boolean isFault() { return (bits & FAULT) != 0; }

  public boolean isDisabled() { return (bits & DISABLED) != 0; }

  public boolean isDown() { return (bits & DOWN) != 0; }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public BObject decodeFromString(String s) { return make(Integer.decode(s.trim())); }

  @Override
  public boolean equals(Object o) { return o instanceof BStatus && ((BStatus)o).bits == bits; }

  @Override
  public int hashCode() { return bits; }

  @Override
  public String toString()
  {
    // This names only the seven bits defined here, whereas Niagara's status also has an
    // unacked-alarm bit, which this stub neither defines nor names.
    String[] names = { "disabled", "fault", "down", "alarm", "stale", "overridden", "null" };
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < names.length; i++)
    {
      if ((bits & (1 << i)) != 0)
      {
        sb.append(sb.length() == 0 ? "" : ",").append(names[i]);
      }
    }
    return sb.length() == 0 ? "ok" : sb.toString();
  }
}
