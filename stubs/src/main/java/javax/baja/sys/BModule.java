/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public class BModule
{
  private final String name;

  public BModule(String name) { this.name = name; }

  public String getModuleName() { return name; }
}
