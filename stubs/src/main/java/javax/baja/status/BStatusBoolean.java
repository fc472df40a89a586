/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.status;

import javax.baja.sys.BBoolean;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStatusBoolean extends BStatusValue
{
  public static final Property value = newProperty(0, BBoolean.make(false), null);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BStatusBoolean.class);

  public BStatusBoolean() { }

  public BStatusBoolean(boolean value, BStatus status)
  {
    setValue(value);
    setStatus(status);
  }

  public boolean getValue() { return getBoolean(value); }

  public void setValue(boolean v) { set(value, BBoolean.make(v), null); }
}
