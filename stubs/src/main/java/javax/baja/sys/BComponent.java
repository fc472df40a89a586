/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;

/**
 * A complex with dynamic slots, a place in the station tree (handle and slot path), a life cycle
 * (started when the station starts or when it is added to a running parent) and actions.
 */
public class BComponent extends BComplex
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BComponent.class);

  String handle;
  private volatile boolean running;

  // ---------------------------------------------------------------- callbacks

  public void started() throws Exception { }

  public void descendantsStarted() throws Exception { }

  public void stationStarted() throws Exception { }

  public void atSteadyState() throws Exception { }

  public void stopped() throws Exception { }

  public void changed(Property property, Context context) { }

  public void added(Property property, Context context) { }

  public void removed(Property property, BValue oldValue, Context context) { }

  public void renamed(Property property, String oldName, Context context) { }

  public void reordered(Context context) { }

  public boolean isParentLegal(BComponent parent) { return true; }

  public boolean isChildLegal(BComponent child) { return true; }

  /** Called before a dynamic property is added; throws to refuse it. */
  public void checkAdd(String name, BValue value, int flags, BFacets facets, Context cx) { }

  // ---------------------------------------------------------------- life cycle

  public boolean isRunning() { return running; }

  /** Mounts this subtree under a running parent, starts each component, then tells each that its descendants started. */
  void startTree(BComponent runningParent)
  {
    BStation station = runningParent == null ? (BStation)this : (BStation)runningParent.getStation();
    if (station != null && handle == null)
    {
      handle = station.nextHandle();
    }
    running = true;
    callback(this::started);
    for (BComponent kid : getChildComponents())
    {
      kid.startTree(this);
    }
    callback(this::descendantsStarted);
  }

  void stopTree()
  {
    for (BComponent kid : getChildComponents())
    {
      kid.stopTree();
    }
    if (running)
    {
      running = false;
      callback(this::stopped);
    }
    handle = null;
  }

  interface Callback { void run() throws Exception; }

  void callback(Callback c)
  {
    try
    {
      c.run();
    }
    catch (Exception e)
    {
      throw new BajaRuntimeException(getName() + ": " + e, e);
    }
  }

  // ---------------------------------------------------------------- actions

  public BValue invoke(Action action, BValue arg) { return invoke(action, arg, null); }

  /** Calls the component's do method for the action, handing on the argument and context it asks for. */
  public BValue invoke(Action action, BValue arg, Context cx)
  {
    Entry e = entry(action);
    if (e == null || !(e.slot instanceof Action))
    {
      throw new BajaRuntimeException("No action " + action + " on " + getType());
    }
    String name = "do" + Character.toUpperCase(e.slot.name.charAt(0)) + e.slot.name.substring(1);
    for (Class<?> c = getClass(); c != null; c = c.getSuperclass())
    {
      for (Method m : c.getDeclaredMethods())
      {
        if (!m.getName().equals(name) || m.getParameterCount() > 2)
        {
          continue;
        }
        Object[] args = new Object[m.getParameterCount()];
        Class<?>[] params = m.getParameterTypes();
        boolean fits = true;
        for (int i = 0; i < params.length; i++)
        {
          if (params[i] == Context.class)
          {
            args[i] = cx;
          }
          else if (arg == null || params[i].isInstance(arg))
          {
            args[i] = arg;
          }
          else
          {
            fits = false;
          }
        }
        if (!fits)
        {
          continue;
        }
        try
        {
          m.setAccessible(true);
          Object result = m.invoke(this, args);
          return result instanceof BValue ? (BValue)result : null;
        }
        catch (InvocationTargetException ex)
        {
          Throwable t = ex.getCause();
          throw t instanceof RuntimeException ? (RuntimeException)t : new BajaRuntimeException(t.toString(), t);
        }
        catch (IllegalAccessException ex)
        {
          throw new BajaRuntimeException(ex.toString(), ex);
        }
      }
    }
    throw new BajaRuntimeException("No method " + name + " on " + getType());
  }

  // ---------------------------------------------------------------- events and links

  private final List<Consumer<BComponentEvent>> subscribers = new CopyOnWriteArrayList<>();
  private final List<Object[]> links = new CopyOnWriteArrayList<>();

  /** Hears of this component's added, changed and removed properties; the first subscriber makes it subscribed. */
  public void subscribe(Consumer<BComponentEvent> subscriber)
  {
    subscribers.add(subscriber);
    if (subscribers.size() == 1)
    {
      subscribed();
    }
  }

  /** The last subscriber that leaves makes it unsubscribed. */
  public void unsubscribe(Consumer<BComponentEvent> subscriber)
  {
    if (subscribers.remove(subscriber) && subscribers.isEmpty())
    {
      unsubscribed();
    }
  }

  public void subscribed() { }

  public void unsubscribed() { }

  void fireEvent(BComponentEvent event) { subscribers.forEach(s -> s.accept(event)); }

  /** Links a property or topic of the source to an action of this component, which is invoked when it changes or fires. */
  public void linkTo(String name, BComponent source, Slot sourceSlot, Slot targetSlot)
  {
    // The name is ignored and no link slot is added, unlike Niagara, which adds the link to this
    // component as a dynamic property of that name.
    source.links.add(new Object[] { sourceSlot, this, targetSlot });
  }

  public void fire(Topic topic, BValue event, Context cx) { fireLinks(topic, event, cx); }

  void fireLinks(Slot source, BValue value, Context cx)
  {
    for (Object[] link : links)
    {
      if (link[0] == source)
      {
        Action a = (Action)link[2];
        ((BComponent)link[1]).invoke(a, a.getParameterDefault() == null ? null : value, cx);
      }
    }
  }

  // ---------------------------------------------------------------- relations

  /** The relations this component holds. */
  public BRelation[] getComponentRelations() { return getChildren(BRelation.class); }

  /** How many relations of the station's components lead to this component. */
  public int getRelationKnobCount()
  {
    BComponent station = getStation();
    return station == null ? 0 : (int)station.tree().flatMap(c -> Arrays.stream(c.getComponentRelations()))
      .filter(r -> r.getRelationKnob().getEndpointComponent() == this).count();
  }

  // ---------------------------------------------------------------- tree


  public BComponent[] getChildComponents() { return getChildren(BComponent.class); }

  /** This component and every component below it, each before its children. */
  public Stream<BComponent> tree() { return Stream.concat(Stream.of(this), Arrays.stream(getChildComponents()).flatMap(BComponent::tree)); }

  BComponent getStation()
  {
    BComponent c = this;
    while (c.getParentComponent() != null)
    {
      c = c.getParentComponent();
    }
    return c instanceof BStation ? c : null;
  }

  /** The running station's space, for a mounted component. */
  public javax.baja.space.BComponentSpace getComponentSpace()
  {
    BComponent station = getStation();
    // A new space is built on each call, so two calls never give the same object, unlike Niagara,
    // which returns the one space the station is mounted in.
    return station == null || handle == null ? null : new javax.baja.space.BComponentSpace(station);
  }

  /** The h: ord of a mounted component; null before it is in the running station. */
  public BOrd getHandleOrd() { return handle == null ? null : BOrd.make("h:" + handle); }

  public SlotPath getSlotPath()
  {
    List<String> names = new ArrayList<>();
    for (BComplex c = this; c.getParent() != null; c = c.getParent())
    {
      names.add(0, c.getName());
    }
    return new SlotPath("slot:/" + String.join("/", names));
  }

  public BOrd getSlotPathOrd() { return BOrd.make("station:|" + getSlotPath()); }

  public BOrd getNavOrd() { return getSlotPathOrd(); }

  public void lease() { }

  public void loadSlots() { }

  /** A running component is subscribed: its slots are up to date. */
  public boolean isSubscribed() { return isRunning(); }

  /** The session the workbench reaches this component through. */
  public Session getSession() { return new Session(); }

  @Override
  public String toString() { return getName() == null ? getType().getTypeName() : getName(); }
}
