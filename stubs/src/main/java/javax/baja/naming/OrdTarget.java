/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.naming;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;

/** What an ord resolved to. */
public class OrdTarget
{
  private final BObject object;

  OrdTarget(BObject object) { this.object = object; }

  public BObject get() { return object; }

  public BComponent getComponent() { return object instanceof BComponent ? (BComponent)object : null; }
}
