/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.workbench.component.table;

import javax.baja.sys.BComponent;

/** The components a table's popup menu is for; nothing reads them here. */
public class ComponentTableSubject
{
  public ComponentTableSubject(BComponent[] components) { }
}
