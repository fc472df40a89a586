/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.registry.Registry;
import javax.baja.registry.TypeInfo;

/** A registered class: its module and name come from the type registry, its frozen slots from its static fields. */
public final class Type
{
  private final Class<?> cls;
  private final String moduleName;
  private final String typeName;
  private Map<String, Slot> slots;

  Type(Class<?> cls)
  {
    this.cls = cls;
    String[] spec = Registry.specOf(cls);
    this.moduleName = spec[0];
    this.typeName = spec[1];
    // Names the frozen slots now, so that a slot knows its name before an instance reads it.
    getSlots();
  }

  public String getModuleName() { return moduleName; }

  public BModule getModule() { return new BModule(moduleName); }

  public String getTypeName() { return typeName; }

  public String getTypeSpec() { return moduleName + ":" + typeName; }

  public Class<?> getTypeClass() { return cls; }

  public TypeInfo getTypeInfo() { return new TypeInfo(this); }

  public boolean is(Type t) { return t != null && t.cls.isAssignableFrom(cls); }

  public boolean isInterface() { return cls.isInterface(); }

  public boolean isAbstract() { return Modifier.isAbstract(cls.getModifiers()); }

  /** A new instance, or a simple type's DEFAULT. */
  public BObject getInstance()
  {
    try
    {
      if (BSimple.class.isAssignableFrom(cls))
      {
        return (BObject)cls.getField("DEFAULT").get(null);
      }
      var ctor = cls.getDeclaredConstructor();
      ctor.setAccessible(true);
      return (BObject)ctor.newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      throw new BajaRuntimeException("Cannot make an instance of " + this + ": " + e, e);
    }
  }

  /**
   * The frozen slots: the static Property and Action fields of the class and its superclasses,
   * named after their fields; a subclass field of the same name takes the place of the super's.
   * While a class is still being initialized the slots read so far are given and not kept.
   */
  public synchronized Collection<Slot> getSlots()
  {
    if (slots == null)
    {
      Map<String, Slot> map = new LinkedHashMap<>();
      boolean complete = true;
      Deque<Class<?>> chain = new ArrayDeque<>();
      for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass())
      {
        chain.push(c);
      }
      for (Class<?> c : chain)
      {
        for (Field f : c.getDeclaredFields())
        {
          if (Modifier.isStatic(f.getModifiers()) && Slot.class.isAssignableFrom(f.getType()))
          {
            try
            {
              f.setAccessible(true);
              Slot s = (Slot)f.get(null);
              complete &= s != null;
              if (s != null && !s.dynamic)
              {
                if (s.name == null)
                {
                  s.name = f.getName();
                }
                map.put(s.name, s);
              }
            }
            catch (IllegalAccessException e)
            {
              throw new BajaRuntimeException(e.toString(), e);
            }
          }
        }
      }
      if (!complete)
      {
        return map.values();
      }
      slots = map;
    }
    return slots.values();
  }

  @Override
  public String toString() { return getTypeSpec(); }
}
