/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A value made of named slots: the frozen ones come from the static Property and Action fields
 * of its class (see Type), the dynamic ones are added at run time.
 */
public abstract class BComplex extends BValue
{
  static final class Entry
  {
    final Slot slot;
    BValue value;
    int flags;
    BFacets facets;

    Entry(Slot slot, BValue value)
    {
      this.slot = slot;
      this.value = value;
      this.flags = slot.flags;
      this.facets = slot.facets;
    }
  }

  private Map<String, Entry> slots;
  BComplex parent;
  Property propertyInParent;

  // ---------------------------------------------------------------- slot declarations

  protected static Property newProperty(int flags, BValue def, BFacets facets) { return new Property(null, flags, def, facets, false); }

  protected static Property newProperty(int flags, boolean def, BFacets facets) { return newProperty(flags, BBoolean.make(def), facets); }

  protected static Property newProperty(int flags, int def, BFacets facets) { return newProperty(flags, BInteger.make(def), facets); }

  protected static Property newProperty(int flags, long def, BFacets facets) { return newProperty(flags, BLong.make(def), facets); }

  protected static Property newProperty(int flags, float def, BFacets facets) { return newProperty(flags, BFloat.make(def), facets); }

  protected static Property newProperty(int flags, double def, BFacets facets) { return newProperty(flags, BDouble.make(def), facets); }

  protected static Property newProperty(int flags, String def, BFacets facets) { return newProperty(flags, BString.make(def), facets); }

  protected static Action newAction(int flags, BValue parameterDefault, BFacets facets) { return new Action(null, flags, parameterDefault, facets); }

  protected static Action newAction(int flags, BFacets facets) { return newAction(flags, null, facets); }

  protected static Topic newTopic(int flags, BFacets facets) { return new Topic(flags, facets); }

  // ---------------------------------------------------------------- slot table

  synchronized Map<String, Entry> slots()
  {
    if (slots == null)
    {
      slots = new LinkedHashMap<>();
      for (Slot s : getType().getSlots())
      {
        BValue value = null;
        if (s instanceof Property && ((Property)s).defaultValue != null)
        {
          value = ((Property)s).defaultValue.newCopy();
          adopt((Property)s, value);
        }
        slots.put(s.name, new Entry(s, value));
      }
    }
    return slots;
  }

  private void adopt(Property p, BValue value)
  {
    if (value instanceof BComplex)
    {
      ((BComplex)value).parent = this;
      ((BComplex)value).propertyInParent = p;
    }
  }

  Entry entry(Slot slot)
  {
    if (slot == null)
    {
      return null;
    }
    return slots().get(slot.name);
  }

  private Entry required(Slot slot)
  {
    Entry e = entry(slot);
    if (e == null)
    {
      throw new BajaRuntimeException("No slot " + slot + " on " + getType());
    }
    return e;
  }

  // ---------------------------------------------------------------- values

  public BValue get(Property p)
  {
    Entry e = entry(p);
    return e == null ? null : e.value;
  }

  public BValue get(String name)
  {
    Entry e = slots().get(name);
    return e == null ? null : e.value;
  }

  public void set(Property p, BValue v) { set(p, v, null); }

  public void set(Property p, BValue v, Context cx)
  {
    Entry e = required(p);
    if (!(e.slot instanceof Property))
    {
      throw new BajaRuntimeException(p + " is not a property");
    }
    if (v instanceof BSimple && v.equals(e.value)) // the value held again changes nothing
    {
      return;
    }
    BValue old;
    synchronized (this)
    {
      old = e.value;
      e.value = v;
      if (e.slot instanceof com.tridium.sys.schema.NProperty)
      {
        ((com.tridium.sys.schema.NProperty)e.slot).value = v;
      }
      adopt((Property)e.slot, v);
    }
    if (old instanceof BComponent && old != v)
    {
      ((BComponent)old).stopTree();
    }
    if (v instanceof BComponent && this instanceof BComponent && ((BComponent)this).isRunning())
    {
      ((BComponent)v).startTree((BComponent)this);
    }
    fireChanged((Property)e.slot, cx);
    if (this instanceof BComponent)
    {
      ((BComponent)this).fireLinks(e.slot, v, cx);
      ((BComponent)this).fireEvent(new BComponentEvent(BComponentEvent.PROPERTY_CHANGED, (BComponent)this, e.slot, v));
    }
  }

  public void set(String name, BValue v) { set(getProperty(name), v, null); }

  /** Tells the nearest running component that holds this value that one of its properties changed. */
  void fireChanged(Property p, Context cx)
  {
    BComplex c = this;
    Property prop = p;
    while (c != null && !(c instanceof BComponent))
    {
      prop = c.propertyInParent;
      c = c.parent;
    }
    if (c != null && ((BComponent)c).isRunning())
    {
      ((BComponent)c).changed(prop, cx);
    }
  }

  public boolean getBoolean(Property p) { return ((BBoolean)get(p)).getBoolean(); }

  public int getInt(Property p) { return ((BNumber)get(p)).getInt(); }

  public float getFloat(Property p) { return ((BNumber)get(p)).getFloat(); }

