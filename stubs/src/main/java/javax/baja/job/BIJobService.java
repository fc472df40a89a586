/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.job;

import javax.baja.naming.BOrd;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;

public interface BIJobService extends BInterface
{
  BJob[] getJobs();

  BOrd submit(BJob job, Context cx);
}
