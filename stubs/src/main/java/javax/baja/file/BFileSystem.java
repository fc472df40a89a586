/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.file;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** This machine's file system, with the user's home folder. */
public class BFileSystem extends BFileSpace
{
  public static final BFileSystem INSTANCE = new BFileSystem();
  public static final Type TYPE = Sys.loadType(BFileSystem.class);

  @Override
  public Type getType() { return TYPE; }

  public BIFile getUserHome() { return new BLocalFile(Sys.getUserHome()); }
}
