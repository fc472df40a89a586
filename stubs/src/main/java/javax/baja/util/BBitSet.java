/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.util;

import java.util.BitSet;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A set of bits, as text the indexes of the bits set, separated by commas. */
public final class BBitSet extends BSimple
{
  public static final BBitSet EMPTY = new BBitSet(new BitSet());
  public static final Type TYPE = Sys.loadType(BBitSet.class);

  private final BitSet bits;

  private BBitSet(BitSet bits) { this.bits = bits; }

  @Override
  public BObject decodeFromString(String s) throws java.io.IOException
  {
    BitSet b = new BitSet();
    try
    {
      for (String i : s.trim().isEmpty() ? new String[0] : s.split(","))
      {
        b.set(Integer.parseInt(i.trim()));
      }
    }
    catch (NumberFormatException e)
    {
      throw new java.io.IOException("Not a bit set: " + s);
    }
    return new BBitSet(b);
  }

  @Override
  public Type getType() { return TYPE; }
}
