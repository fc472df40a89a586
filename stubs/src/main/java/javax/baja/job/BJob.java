/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.job;

import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A piece of work run by the job service in a thread of its own, with a state, a progress and a log. */
public abstract class BJob extends BComponent
{
  public static final Property jobState = newProperty(Flags.READONLY, BJobState.unknown, null);
  public static final Property progress = newProperty(Flags.READONLY, 0, null);
  public static final Property startTime = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  public static final Property endTime = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  public static final Action cancel = newAction(0, null);

  private final java.util.List<Runnable> completions = new java.util.ArrayList<>();
  private boolean finished;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJob.class);

  private final JobLog log = new JobLog();
  private Thread thread;

  public BJobState getJobState() { return (BJobState)get(jobState); }

  public void setJobState(BJobState v) { set(jobState, v, null); }

  public int getProgress() { return getInt(progress); }

  public void setProgress(int v) { setInt(progress, v, null); }

  public BAbsTime getStartTime() { return (BAbsTime)get(startTime); }

  public BAbsTime getEndTime() { return (BAbsTime)get(endTime); }

  public JobLog log() { return log; }

  public void progress(int percent) { setProgress(percent); }

  public boolean isAlive() { return getJobState().isAlive(); }

  public BOrd submit(Context cx) { return BJobService.getService().submit(this, cx); }

  public void doCancel(Context cx)
  {
    if (isAlive())
    {
      setJobState(BJobState.canceling);
    }
  }

  /** Ends the job in the given state. */
  public void complete(BJobState state)
  {
    set(endTime, BAbsTime.now(), null);
    setJobState(state);
  }

  protected void canceled() { complete(BJobState.canceled); }

  /** Ends the job as failed, with the cause in its log. */
  public void failed(Throwable cause)
  {
    log.failed(cause == null ? "failed" : String.valueOf(cause.getMessage()), cause);
    complete(BJobState.failed);
  }

  /** Does the work; a job that returns while still alive has succeeded, or was canceled. */
  protected abstract void doRun(Context cx) throws Exception;

  synchronized void start(Context cx)
  {
    set(startTime, BAbsTime.now(), null);
    setJobState(BJobState.running);
    log.add(new JobLogItem(JobLogItem.START, getType().getTypeName()));
    thread = new Thread(() -> {
      try
      {
        doRun(cx);
        if (getJobState() == BJobState.canceling)
        {
          canceled();
        }
        else if (isAlive())
        {
          complete(BJobState.success);
        }
      }
      catch (Throwable e)
      {
        log.failed(String.valueOf(e.getMessage()), e);
        // A job that ended itself before it threw (canceled, failed) keeps the state it set.
        if (isAlive())
        {
          complete(BJobState.failed);
        }
      }
      java.util.List<Runnable> tasks;
      synchronized (completions)
      {
        finished = true;
        tasks = new java.util.ArrayList<>(completions);
      }
      tasks.forEach(Runnable::run);
    }, getType().getTypeName());
    thread.start();
  }

  /** Runs the task in the job's thread once the job has ended (before join returns). */
  public void whenComplete(Runnable task)
  {
    synchronized (completions)
    {
      if (!finished)
      {
        completions.add(task);
        return;
      }
    }
    task.run();
  }

  /** Waits until the job's thread has ended. */
  public void join() throws InterruptedException
  {
    Thread t;
    synchronized (this)
    {
      t = thread;
    }
    if (t != null)
    {
      t.join();
    }
  }

  @Override
  public String toString(Context cx) { return getType().getTypeName(); }
}
