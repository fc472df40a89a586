/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

/** Hears of the changes of the components it subscribes to: each reaches event. */
public class Subscriber
{
  private final Set<BComponent> components = new LinkedHashSet<>();
  private final Consumer<BComponentEvent> listener = this::event;

  /** A change of a component subscribed to. */
  public void event(BComponentEvent event) { }

  public synchronized void subscribe(BComponent component)
  {
    if (components.add(component))
    {
      component.subscribe(listener);
    }
  }

  public synchronized void unsubscribe(BComponent component)
  {
    if (components.remove(component))
    {
      component.unsubscribe(listener);
    }
  }

  public synchronized void unsubscribeAll()
  {
    components.forEach(c -> c.unsubscribe(listener));
    components.clear();
  }
}
