/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.job;

import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A job whose work is its run method. */
public abstract class BSimpleJob extends BJob
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSimpleJob.class);

  public abstract void run(Context cx) throws Exception;

  @Override
  protected void doRun(Context cx) throws Exception { run(cx); }
}
