/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.file;

import java.io.IOException;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A space of files: finds the children of a folder and makes new folders and files. */
public class BFileSpace extends BObject
{
  public static final Type TYPE = Sys.loadType(BFileSpace.class);

  @Override
  public Type getType() { return TYPE; }

  /** The named file or folder in the folder; null if there is none. */
  public BIFile getChild(BIFile dir, String name)
  {
    java.io.File f = new java.io.File(dir.getFilePath().toFile(), name);
    return f.exists() ? new BLocalFile(f) : null;
  }

  public BIFile makeDir(FilePath path) throws IOException
  {
    if (!path.toFile().mkdirs() && !path.toFile().isDirectory())
    {
      throw new IOException("Cannot make folder " + path);
    }
    return new BLocalFile(path.toFile());
  }

  public BIFile makeFile(FilePath path) throws IOException
  {
    if (!path.toFile().createNewFile() && !path.toFile().isFile())
    {
      throw new IOException("Cannot make file " + path);
    }
    return new BLocalFile(path.toFile());
  }
}
