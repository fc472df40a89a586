/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.status;

import javax.baja.sys.BDouble;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStatusNumeric extends BStatusValue
{
  public static final Property value = newProperty(0, BDouble.make(0.0), null);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BStatusNumeric.class);

  public BStatusNumeric() { }

  public BStatusNumeric(double value, BStatus status)
  {
    setValue(value);
    setStatus(status);
  }

  public double getValue() { return getDouble(value); }

  public void setValue(double v) { set(value, BDouble.make(v), null); }
}
