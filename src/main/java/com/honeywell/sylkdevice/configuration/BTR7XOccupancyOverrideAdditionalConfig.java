/*
 * Holds the occupied, unoccupied and standby override settings plus the occupancy values for a
 * TR7X param, and checks them as one unit. When a change arrives at station steady state and the
 * parent param is running, the parent param runs its validation again, which can call doValidate
 * here. doValidate starts from the base list and adds the occupancy values' own messages. It also
 * adds a message when none of the three overrides is enabled, and wraps each child override's
 * messages in a lexicon text that names the param. Lexicon keys and the separator come from the
 * strings table, which is decoded once when the class loads.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.List;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * TR7X Occupancy Override Additional Config
 */
@NiagaraProperties({
                    @NiagaraProperty(name = "overrideToOccupiedSettings", type = "BOccupiedOverrideDetailsConfig", defaultValue = "new BOccupiedOverrideDetailsConfig()"),
                    @NiagaraProperty(name = "overrideToUnoccupiedSettings", type = "BUnOccupiedOverrideDetailsConfig", defaultValue = "new BUnOccupiedOverrideDetailsConfig()"),
                    @NiagaraProperty(name = "overrideToStandbySettings", type = "BStandbyOverrideDetailsConfig", defaultValue = "new BStandbyOverrideDetailsConfig()"),
                    @NiagaraProperty(name = "occupancyValues", type = "BOccupancyValues", defaultValue = "new BOccupancyValues()") })
@NiagaraType
public class BTR7XOccupancyOverrideAdditionalConfig extends BTR7XSylkDeviceAdditionalConfig
{

	// Each override group is a nested config object with its own validation, so the settings can
	// be edited and checked per group.
	public static final Property overrideToOccupiedSettings = newProperty(0, new BOccupiedOverrideDetailsConfig(), null);
	public static final Property overrideToUnoccupiedSettings = newProperty(0, new BUnOccupiedOverrideDetailsConfig(),
	                null);
	public static final Property overrideToStandbySettings = newProperty(0, new BStandbyOverrideDetailsConfig(), null);
	public static final Property occupancyValues = newProperty(0, new BOccupancyValues(), null);

	public BOccupiedOverrideDetailsConfig getOverrideToOccupiedSettings()
	{
		return (BOccupiedOverrideDetailsConfig) get(overrideToOccupiedSettings);
	}

	public void setOverrideToOccupiedSettings(BOccupiedOverrideDetailsConfig v)
	{
		set(overrideToOccupiedSettings, v, null);
	}

	public BUnOccupiedOverrideDetailsConfig getOverrideToUnoccupiedSettings()
	{
		return (BUnOccupiedOverrideDetailsConfig) get(overrideToUnoccupiedSettings);
	}

	public void setOverrideToUnoccupiedSettings(BUnOccupiedOverrideDetailsConfig v)
	{
		set(overrideToUnoccupiedSettings, v, null);
	}

	public BStandbyOverrideDetailsConfig getOverrideToStandbySettings()
	{
		return (BStandbyOverrideDetailsConfig) get(overrideToStandbySettings);
	}

	public void setOverrideToStandbySettings(BStandbyOverrideDetailsConfig v)
	{
		set(overrideToStandbySettings, v, null);
	}

	public BOccupancyValues getOccupancyValues()
	{
		return (BOccupancyValues) get(occupancyValues);
	}

	public void setOccupancyValues(BOccupancyValues v)
	{
		set(occupancyValues, v, null);
	}

	@Override
	public Type getType()
	{
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BTR7XOccupancyOverrideAdditionalConfig.class);


	// The base call runs first, so any not-downloaded marking is applied before validation. The
	// revalidation here is not filtered by PollFromWallModuleContext, so a value polled from the
	// wall module still triggers it.
	@Override
	public void changed(Property property, Context context)
	{
		super.changed(property, context);
		// Revalidate only at steady state while the parent param is running
		if (Sys.isStation() && Sys.atSteadyState()
		                && BSylkDevice.isParantSylkParamAndRunning(this))
		{
			BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
			// The running check and this lookup are separate; if no param is found, the call ends
			// without validating anything.
			if (null == sylkParam)
			{
				return;
			}
			sylkParam.validateSylkParam();
		}
	}

	@Override
	public List<String> doValidate()
	{
		List<String> validations = super.doValidate();

		// Without an owning param there is no name to put in messages, so only the base list,
		// empty by default, is returned and every occupancy check is skipped.
		BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
		if (null == sylkParam)
		{
			return validations;
		}
		// Occupancy value messages are added as they are, without the param prefix used for the
		// override messages below.
		validations.addAll(getOccupancyValues().doValidate());

		// Adds a message only when all three override states are false; for example, occupied
		// false, unoccupied false and standby true passes this check.
		if (!getOverrideToOccupiedSettings()
		                .getOverrideOccupiedState()
		                && !getOverrideToUnoccupiedSettings()
		                                .getOverrideUnoccupiedState()
		                && !getOverrideToStandbySettings()
		                                .getOverrideStandbyState())
		{
			validations.add(SylkDeviceLexicon.getLexicon()
			                .getText(
			                                strings[2],
			                                SylkUtil.getUnescapedStringArray(new String[] { describeParam(sylkParam) }

			                                )));
		}
		// Each message from the occupied settings becomes its own entry under the key strings[3],
		// with two arguments: the param description and the child's raw message.
		for (String s : getOverrideToOccupiedSettings().doValidate())
		{
			validations.add(SylkDeviceLexicon.getLexicon()
			                .getText(strings[3], SylkUtil
			                                .getUnescapedStringArray(new String[] {
			                                                describeParam(sylkParam),
			                                                s })));
		}
		// Same wrapping for the unoccupied settings, using the key strings[0].
		for (String s : getOverrideToUnoccupiedSettings().doValidate())
		{
			validations.add(SylkDeviceLexicon.getLexicon()
			                .getText(strings[0], SylkUtil
			                                .getUnescapedStringArray(new String[] {
			                                                describeParam(sylkParam),
			                                                s })));
		}
		// Same wrapping for the standby settings, using the key strings[1].
		for (String s : getOverrideToStandbySettings().doValidate())
		{
			validations.add(SylkDeviceLexicon.getLexicon()
			                .getText(strings[1], SylkUtil
			                                .getUnescapedStringArray(new String[] {
			                                                describeParam(sylkParam),
			                                                s })));
		}
		return validations;
	}

	// Builds the label used in every message: the param name, then the separator strings[4], then
	// the text of the param's handle ord.
	private String describeParam(BSylkParam sylkParam)
	{
		return sylkParam.getName() + strings[4] + sylkParam.getHandleOrd()
		                .toString();
	}
	
	// Strings are stored XOR-encoded and decoded once at class load
	private static final String[] strings = {
	                decode(""), decode(""), decode(""), decode(""), decode("") };

	// XORs each character with one of five masks chosen by index modulo 5, so index 6 uses 122 and
	// index 10 uses 11; applying it twice gives back the input.
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int mask;
			switch (i % 5)
			{
				case 0:
					mask = 11;
					break;
				case 1:
					mask = 122;
					break;
				case 2:
					mask = 7;
					break;
				case 3:
					mask = 30;
					break;
				default:
					mask = 48;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		// Interning lets equal decoded strings share one instance.
		return new String(chars).intern();
	}
}
