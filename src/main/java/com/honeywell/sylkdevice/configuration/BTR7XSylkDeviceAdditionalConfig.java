/*
 * Base type for TR7X additional configs, which may be placed only under a BSylkParam. An edit made
 * in a running station at steady state, unless it comes from a wall-module poll, goes through
 * normal change handling. If the owning device is a TR7X device, the edit also marks the property
 * as not downloaded. Subclasses extend doValidate by appending to the list it returns.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Additional Config of Sylk device
 * 
 */
@NiagaraType
public abstract class BTR7XSylkDeviceAdditionalConfig extends BSylkComponent implements BITR7XConfig
{
	@Override
	public Type getType()
	{
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BTR7XSylkDeviceAdditionalConfig.class);

	/**
	 * Performs Validations of the device configurations
	 * 
	 * @return list of errors if any or empty list.
	 */
	public List<String> doValidate()
	{
		// A new mutable list is returned on each call, so subclasses can append to it.
		return new ArrayList<String>();
	}

	
	@Override
	public boolean isParentLegal(BComponent parent)
	{
		return parent instanceof BSylkParam;
	}

	@Override
	public void changed(Property property, Context context)
	{
		// Outside a station, before steady state, or for values polled from the wall module, even
		// the base change handling is skipped.
		if (Sys.isStation() && Sys.atSteadyState()
		                && !(context instanceof PollFromWallModuleContext))
		{
			super.changed(property, context);
			markConfigNotDownloaded(property);
		}
	}

	private void markConfigNotDownloaded(Property property)
	{
		// The marking needs a running parent param, and the owning device is found through that
		// param.
		if (Sys.isStation()  && BSylkDevice.isParantSylkParamAndRunning(this))
				{
			BSylkDevice device = BSylkDevice.getSylkDeviceFromSylkParam(BSylkDevice
			                .getSylkParam(this));
			// Devices of other types under the same param get no download flag update.
			if (device instanceof BTR7XSylkDevice)
			{
				BSylkDevice.updateConfigurationDownloadedFlag(this, property, false);
			}
		}
	}
}
