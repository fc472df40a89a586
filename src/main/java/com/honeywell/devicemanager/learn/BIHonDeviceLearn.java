package com.honeywell.devicemanager.learn;

import com.honeywell.devicemanager.commission.BHonDeviceConfig;

import javax.baja.job.BJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BIHonDeviceLearn
        extends BInterface
{

  /**
   * Niagara type for this interface, loaded once when the interface is initialised.
   */
  Type TYPE = Sys.loadType(BIHonDeviceLearn.class);

  /**
   * This method to be called when a learn job has finished. This marks the 
   * end of a Learn job and gives the controller to do cleanup whatever is necessary for
   * it's respective device. <b>This is a must call method from the learn job class.</b>
   * @param job The main job
   * @param deviceConfig The device configuration for which the job is to be cleaned up.
   */
  public void jobComplete(BJob job, BHonDeviceConfig deviceConfig);
  
}
