/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.file;

import java.io.IOException;
import java.io.InputStream;

/** Where a file's bytes live. */
public interface BIFileStore
{
  String getFileName();

  InputStream getInputStream() throws IOException;
}
