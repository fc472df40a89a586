/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public abstract class BEnum extends BSimple
{
  public abstract int getOrdinal();

  public abstract BEnumRange getRange();

  public String getTag() { return getRange().getTag(getOrdinal()); }

  public String getDisplayTag(Context cx) { return getRange().getDisplayTag(getOrdinal(), cx); }

  @Override
  public BObject decodeFromString(String s) throws java.io.IOException
  {
    try
    {
      return getRange().isTag(s.trim()) ? getRange().get(s.trim()) : getRange().get(Integer.parseInt(s.trim()));
    }
    catch (RuntimeException e)
    {
      throw new java.io.IOException("Not in the range of " + getType() + ": " + s);
    }
  }

  @Override
  public String toString() { return getTag(); }
}
