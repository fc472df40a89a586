/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.file;

import java.io.File;

/** Where a file is in a file space. */
public final class FilePath
{
  private final File file;

  public FilePath(File file) { this.file = file; }

  public FilePath(String path) { this(new File(path)); }

  /** The path of a child of this one. */
  public FilePath merge(String name) { return new FilePath(new File(file, name)); }

  public File toFile() { return file; }

  @Override
  public String toString() { return file.getPath(); }
}
