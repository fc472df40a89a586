/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

/** The session the workbench is connected through: who is logged in. */
public final class Session
{
  private static volatile String username = "admin";

  /** The user a script logs in as. */
  public static void login(String user) { username = user; }

  /** The session's context: facets with the user's name under "username". */
  public Context getSessionContext() { return BFacets.make("username", BString.make(username)); }
}
