/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;

import shell.StationShell;

/** Reads back a component tree that ValueDocEncoder wrote, with the shell's add and set. */
public class ValueDocDecoder implements AutoCloseable
{
  private final BufferedReader in;

  public ValueDocDecoder(InputStream in) { this.in = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)); }

  public BValue decodeDocument() throws IOException, ClassNotFoundException
  {
    BComponent root = (BComponent)Sys.getType(in.readLine()).getInstance();
    for (String line = in.readLine(); line != null; line = in.readLine())
    {
      String[] w = line.split(" ", 3);
      if (w[0].equals("add"))
      {
        StationShell.add(root, w[1], w[2]);
      }
      else
      {
        StationShell.set(root, w[1], w[2]);
      }
    }
    return root;
  }

  @Override
  public void close() throws IOException { in.close(); }
}
