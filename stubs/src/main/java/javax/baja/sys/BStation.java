/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

/** The root of the running component tree. */
public class BStation extends BComponent
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BStation.class);

  private int nextHandle = 1;
  volatile boolean steady;

  synchronized String nextHandle() { return Integer.toHexString(nextHandle++); }

  /** Starts every component, then tells each that the station has started and is steady. */
  public void startStation()
  {
    Sys.station = this;
    startTree(null);
    stationStartedTree(this);
    steady = true;
  }

  public void stopStation()
  {
    steady = false;
    stopTree();
    Sys.station = null;
  }

  private static void stationStartedTree(BComponent c)
  {
    c.callback(c::stationStarted);
    for (BComponent kid : c.getChildComponents())
    {
      stationStartedTree(kid);
    }
    c.callback(c::atSteadyState);
  }

  /** The component with the given handle. */
  public BComponent getComponent(String handle) { return tree().filter(c -> handle.equals(c.handle)).findFirst().orElse(null); }
}
