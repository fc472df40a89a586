/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.user;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The station's users: its BUser children. */
public class BUserService extends BComponent
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BUserService.class);

  /** The user with the name; null if there is none. */
  public BUser getUser(String username)
  {
    return username != null && get(username) instanceof BUser ? (BUser)get(username) : null;
  }
}
