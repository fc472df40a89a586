/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public abstract class BNumber extends BSimple
{
  public abstract double getDouble();

  public int getInt() { return (int)getDouble(); }

  public float getFloat() { return (float)getDouble(); }

  @Override
  public boolean equals(Object o) { return o != null && o.getClass() == getClass() && Double.compare(((BNumber)o).getDouble(), getDouble()) == 0; }

  @Override
  public int hashCode() { return Double.hashCode(getDouble()); }
}
