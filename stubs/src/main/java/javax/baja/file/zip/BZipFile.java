/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.file.zip;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.baja.file.BIFileStore;
import javax.baja.sys.BajaRuntimeException;

/** A zip archive read from a file store: its entries' names and bytes. */
public class BZipFile
{
  final Map<String, byte[]> entries = new LinkedHashMap<>();

  public BZipFile(BIFileStore store)
  {
    try (InputStream in = store.getInputStream(); ZipInputStream zip = new ZipInputStream(in))
    {
      for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry())
      {
        if (!e.isDirectory())
        {
          entries.put(e.getName(), zip.readAllBytes());
        }
      }
    }
    catch (IOException e)
    {
      throw new BajaRuntimeException("Cannot read zip " + store.getFileName() + ": " + e, e);
    }
  }

  public void close() { }
}
