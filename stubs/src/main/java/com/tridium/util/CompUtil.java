/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;

public final class CompUtil
{
  private CompUtil() { }

  /** Every component below the root (depth first) that is an instance of the class, in an array of that class. */
  public static Object[] getDescendants(BComponent root, Class<?> cls)
  {
    List<Object> list = new ArrayList<>();
    collect(root, cls, list);
    return list.toArray((Object[])Array.newInstance(cls, list.size()));
  }

  private static void collect(BComponent c, Class<?> cls, List<Object> list)
  {
    for (BComponent kid : c.getChildComponents())
    {
      if (cls.isInstance(kid))
      {
        list.add(kid);
      }
      collect(kid, cls, list);
    }
  }
}
