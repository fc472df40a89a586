/*
 * Declares the Niagara interface type for command executors, whose execute runs one command job
 * against one device with its transfer task attributes and returns a String, with SUCCESS, CANCEL
 * and BYPASS constants declared alongside.
 */
package com.honeywell.devicemanager.executor;

import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.job.BCommandJob;
import com.honeywell.devicemanager.job.ConfigTransferDeviceTaskAttributes;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BICommandExecutor extends BInterface
{
	public static final Type TYPE = Sys.loadType(BICommandExecutor.class);
	public static final String SUCCESS = "SUCCESS";
	public static final String CANCEL = "CANCEL";
	public static final String BYPASS = "BYPASS";

	public String execute(BCommandJob job, BIHonDevice device, ConfigTransferDeviceTaskAttributes taskAttribute);
}
