package com.honeywell.irmnano.protocol.ip;

import com.honeywell.irmnano.manager.BIrmBacnetDevice;

import javax.baja.job.BSimpleJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A job that writes (part of) a controller's IP settings to it. A task that fails has already
 * failed the job and logged why.
 */
@NiagaraType
public abstract class BIPSettingsOperationJob extends BSimpleJob
{
  /**
   * These are plain fields, not properties of the job. Only the two-argument constructors of the
   * subclasses set them; the no-argument constructor leaves them null.
   */
  private BIPSettings ipSettings;
  private BIrmBacnetDevice irmDevice;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIPSettingsOperationJob.class);

  public BIPSettings getIpSettings() { return ipSettings; }

  public void setIpSettings(BIPSettings ipSettings) { this.ipSettings = ipSettings; }

  public BIrmBacnetDevice getIrmDevice() { return irmDevice; }

  public void setIrmDevice(BIrmBacnetDevice irmDevice) { this.irmDevice = irmDevice; }

  /**
   * A task marks the job failed and logs the cause before it throws.
   */
  public abstract void performTask() throws Exception;

  @Override
  public void run(Context cx)
  {
    // Exceptions stop here, so run returns normally and the job keeps the state the task set.
    try
    {
      performTask();
    }
    catch (Exception e)
    {
      // The task has failed the job and logged why.
    }
  }
}
