/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.util;

import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A text pattern whose %path% parts are replaced by values of the object it formats: a path is
 * slot names separated by dots, where "parent" steps to the parent and "name" gives the name.
 */
public final class BFormat extends BSimple
{
  public static final BFormat DEFAULT = new BFormat("");
  public static final Type TYPE = Sys.loadType(BFormat.class);

  private final String pattern;

  private BFormat(String pattern) { this.pattern = pattern; }

  public static BFormat make(String pattern) { return new BFormat(pattern); }

  public String format(Object object)
  {
    String[] parts = pattern.split("%", -1);
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < parts.length; i++)
    {
      s.append(i % 2 == 0 ? parts[i] : resolve(object, parts[i]));
    }
    return s.toString();
  }

  private static String resolve(Object object, String path)
  {
    Object v = object;
    for (String name : path.split("\\."))
    {
      v = !(v instanceof BComplex) ? null : name.equals("parent") ? ((BComplex)v).getParent()
        : name.equals("name") ? ((BComplex)v).getName() : ((BComplex)v).get(name);
    }
    return v instanceof BValue ? ((BValue)v).toString(null) : String.valueOf(v);
  }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public BObject decodeFromString(String s) { return make(s); }

  @Override
  public String toString() { return pattern; }
}
