/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

/** A link that carries a source slot's value into a target slot of the component that holds it. */
public class BLink extends BStruct
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BLink.class);

  private final Slot targetSlot;

  public BLink(Slot targetSlot) { this.targetSlot = targetSlot; }

  public Slot getTargetSlot() { return targetSlot; }
}
