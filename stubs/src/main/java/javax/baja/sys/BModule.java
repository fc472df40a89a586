/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public class BModule
{
  private final String name;

  public BModule(String name) { this.name = name; }

  public String getModuleName() { return name; }

  /** The version the module registers (see Registry), else null. */
  public String getVendorVersion() { return javax.baja.registry.Registry.versionOf(name); }
}
