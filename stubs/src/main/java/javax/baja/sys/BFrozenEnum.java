/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** An enum whose range is fixed by its class: its static constants, each tagged with its field name. */
public abstract class BFrozenEnum extends BEnum
{
  private final int ordinal;

  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }

  @Override
  public int getOrdinal() { return ordinal; }

  /** The text shown for the value. */
  public String getText() { return getTag(); }

  @Override
  public BEnumRange getRange() { return rangeOf(getClass()); }

  private static final java.util.Map<Class<?>, BEnumRange> RANGES = new java.util.concurrent.ConcurrentHashMap<>();

  /**
   * The range is built here by reflection over the class's static fields of its own type, each
   * tagged with its field name. A repeat such as DEFAULT is dropped, and a range met while any
   * such field is still null is not cached.
   */
  static BEnumRange rangeOf(Class<?> cls)
  {
    BEnumRange r = RANGES.get(cls);
    if (r == null)
    {
      List<BEnum> values = new ArrayList<>();
      List<String> tags = new ArrayList<>();
      boolean complete = true;
      for (Field f : cls.getDeclaredFields())
      {
        if (Modifier.isStatic(f.getModifiers()) && f.getType() == cls)
        {
          try
          {
            f.setAccessible(true);
            BEnum e = (BEnum)f.get(null);
            complete &= e != null;
            if (e != null && !values.contains(e))
            {
              values.add(e);
              tags.add(f.getName());
            }
          }
          catch (IllegalAccessException ex)
          {
            throw new BajaRuntimeException(ex.toString(), ex);
          }
        }
      }
      r = new BEnumRange(values, tags);
      if (complete)
      {
        RANGES.put(cls, r);
      }
    }
    return r;
  }

  @Override
  public boolean equals(Object o) { return o == this || (o != null && o.getClass() == getClass() && ((BFrozenEnum)o).ordinal == ordinal); }

  @Override
  public int hashCode() { return getClass().hashCode() * 31 + ordinal; }
}
