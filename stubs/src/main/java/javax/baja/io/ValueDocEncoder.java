/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.io;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import javax.baja.sys.BComplex;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

/**
 * Writes a component tree as text, a line a value, the slot paths relative to its root: the root's
 * type, then "add path type" for each property that a new instance does not have and "set path text"
 * for each simple value that differs from the new instance's, as the shell's add and set read them
 * (see ValueDocDecoder).
 */
public class ValueDocEncoder implements AutoCloseable
{
  private final PrintWriter out;

  public ValueDocEncoder(OutputStream out) { this.out = new PrintWriter(out, false, StandardCharsets.UTF_8); }

  /**
   * Writes add and set lines here, unlike the framework's encoder, which writes the XML bog
   * format.
   */
  public void encodeDocument(BValue value)
  {
    out.println(value.getType());
    encode((BComplex)value, (BComplex)value.getType().getInstance(), "");
  }

  /** Writes what differs from a new instance of the same type, which the reader starts from. */
  private void encode(BComplex c, BComplex fresh, String path)
  {
    for (Property p : c.getPropertiesArray())
    {
      BValue v = c.get(p);
      BValue was = fresh.get(p.getName());
      String at = path + p.getName();
      if (was == null)
      {
        out.println("add " + at + " " + v.getType());
        was = (BValue)v.getType().getInstance();
      }
      if (v instanceof BSimple && !v.equals(was))
      {
        out.println("set " + at + " " + ((BSimple)v).encodeToString());
      }
      else if (v instanceof BComplex)
      {
        encode((BComplex)v, (BComplex)was, at + "/");
      }
    }
  }

  @Override
  public void close() { out.close(); }
}
