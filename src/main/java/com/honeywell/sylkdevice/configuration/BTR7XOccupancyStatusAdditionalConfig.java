/*
 * Holds one enum setting that selects how occupancy status is displayed on a TR7X device; change
 * tracking and parent rules come from the base class.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.enums.BOccupancyStatusDisplayEnum;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * TR7X Occupancy Status Additional Config
 */
@NiagaraProperty(name = "occupancyStatusDisplay", type = "BEnum", defaultValue = "BOccupancyStatusDisplayEnum.DEFAULT")
@NiagaraType
public class BTR7XOccupancyStatusAdditionalConfig extends BTR7XSylkDeviceAdditionalConfig
{

	/**
	 * The property is typed as a plain BEnum, so the setter accepts any BEnum and the getter only
	 * casts to BEnum.
	 */
	public static final Property occupancyStatusDisplay = newProperty(0, BOccupancyStatusDisplayEnum.DEFAULT, null);

	public BEnum getOccupancyStatusDisplay()
	{
		return (BEnum) get(occupancyStatusDisplay);
	}

	public void setOccupancyStatusDisplay(BEnum v)
	{
		set(occupancyStatusDisplay, v, null);
	}

	@Override
	public Type getType()
	{
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BTR7XOccupancyStatusAdditionalConfig.class);

}
