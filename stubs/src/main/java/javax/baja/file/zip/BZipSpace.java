/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.file.zip;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.baja.file.BIFile;
import javax.baja.file.BIFileStore;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The files inside a zip archive. */
public class BZipSpace
{
  private final BZipFile zip;

  public BZipSpace(BZipFile zip) { this.zip = zip; }

  public BIFile[] listFiles()
  {
    return zip.entries.entrySet().stream().map(e -> new Entry(e.getKey(), e.getValue())).toArray(BIFile[]::new);
  }

  private static final class Entry implements BIFile, BIFileStore
  {
    private static final Type TYPE = Sys.loadType(Entry.class);
    private final String name;
    private final byte[] bytes;

    Entry(String name, byte[] bytes)
    {
      this.name = name.substring(name.lastIndexOf('/') + 1);
      this.bytes = bytes;
    }

    @Override
    public Type getType() { return TYPE; }

    @Override
    public BIFileStore getStore() { return this; }

    @Override
    public String getFileName() { return name; }

    @Override
    public InputStream getInputStream() { return new ByteArrayInputStream(bytes); }
  }
}
