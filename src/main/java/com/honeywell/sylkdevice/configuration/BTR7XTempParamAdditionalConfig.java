/*
 * Holds the decimals setting, a default temperature sensor offset and the label display choices
 * for a TR7X temperature param. On start in a station, it copies the default offset from the
 * device's temperature sensor offset param. A change at steady state makes the parent param
 * revalidate, unless the change carries a SyncValueContext. doValidate reports an offset that is
 * NaN or infinite. Facet keys and message pieces come from decode, which runs during class
 * loading.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.context.SyncValueContext;
import com.honeywell.sylkdevice.enums.BParamSensorsEnum;
import com.honeywell.sylkdevice.enums.BParameterDecimalsEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * TR7X Temp Param Additional Config
 */
@NiagaraProperties({
                    @NiagaraProperty(name = "numberOfDecimals", type = "BEnum", defaultValue = "BParameterDecimalsEnum.DEFAULT"),
                    @NiagaraProperty(name = "defaultSensorOffsetValue", type = "float", defaultValue = "0", facets = @Facet("BFacets.make(BFacets.make(\"min\",BDouble.make(-999)), BFacets.make(\"max\", BDouble.make(9999), \"precision\", BInteger.make(2)))")),
                    @NiagaraProperty(name = "selectLabelsToShowOnScreen", type = "BSylkDeviceLabelDisplayConfig", defaultValue = "new BSylkDeviceLabelDisplayConfig()") })
@NiagaraType
public class BTR7XTempParamAdditionalConfig extends BTR7XSylkDeviceAdditionalConfig
{

	/**
	 * Takes the default offset from the device's temperature sensor offset param.
	 */
	@Override
	public void started() throws Exception
	{
		super.started();
		if (Sys.isStation())
		{
			BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
			BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
			// Without a container or a matching device, the offset keeps its current value, which
			// is 0 by default.
			if (null == sylkContainer)
			{
				return;
			}

			BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(sylkParam, sylkContainer);
			if (null == sylkDevice)
			{
				return;
			}

			// Each temperature offset param overwrites the value, so if there are two, the last
			// one iterated wins; offset params for other sensors are ignored.
			for (BSylkParam param : sylkDevice.getSylkParams(sylkContainer))
			{
				if (param instanceof BSensorOffsetParam)
				{
					if (((BSensorOffsetParam) param).getSelectSensor().equals(BParamSensorsEnum.temperature))
					{
						setDefaultSensorOffsetValue(((BSensorOffsetParam) param).getDefaultValue());
					}
				}
			}
		}
	}

	public static final Property numberOfDecimals = newProperty(0, BParameterDecimalsEnum.DEFAULT, null);
	// The facets set a range of -999 to 9999 and a precision of 2, with keys returned by decode.
	public static final Property defaultSensorOffsetValue = newProperty(
	                0,
	                0.0F,
	                BFacets.make(BFacets.make(decode(""), BDouble.make(-999)), BFacets.make(decode(""), BDouble.make(9999),
	                                decode(""), BInteger.make(2))));
	public static final Property selectLabelsToShowOnScreen = newProperty(0, new BSylkDeviceLabelDisplayConfig(), null);

	public BEnum getNumberOfDecimals()
	{
		return (BEnum) get(numberOfDecimals);
	}

	public void setNumberOfDecimals(BEnum v)
	{
		set(numberOfDecimals, v, null);
	}

	public float getDefaultSensorOffsetValue()
	{
		return getFloat(defaultSensorOffsetValue);
	}

	public void setDefaultSensorOffsetValue(float v)
	{
		setFloat(defaultSensorOffsetValue, v, null);
	}

	public BSylkDeviceLabelDisplayConfig getSelectLabelsToShowOnScreen()
	{
		return (BSylkDeviceLabelDisplayConfig) get(selectLabelsToShowOnScreen);
	}

	public void setSelectLabelsToShowOnScreen(BSylkDeviceLabelDisplayConfig v)
	{
		set(selectLabelsToShowOnScreen, v, null);
	}

	@Override
	public Type getType()
	{
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BTR7XTempParamAdditionalConfig.class);
	// Strings are stored XOR-encoded and decoded once at class load
	private static final String[] strings = { decode(""), decode(""), decode("") };

	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		// Single-character strings carry an extra mask on their only character
		if (chars.length == 1)
		{
			// A one-character input is XORed with 0x6a (106) here and with 118 in the loop, a net
			// mask of 28 on that character.
			chars[0] ^= 0x6a;
		}
		// Longer inputs use only the five-step mask cycle; for example, index 7 takes 98 because 7
		// % 5 is 2.
		for (int i = 0; i < chars.length; i++)
		{
			int mask;
			switch (i % 5)
			{
				case 0:
					mask = 118;
					break;
				case 1:
					mask = 26;
					break;
				case 2:
					mask = 98;
					break;
				case 3:
					mask = 89;
					break;
				default:
					mask = 106;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
	
	@Override
	public void changed(Property property, Context context)
	{
		// Unlike the occupancy override config, revalidation here depends on the sync context, not
		// on whether the parent param is running.
		super.changed(property, context);
		// Revalidate at steady state unless the change comes from a value sync
		if (Sys.isStation() && Sys.atSteadyState() && !(context instanceof SyncValueContext))
		{
			BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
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
		// The parent must be a BTemperatureParam; any other parent type makes this cast throw
		// ClassCastException.
		BTemperatureParam parent = (BTemperatureParam) getParent();
		if (null == parent)
		{
			// A detached config returns a new empty list, and the base list is dropped.
			return new ArrayList<String>();
		}

		float defaultSensorOffsetValue = getDefaultSensorOffsetValue();
		// The range facets are not checked here; only NaN or infinite values produce a message, so
		// 12000 passes this method.
		if (Float.isNaN(defaultSensorOffsetValue) || Float.isInfinite(defaultSensorOffsetValue))
		{
			// The arguments are a location text and the value as text, such as "NaN" or
			// "Infinity". The location text is built from the parent's name, strings[2], this
			// config's name, strings[0] and the parent's handle ord.
			validations.add(SylkDeviceLexicon.getLexicon()
			                .getText(strings[1], SylkUtil.getUnescapedStringArray(new String[] {
			                                
			                                parent.getName() + strings[2] + getName() + strings[0]
			                                                + parent.getHandleOrd()
			                                                .toString(), defaultSensorOffsetValue
			                                                + "" }

			                )));
		}
		return validations;
	}

}
