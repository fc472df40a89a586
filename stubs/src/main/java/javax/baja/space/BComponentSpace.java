/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.space;

import javax.baja.sys.BComponent;

/** The tree a component is mounted in: the running station. */
public class BComponentSpace
{
  private final BComponent root;

  public BComponentSpace(BComponent root) { this.root = root; }

  public BComponent getRootComponent() { return root; }
}
