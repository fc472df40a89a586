/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public abstract class BSimple extends BValue
{
  /** The value as text, read back by decodeFromString. */
  public String encodeToString() { return toString(); }

  /** A value of this type decoded from text. */
  public BObject decodeFromString(String s) throws java.io.IOException
  {
    throw new java.io.IOException("cannot decode " + getType() + " from text");
  }

  @Override
  public String toString(Context cx) { return encodeToString(); }
}
