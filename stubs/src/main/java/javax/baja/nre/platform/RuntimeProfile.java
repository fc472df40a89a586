/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.nre.platform;

/** The runtime profile that a part of a module serves: rt is the station's run time. */
public enum RuntimeProfile
{
  /**
   * Only rt here; the framework's enum has other profiles too, such as wb and ux.
   */
  rt
}
