/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.user;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A user of the station, named by its slot in the user service. */
public class BUser extends BComponent
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BUser.class);

  public String getUsername() { return getName(); }
}
