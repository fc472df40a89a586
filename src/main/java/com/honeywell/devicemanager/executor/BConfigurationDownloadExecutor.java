/*
 * Maps the configurationDownload command, named in its CommandMgr annotation, onto the device's
 * downloadConfiguration call. execute passes the task attributes straight through and returns the
 * device's string as the command's result.
 */
package com.honeywell.devicemanager.executor;

import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.job.BCommandJob;
import com.honeywell.devicemanager.job.ConfigTransferDeviceTaskAttributes;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Runs the configurationDownload command: the device writes its configuration to the controller.
 */
@NiagaraType
@CommandMgr(commandName = "configurationDownload")
public class BConfigurationDownloadExecutor extends BObject implements BICommandExecutor
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BConfigurationDownloadExecutor.class);

  @Override
  public String execute(BCommandJob job, BIHonDevice device, ConfigTransferDeviceTaskAttributes taskAttribute)
  {
    // The job argument is not used here; the device alone does the transfer and decides what
    // string comes back.
    return device.downloadConfiguration(taskAttribute);
  }
}
