/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.status;

import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A value with its status. */
public abstract class BStatusValue extends BStruct
{
  public static final Property status = newProperty(0, BStatus.ok, null);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BStatusValue.class);

  public BStatus getStatus() { return (BStatus)get(status); }

  public void setStatus(BStatus v) { set(status, v, null); }

  @Override
  public String toString(Context cx) { return get("value").toString(cx) + " {" + getStatus() + "}"; }
}
