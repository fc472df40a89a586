package com.honeywell.devicemanager.job;

import java.util.Arrays;

import javax.baja.job.BIJobService;
import javax.baja.job.BJobService;
import javax.baja.job.BJobState;
import javax.baja.job.BSimpleJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

@NiagaraType
public abstract class BHonBaseJob
  extends BSimpleJob
{
  public Type getType() { return TYPE; }

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static final Type TYPE = Sys.loadType(BHonBaseJob.class);
  
  /**
   * Override to get the name of job.
   */
  protected String getNameOfJob()
  {
    return "";
  }
  
  /**
   * Refuse to start job if there are the same job is running
   */
  @Override
  public void run(Context cx)
    throws Exception
  {
    // Counts every job of this type or a subtype that is in the RUNNING state, and the job doing
    // the counting is included in that count.
    final long runningSameJobs = Arrays.stream(getJobService().getJobs())
      .filter(job -> job.getType().is(TYPE))
      .filter(job -> job.getJobState().getOrdinal() == BJobState.RUNNING)
      .count();
    
    // The limit is above 1 because this job counts itself, so the run is refused only when at
    // least one other matching job is also in that state.
    if (runningSameJobs > 1)
    {
      throw new LocalizableException(lex, "BHonBaseJob.CONFLICTING_JOB");
    }
  }
  
  protected BIJobService getJobService()
  {
    return BJobService.getService();
  }
  
  @Override
  public String toString(Context cx)
  {
    final String jobName = getNameOfJob();
    // When a subclass returns no name, the default job text is shown instead.
    if (jobName.isEmpty())
    {
      return super.toString(cx);
    }
    
    return jobName;
  }
  
  // ------------------------------ static fields ------------------- //
  
  protected static final Lexicon lex = Lexicon.make(BHonBaseJob.class);
}
