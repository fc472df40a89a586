/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.job;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Holds the submitted jobs as its children and runs each in its own thread. */
public class BJobService extends BComponent implements BIJobService
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJobService.class);

  private static final BJobService DEFAULT = new BJobService();

  /** The running station's job service, or one of this process before a station runs. */
  public static BJobService getService()
  {
    BComponent station = Sys.getStation();
    if (station != null)
    {
      for (BComponent c : station.getChildComponents())
      {
        for (BComponent s : c.getChildComponents())
        {
          if (s instanceof BJobService)
          {
            return (BJobService)s;
          }
        }
      }
    }
    return DEFAULT;
  }

  @Override
  public BJob[] getJobs() { return getChildren(BJob.class); }

  @Override
  public synchronized BOrd submit(BJob job, Context cx)
  {
    add("job?", job);
    job.start(cx);
    return job.getSlotPathOrd();
  }
}
