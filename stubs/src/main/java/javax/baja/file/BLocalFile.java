/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A file or folder of this machine's file system. */
public class BLocalFile extends BObject implements BIFile, BIFileStore
{
  public static final Type TYPE = Sys.loadType(BLocalFile.class);

  private final File file;

  public BLocalFile(File file) { this.file = file; }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public BIFileStore getStore() { return this; }

  @Override
  public String getFileName() { return file.getName(); }

  @Override
  public InputStream getInputStream() throws IOException { return new FileInputStream(file); }

  @Override
  public OutputStream getOutputStream() throws IOException { return new FileOutputStream(file); }

  @Override
  public FilePath getFilePath() { return new FilePath(file); }
}
