package com.honeywell.devicemanager.util;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;

public final class ComponentHelper
{
  private ComponentHelper(){}

  /**
   * This tries to find the first parent component of a given type.
   * @param start The component to start the search
   * @param cls The class to search for
   * @param <T> The parent class
   * @return The found parent or {@code null} if not found.
   */
  public static <T> T findParent(BComponent start, Class<T> cls)
  {
    // Null start, an unmounted component or the space root all end the search with null.
    if(start == null)
    {
      return null;
    }
    else if(start.getComponentSpace() == null)
    {
      return null;
    }
    else if(start == start.getComponentSpace().getRootComponent())
    {
      return null;
    }
    else
    {
      // Checks the immediate parent first, then recurses upward until a match or root.
      BComplex parent = start.getParent();
      if(cls.isInstance(parent))
      {
        return cls.cast(parent);
      }
      else if(parent instanceof BComponent)
      {
        return findParent((BComponent) parent, cls);
      }
      else
      {
        // A non-component parent cannot be walked further, so the search stops.
        return null;
      }
    }
  }
}
