/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.workbench.component.table;

import javax.baja.sys.BComponent;

/** The components a table's popup menu is for. */
public class ComponentTableSubject
{
  private final BComponent[] components;

  public ComponentTableSubject(BComponent[] components) { this.components = components.clone(); }

  public BComponent[] getComponents() { return components.clone(); }
}
