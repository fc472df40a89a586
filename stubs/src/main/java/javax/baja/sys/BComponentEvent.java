/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

/** A change of a component that a view hears of: its id (1 added), the component and the value. */
public class BComponentEvent extends BObject
{
  public static final int PROPERTY_CHANGED = 0;
  public static final int PROPERTY_ADDED = 1;
  public static final int PROPERTY_REMOVED = 2;

  private final int id;
  private final BComponent source;
  private final Slot slot;
  private final BValue value;

  public BComponentEvent(int id, BComponent source, Slot slot, BValue value)
  {
    this.id = id;
    this.source = source;
    this.slot = slot;
    this.value = value;
  }

  public static final Type TYPE = Sys.loadType(BComponentEvent.class);

  @Override
  public Type getType() { return TYPE; }

  public int getId() { return id; }

  public BComponent getSourceComponent() { return source; }

  public Slot getSlot() { return slot; }

  public String getSlotName() { return slot.getName(); }

  public BValue getValue() { return value; }
}