  public double getDouble(Property p) { return ((BNumber)get(p)).getDouble(); }

  public String getString(Property p) { return ((BString)get(p)).getString(); }

  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }

  public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }

  public void setFloat(Property p, float v, Context cx) { set(p, BFloat.make(v), cx); }

  public void setDouble(Property p, double v, Context cx) { set(p, BDouble.make(v), cx); }

  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }

  // ---------------------------------------------------------------- slots

  public Slot getSlot(String name)
  {
    Entry e = slots().get(name);
    return e == null ? null : e.slot;
  }

  public Property getProperty(String name)
  {
    Slot s = getSlot(name);
    return s instanceof Property ? (Property)s : null;
  }

  public Action getAction(String name)
  {
    Slot s = getSlot(name);
    return s instanceof Action ? (Action)s : null;
  }

  public synchronized Slot[] getSlotsArray() { return slots().values().stream().map(e -> e.slot).toArray(Slot[]::new); }

  public synchronized Property[] getPropertiesArray()
  {
    return slots().values().stream().filter(e -> e.slot instanceof Property).map(e -> (Property)e.slot).toArray(Property[]::new);
  }

  public SlotCursor<Property> getProperties() { return new SlotCursor<>(this, getPropertiesArray()); }

  public Property[] getDynamicPropertiesArray()
  {
    return java.util.Arrays.stream(getPropertiesArray()).filter(Slot::isDynamic).toArray(Property[]::new);
  }

  public Property[] getFrozenPropertiesArray()
  {
    return java.util.Arrays.stream(getPropertiesArray()).filter(Slot::isFrozen).toArray(Property[]::new);
  }

  public Action[] getActionsArray()
  {
    return java.util.Arrays.stream(getSlotsArray()).filter(Slot::isAction).toArray(Action[]::new);
  }

  public int getSlotCount() { return slots().size(); }

  public int getFlags(Slot slot) { return required(slot).flags; }

  public void setFlags(Slot slot, int flags) { setFlags(slot, flags, null); }

  /**
   * This only stores the flags and ignores the context, whereas in Niagara a running component is
   * also told through its flags-changed callback.
   */
  public void setFlags(Slot slot, int flags, Context cx) { required(slot).flags = flags; }

  public BFacets getSlotFacets(Slot slot)
  {
    Entry e = entry(slot);
    return e == null ? BFacets.NULL : e.facets;
  }

  public void setFacets(Slot slot, BFacets facets) { setFacets(slot, facets, null); }

  /**
   * This stores the facets without any callback, unlike Niagara, where a running component hears
   * of the change through facetsChanged.
   */
  public void setFacets(Slot slot, BFacets facets, Context cx) { required(slot).facets = facets == null ? BFacets.NULL : facets; }

  /** The values of all properties that are instances of the given class, in slot order. */
  @SuppressWarnings("unchecked")
  public <T> T[] getChildren(Class<T> cls)
  {
    List<T> list = new ArrayList<>();
    for (Property p : getPropertiesArray())
    {
      BValue v = get(p);
      if (cls.isInstance(v))
      {
        list.add((T)v);
      }
    }
    return list.toArray((T[])Array.newInstance(cls, list.size()));
  }

  // ---------------------------------------------------------------- dynamic slots

  public Property add(String name, BValue value) { return add(name, value, 0, null, null); }

  public Property add(String name, BValue value, int flags) { return add(name, value, flags, null, null); }

  public Property add(String name, BValue value, Context cx) { return add(name, value, 0, null, cx); }

  public Property add(String name, BValue value, int flags, Context cx) { return add(name, value, flags, null, cx); }

  public Property add(String name, BValue value, int flags, BFacets facets) { return add(name, value, flags, facets, null); }

  /**
   * Dynamic properties can be added here to any complex, a struct included, and the same holds for
   * remove, rename and reorder, whereas in Niagara only components take dynamic slots.
   */
  public Property add(String name, BValue value, int flags, BFacets facets, Context cx)
  {
    Property p;
    synchronized (this)
    {
      if (name == null)
      {
        int i = slots().size() + 1;
        while (slots().containsKey("value" + i))
        {
          i++;
        }
        name = "value" + i;
      }
      if (name.isEmpty())
      {
        throw new BajaRuntimeException("Blank slot name on " + getType());
      }
      if (name.endsWith("?"))
      {
        int i = 1;
        while (slots().containsKey(name.substring(0, name.length() - 1) + i))
        {
          i++;
        }
        name = name.substring(0, name.length() - 1) + i;
      }
      if (this instanceof BComponent)
      {
        ((BComponent)this).checkAdd(name, value, flags, facets, cx);
      }
      if (slots().containsKey(name))
      {
        throw new BajaRuntimeException("Duplicate slot name '" + name + "' on " + getType());
      }
      if (value instanceof BComplex && ((BComplex)value).parent != null)
      {
        throw new BajaRuntimeException("Value already has a parent: " + name);
      }
      p = new com.tridium.sys.schema.NProperty(name, flags, value, facets);
      slots().put(name, new Entry(p, value));
      adopt(p, value);
    }
    if (this instanceof BComponent)
    {
      BComponent self = (BComponent)this;
      if (value instanceof BComponent && self.isRunning())
      {
        ((BComponent)value).startTree(self);
      }
      if (self.isRunning())
      {
        self.added(p, cx);
      }
      self.fireEvent(new BComponentEvent(BComponentEvent.PROPERTY_ADDED, self, p, value));
    }
    return p;
  }

  public void remove(String name) { remove(getProperty(name), null); }

  public void remove(String name, Context cx) { remove(getProperty(name), cx); }

  public void remove(Property p) { remove(p, null); }

  public void remove(Property p, Context cx)
  {
    Entry e = required(p);
    if (!e.slot.isDynamic())
    {
      throw new BajaRuntimeException("Cannot remove frozen slot " + p);
    }
    synchronized (this)
    {
      slots().remove(e.slot.name);
    }
    if (e.value instanceof BComponent)
    {
      ((BComponent)e.value).stopTree();
    }
    if (e.value instanceof BComplex)
    {
      ((BComplex)e.value).parent = null;
    }
    if (this instanceof BComponent && ((BComponent)this).isRunning())
    {
      ((BComponent)this).removed((Property)e.slot, e.value, cx);
    }
    if (this instanceof BComponent)
    {
      ((BComponent)this).fireEvent(new BComponentEvent(BComponentEvent.PROPERTY_REMOVED, (BComponent)this, p, e.value));
    }
  }

  /** Removes every dynamic property. */
  public void removeAll()
  {
    for (Property p : getDynamicPropertiesArray())
    {
      remove(p, null);
    }
  }

  public void remove(BComplex child) { remove(child.getPropertyInParent()); }

  public void rename(Property p, String newName) { rename(p, newName, null); }

  public void rename(Property p, String newName, Context cx)
  {
    Entry e = required(p);
    if (newName == null || newName.isEmpty() || slots().containsKey(newName))
    {
      throw new BajaRuntimeException("Cannot rename " + p + " to '" + newName + "'");
    }
    if (!e.slot.isDynamic())
    {
      throw new BajaRuntimeException("Cannot rename frozen slot " + p);
    }
    String oldName = e.slot.name;
    synchronized (this)
    {
      Map<String, Entry> copy = new LinkedHashMap<>();
      e.slot.name = newName;
      slots().forEach((k, v) -> copy.put(k.equals(oldName) ? newName : k, v));
      slots = copy;
    }
    if (this instanceof BComponent && ((BComponent)this).isRunning())
    {
      ((BComponent)this).renamed((Property)e.slot, oldName, cx);
    }
  }

  public void reorder(Property[] order) { reorder(order, null); }

  public void reorder(Property[] order, Context cx)
  {
    synchronized (this)
    {
      Map<String, Entry> copy = new LinkedHashMap<>();
      for (Property p : order)
      {
        Entry e = required(p);
        copy.put(e.slot.name, e);
      }
      slots().forEach(copy::putIfAbsent);
      slots = copy;
    }
    if (this instanceof BComponent && ((BComponent)this).isRunning())
    {
      ((BComponent)this).reordered(cx);
    }
  }

  public void reorderToTop(Property p) { reorderToTop(p, null); }

  public void reorderToTop(Property p, Context cx) { reorder(new Property[] { p }, cx); }

  // ---------------------------------------------------------------- tree

  public BComplex getParent() { return parent; }

  /** The nearest component above this value. */
  public BComponent getParentComponent()
  {
    BComplex p = getParent();
    while (p != null && !(p instanceof BComponent))
    {
      p = p.getParent();
    }
    return (BComponent)p;
  }

  public Property getPropertyInParent() { return propertyInParent; }

  public String getName() { return propertyInParent == null ? null : propertyInParent.name; }

  /**
   * This gives the raw slot name, whereas Niagara's display names unescape the slot name and may
   * come from a lexicon, so escaped names read differently there.
   */
  public String getDisplayName(Context cx) { return getName(); }

  public String getDisplayName(Slot slot, Context cx) { return slot.getName(); }

  @Override
  public BValue newCopy()
  {
    BComplex copy = (BComplex)getType().getInstance();
    for (Entry e : slots().values())
    {
      if (!(e.slot instanceof Property))
      {
        continue;
      }
      BValue v = e.value == null ? null : e.value.newCopy();
      if (e.slot.isDynamic())
      {
        copy.add(e.slot.name, v, e.flags, e.facets, null);
      }
      else
      {
        Entry c = copy.slots().get(e.slot.name);
        c.value = v;
        c.flags = e.flags;
        c.facets = e.facets;
        copy.adopt((Property)e.slot, v);
      }
    }
    return copy;
  }

  @Override
  public String toString(Context cx)
  {
    StringBuilder sb = new StringBuilder(getType().getTypeName()).append('{');
    String sep = "";
    for (Property p : getPropertiesArray())
    {
      BValue v = get(p);
      sb.append(sep).append(p.getName()).append('=').append(v == null ? "null" : v instanceof BComponent ? v.getType().getTypeName() : v.toString(cx));
      sep = ", ";
    }
    return sb.append('}').toString();
  }
}
