/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.file;

import java.io.IOException;
import java.io.InputStream;

import javax.baja.sys.BInterface;

public interface BIFile extends BInterface
{
  BIFileStore getStore();

  default String getFileName() { return getStore().getFileName(); }

  default String getExtension()
  {
    String name = getFileName();
    return name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
  }

  default InputStream getInputStream() throws IOException { return getStore().getInputStream(); }

  default java.io.OutputStream getOutputStream() throws IOException { throw new IOException(getFileName() + " cannot be written"); }

  default FilePath getFilePath() { return new FilePath(getFileName()); }

  default BFileSpace getFileSpace() { return BFileSystem.INSTANCE; }
}
