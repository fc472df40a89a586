/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

/** Walks the slots of a complex: next() moves on, get() gives the current slot value. */
public class SlotCursor<T extends Slot>
{
  private final BComplex owner;
  private final T[] slots;
  private int index = -1;

  SlotCursor(BComplex owner, T[] slots)
  {
    this.owner = owner;
    this.slots = slots;
  }

  public boolean next()
  {
    return ++index < slots.length;
  }

  public void close() { }

  public T slot() { return slots[index]; }

  public BValue get() { return slots[index] instanceof Property ? owner.get((Property)slots[index]) : null; }
}
