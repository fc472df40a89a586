package com.honeywell.irm.bacnetobjects;

import com.honeywell.irmnano.exception.IrmProgramException;
import com.honeywell.irmnano.fbfactory.BIrmParameter;
import com.honeywell.irmnano.fbfactory.BIrmParameterFields;
import com.honeywell.irmnano.fbfactory.BNanoFunctionBlock;
import com.honeywell.irmnano.util.ComponentHelper;
import com.honeywell.irmnano.util.IrmParamFieldDefinition;
import com.honeywell.irmnano.util.IrmParamFieldType;
import com.honeywell.versionmanager.BHonVersion;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BRefOut - function block that writes a value to a property of a BACnet object.
 *
 */
@NiagaraType
// @formatter:off
@NiagaraProperties({
	@NiagaraProperty(name = "icon", type = "baja:Icon", defaultValue = "BIcon.make(BFbFactory.ICONS + \"icon_square_numeric.png\")", flags = 7),
	@NiagaraProperty(name = "fbType", type = "baja:Integer", defaultValue = "BInteger.make(BFbFactory.FAMILY_ID << 16 | 271)", flags = 5),
    @NiagaraProperty(name = "fperm", type = "baja:Integer", defaultValue = "BInteger.make(1)", flags = 5),

	@NiagaraProperty(name = "Description", type = "baja:String", defaultValue = ""),
	@NiagaraProperty(name = "StatusFlags", type = "baja:StatusNumeric", defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)", flags = 268435723),
	@NiagaraProperty(name = "OutOfService", type = "baja:StatusBoolean", defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)", flags = 268435719),
    @NiagaraProperty(name = "In", type = "baja:StatusNumeric", defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)", flags = 268435722),
	
	@NiagaraProperty(name = "DeviceInstance", type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"precision=i:0|min=i:0|max=i:4194303|default=i:4194303\")", flags = 0, facets = @Facet(name = "\"opt\"", value = "\"0ds\"")),
	@NiagaraProperty(name = "ObjectType", type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"range=E:{AnalogOutput=1,AnalogValue=2,BinaryOutput=4,BinaryValue=5,MultistateOutput=14,MultistateValue=19}|default=e:1\")", flags = 0, facets = @Facet(name = "\"opt\"", value = "\"1ds\"")),
	@NiagaraProperty(name = "ObjectInstance", type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"precision=i:0|min=i:0|max=i:4194302|default=i:0\")", flags = 0, facets = @Facet(name = "\"opt\"", value = "\"2ds\"")),
	@NiagaraProperty(name = "PropertyId", type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"range=E:{PresentValue=85}|default=e:85\")", flags = 0, facets = @Facet(name = "\"opt\"", value = "\"3ds\"")),
	@NiagaraProperty(name = "Priority", type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"precision=i:0|min=f:0.0|max=f:16.0|default=f:10.0\")", flags = 0, facets = @Facet(name = "\"opt\"", value = "\"4ds\"")),
	@NiagaraProperty(name = "ArrayIndex", type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"precision=i:0|min=f:-1.0|max=f:255.0|default=f:-1.0\")", flags = 5, facets = @Facet(name = "\"opt\"", value = "\"5ds\"")),
	@NiagaraProperty(name = "SendTimeInterval", type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"default=i:0\")", flags = 0, facets = @Facet(name = "\"opt\"", value = "\"6ds\"")),
	@NiagaraProperty(name = "SendOnDelta", type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"precision=i:1|default=f:0.5\")", flags = 0, facets = @Facet(name = "\"opt\"", value = "\"7ds\"")),
	@NiagaraProperty(name = "InitialValue", type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"precision=i:1|default=f:0.0\")", flags = 0, facets = @Facet(name = "\"opt\"", value = "\"8ds\"")),
	@NiagaraProperty(name = "BacnetObjectInstance", type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"precision=i:0|min=f:1.0|max=f:4194301.0|default=i:1\")", flags = 0, facets = @Facet(name = "\"opt\"", value = "\"9s\"")),
	@NiagaraProperty(name = "EnableReliability", type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"range=E:{false=0,true=1}|default=e:0\")", flags = 5, facets = @Facet(name = "\"opt\"", value = "\"10ds\"")),
	@NiagaraProperty(name = "previousBacnetObjectInstance", type = "int", defaultValue = "0", flags = 7)


})

@NiagaraActions({
    @NiagaraAction(name = "setParametersToDefault"),
    @NiagaraAction(name = "resetOverrides")

})
// @formatter:on
public class BRefOut extends BNanoFunctionBlock
{
	//region Property "icon"

	/**
	 * Slot for the {@code icon} property.
	 *
	 * @see #getIcon
	 * @see #setIcon
	 */
	public static final Property icon = newProperty(7, BIcon.make("module://honIrmControl/res/icon_square_numeric.png"), null);

	/**
	 * Get the {@code icon} property.
	 *
	 * @see #icon
	 */
	public BIcon getIcon()
	{
		return (BIcon) get(icon);
	}

	/**
	 * Set the {@code icon} property.
	 *
	 * @see #icon
	 */
	public void setIcon(BIcon v)
	{
		set(icon, v, null);
	}
	//endregion

	//region Property "fbType"
	public static final Property	fbType	= newProperty(5, BInteger.make(13107471).getInt(), null);

	public int getFbType()
	{
		return getInt(fbType);
	}

	public void setFbType(int v)
	{
		setInt(fbType, v, null);
	}
	//endregion

	//region Property "fperm"
	public static final Property	fperm	= newProperty(5, BInteger.make(1).getInt(), null);

	public int getFperm()
	{
		return getInt(fperm);
	}

	public void setFperm(int v)
	{
		setInt(fperm, v, null);
	}
	//endregion

	//region Property "Description"
	/**
	 * Slot for the {@code Description} property.
	 *
	 * @see #getDescription
	 * @see #setDescription
	 */
	public static final Property Description = newProperty(0, "", null);

	/**
	 * Get the {@code Description} property.
	 *
	 * @see #Description
	 */
	public String getDescription()
	{
		return getString(Description);
	}

	/**
	 * Set the {@code Description} property.
	 *
	 * @see #Description
	 */
	public void setDescription(String v)
	{
		setString(Description, v, null);
	}
	//endregion

	//region Property "StatusFlags"

	/**
	 * Slot for the {@code StatusFlags} property.
	 *
	 * @see #getStatusFlags
	 * @see #setStatusFlags
	 */
	public static final Property StatusFlags = newProperty(268435723, new BStatusNumeric(0, BStatus.nullStatus), null);

	/**
	 * Get the {@code StatusFlags} property.
	 *
	 * @see #StatusFlags
	 */
	public BStatusNumeric getStatusFlags()
	{
		return (BStatusNumeric) get(StatusFlags);
	}

	/**
	 * Set the {@code StatusFlags} property.
	 *
	 * @see #StatusFlags
	 */
	public void setStatusFlags(BStatusNumeric v)
	{
		set(StatusFlags, v, null);
	}
	//endregion

	//region Property "OutOfService"
	/**
	 * Slot for the {@code OutOfService} property.
	 *
	 * @see #getOutOfService
	 * @see #setOutOfService
	 */
	public static final Property OutOfService = newProperty(268435719, new BStatusBoolean(false, BStatus.nullStatus), null);

	/**
	 * Get the {@code OutOfService} property.
	 *
	 * @see #OutOfService
	 */
	public BStatusBoolean getOutOfService()
	{
		return (BStatusBoolean) get(OutOfService);
	}

	/**
	 * Set the {@code OutOfService} property.
	 *
	 * @see #OutOfService
	 */
	public void setOutOfService(BStatusBoolean v)
	{
		set(OutOfService, v, null);
	}
	//endregion

	//region Property "In"

	/**
	 * Slot for the {@code In} property.
	 *
	 * @see #getIn
	 * @see #setIn
	 */
	public static final Property In = newProperty(268435722, new BStatusNumeric(0, BStatus.nullStatus), null);

	/**
	 * Get the {@code In} property.
	 *
	 * @see #In
	 */
	public BStatusNumeric getIn()
	{
		return (BStatusNumeric) get(In);
	}

	/**
	 * Set the {@code In} property.
	 *
	 * @see #In
	 */
	public void setIn(BStatusNumeric v)
	{
		set(In, v, null);
	}
	//endregion

	//region Property "DeviceInstance"
	
	/**
	 * Slot for the {@code DeviceInstance} property.
	 * 
	 * @see #getDeviceInstance
	 * @see #setDeviceInstance
	 */
	public static final Property	DeviceInstance	= newProperty(0, BIrmParameter.tryMake("precision=i:0|min=i:0|max=i:4194303|default=i:4194303"), BFacets.make("opt", "0ds"));
	
	/**
	 * Get the {@code DeviceInstance} property.
	 * 
	 * @see #DeviceInstance
	 */
	public BIrmParameter getDeviceInstance()
	{
		return (BIrmParameter) get(DeviceInstance);
	}
	
	/**
	 * Set the {@code DeviceInstance} property.
	 * 
	 * @see #DeviceInstance
	 */
	public void setDeviceInstance(BIrmParameter v)
	{
		set(DeviceInstance, v, null);
	}
	//endregion
	
	//region Property "ObjectType"
	
	/**
	 * Slot for the {@code ObjectType} property.
	 * 
	 * @see #getObjectType
	 * @see #setObjectType
	 */
	public static final Property	ObjectType	= newProperty(0, BIrmParameter.tryMake("range=E:{AnalogOutput=1,AnalogValue=2,BinaryOutput=4,BinaryValue=5,MultistateOutput=14,MultistateValue=19}|default=e:1"), BFacets.make("opt", "1ds"));
	
	/**
	 * Get the {@code ObjectType} property.
	 * 
	 * @see #ObjectType
	 */
	public BIrmParameter getObjectType()
	{
		return (BIrmParameter) get(ObjectType);
	}
	
	/**
	 * Set the {@code ObjectType} property.
	 * 
	 * @see #ObjectType
	 */
	public void setObjectType(BIrmParameter v)
	{
		set(ObjectType, v, null);
	}
	//endregion
	
	//region Property "ObjectInstance"
	
	/**
	 * Slot for the {@code ObjectInstance} property.
	 * 
	 * @see #getObjectInstance
	 * @see #setObjectInstance
	 */
	public static final Property	ObjectInstance	= newProperty(0, BIrmParameter.tryMake("precision=i:0|min=i:0|max=i:4194302|default=i:0"), BFacets.make("opt", "2ds"));
	
	/**
	 * Get the {@code ObjectInstance} property.
	 * 
	 * @see #ObjectInstance
	 */
	public BIrmParameter getObjectInstance()
	{
		return (BIrmParameter) get(ObjectInstance);
	}
	
	/**
	 * Set the {@code ObjectInstance} property.
	 * 
	 * @see #ObjectInstance
	 */
	public void setObjectInstance(BIrmParameter v)
	{
		set(ObjectInstance, v, null);
	}
	//endregion
	
	//region Property "PropertyId"
	
	/**
	 * Slot for the {@code PropertyId} property.
	 * 
	 * @see #getPropertyId
	 * @see #setPropertyId
	 */
	public static final Property	PropertyId	= newProperty(0, BIrmParameter.tryMake("range=E:{PresentValue=85}|default=e:85"), BFacets.make("opt", "3ds"));
	
	/**
	 * Get the {@code PropertyId} property.
	 * 
	 * @see #PropertyId
	 */
	public BIrmParameter getPropertyId()
	{
		return (BIrmParameter) get(PropertyId);
	}
	
	/**
	 * Set the {@code PropertyId} property.
	 * 
	 * @see #PropertyId
	 */
	public void setPropertyId(BIrmParameter v)
	{
		set(PropertyId, v, null);
	}
	//endregion
	
	//region Property "Priority"
	
	/**
	 * Slot for the {@code Priority} property.
	 * 
	 * @see #getPriority
	 * @see #setPriority
	 */
	public static final Property	Priority	= newProperty(0, BIrmParameter.tryMake("precision=i:0|min=f:0.0|max=f:16.0|default=f:10.0"), BFacets.make("opt", "4ds"));
	
	/**
	 * Get the {@code Priority} property.
	 * 
	 * @see #Priority
	 */
	public BIrmParameter getPriority()
	{
		return (BIrmParameter) get(Priority);
	}
	
	/**
	 * Set the {@code Priority} property.
	 * 
	 * @see #Priority
	 */
	public void setPriority(BIrmParameter v)
	{
		set(Priority, v, null);
	}
	//endregion
	
	//region Property "ArrayIndex"
	
	/**
	 * Slot for the {@code ArrayIndex} property.
	 * 
	 * @see #getArrayIndex
	 * @see #setArrayIndex
	 */
	public static final Property	ArrayIndex	= newProperty(5, BIrmParameter.tryMake("precision=i:0|min=f:-1.0|max=f:255.0|default=f:-1.0"), BFacets.make("opt", "5ds"));
	
	/**
	 * Get the {@code ArrayIndex} property.
	 * 
	 * @see #ArrayIndex
	 */
	public BIrmParameter getArrayIndex()
	{
		return (BIrmParameter) get(ArrayIndex);
	}
	
	/**
	 * Set the {@code ArrayIndex} property.
	 * 
	 * @see #ArrayIndex
	 */
	public void setArrayIndex(BIrmParameter v)
	{
		set(ArrayIndex, v, null);
	}
	//endregion
	
	//region Property "SendTimeInterval"
	
	/**
	 * Slot for the {@code SendTimeInterval} property.
	 * 
	 * @see #getSendTimeInterval
	 * @see #setSendTimeInterval
	 */
	public static final Property	SendTimeInterval	= newProperty(0, BIrmParameter.tryMake("default=i:0"), BFacets.make("opt", "6ds"));
	
	/**
	 * Get the {@code SendTimeInterval} property.
	 * 
	 * @see #SendTimeInterval
	 */
	public BIrmParameter getSendTimeInterval()
	{
		return (BIrmParameter) get(SendTimeInterval);
	}
	
	/**
	 * Set the {@code SendTimeInterval} property.
	 * 
	 * @see #SendTimeInterval
	 */
	public void setSendTimeInterval(BIrmParameter v)
	{
		set(SendTimeInterval, v, null);
	}
	//endregion
	
	//region Property "SendOnDelta"
	
	/**
	 * Slot for the {@code SendOnDelta} property.
	 * 
	 * @see #getSendOnDelta
	 * @see #setSendOnDelta
	 */
	public static final Property	SendOnDelta	= newProperty(0, BIrmParameter.tryMake("precision=i:1|default=f:0.5"), BFacets.make("opt", "7ds"));
	
	/**
	 * Get the {@code SendOnDelta} property.
	 * 
	 * @see #SendOnDelta
	 */
	public BIrmParameter getSendOnDelta()
	{
		return (BIrmParameter) get(SendOnDelta);
	}
	
	/**
	 * Set the {@code SendOnDelta} property.
	 * 
	 * @see #SendOnDelta
	 */
	public void setSendOnDelta(BIrmParameter v)
	{
		set(SendOnDelta, v, null);
	}
	//endregion
	
	//region Property "InitialValue"
	
	/**
	 * Slot for the {@code InitialValue} property.
	 * 
	 * @see #getInitialValue
	 * @see #setInitialValue
	 */
	public static final Property	InitialValue	= newProperty(0, BIrmParameter.tryMake("precision=i:1|default=f:0.0"), BFacets.make("opt", "8ds"));
	
	/**
	 * Get the {@code InitialValue} property.
	 * 
	 * @see #InitialValue
	 */
	public BIrmParameter getInitialValue()
	{
		return (BIrmParameter) get(InitialValue);
	}
	
	/**
	 * Set the {@code InitialValue} property.
	 * 
	 * @see #InitialValue
	 */
	public void setInitialValue(BIrmParameter v)
	{
		set(InitialValue, v, null);
	}
	//endregion
	
	//region Property "BacnetObjectInstance"
	
	/**
	 * Slot for the {@code BacnetObjectInstance} property.
	 * 
	 * @see #getBacnetObjectInstance
	 * @see #setBacnetObjectInstance
	 */
	public static final Property	BacnetObjectInstance	= newProperty(0, BIrmParameter.tryMake("precision=i:0|min=f:1.0|max=f:4194301.0|default=i:1"), BFacets.make("opt", "9s"));
	
	/**
	 * Get the {@code BacnetObjectInstance} property.
	 * 
	 * @see #BacnetObjectInstance
	 */
	@Override
	public BIrmParameter getBacnetObjectInstance()
	{
		return (BIrmParameter) get(BacnetObjectInstance);
	}
	
	/**
	 * Set the {@code BacnetObjectInstance} property.
	 * 
	 * @see #BacnetObjectInstance
	 */
	public void setBacnetObjectInstance(BIrmParameter v)
	{
		set(BacnetObjectInstance, v, null);
	}
	//endregion
	
	//region Property "EnableReliability"
	
	/**
	 * Slot for the {@code EnableReliability} property.
	 * 
	 * @see #getEnableReliability
	 * @see #setEnableReliability
	 */
	public static final Property	EnableReliability	= newProperty(5, BIrmParameter.tryMake("range=E:{false=0,true=1}|default=e:0"), BFacets.make("opt", "10ds"));
	
	/**
	 * Get the {@code EnableReliability} property.
	 * 
	 * @see #EnableReliability
	 */
	public BIrmParameter getEnableReliability()
	{
		return (BIrmParameter) get(EnableReliability);
	}
	
	/**
	 * Set the {@code EnableReliability} property.
	 * 
	 * @see #EnableReliability
	 */
	public void setEnableReliability(BIrmParameter v)
	{
		set(EnableReliability, v, null);
	}
	//endregion
	
	//region Property "previousBacnetObjectInstance"
	
	/**
	 * Slot for the {@code previousBacnetObjectInstance} property.
	 * 
	 * @see #getPreviousBacnetObjectInstance
	 * @see #setPreviousBacnetObjectInstance
	 */
	public static final Property	previousBacnetObjectInstance	= newProperty(7, 0x00, null);
	
	/**
	 * Get the {@code previousBacnetObjectInstance} property.
	 * 
	 * @see #previousBacnetObjectInstance
	 */
	public int getPreviousBacnetObjectInstance()
	{
		return getInt(previousBacnetObjectInstance);
	}
	
	/**
	 * Set the {@code previousBacnetObjectInstance} property.
	 * 
	 * @see #previousBacnetObjectInstance
	 */
	public void setPreviousBacnetObjectInstance(int v)
	{
		setInt(previousBacnetObjectInstance, v, null);
	}
	//endregion
	
	//region Action "setParametersToDefault"

	/**
	 * Slot for the {@code setParametersToDefault} action.
	 *
	 * @see #setParametersToDefault()
	 */
	public static final Action setParametersToDefault = newAction(0, null);

	/**
	 * Invoke the {@code setParametersToDefault} action.
	 *
	 * @see #setParametersToDefault
	 */
	public void setParametersToDefault()
	{
		invoke(setParametersToDefault, null, null);
	}
	//endregion

	//region Action "resetOverrides"

	/**
	 * Slot for the {@code resetOverrides} action.
	 *
	 * @see #resetOverrides()
	 */
	public static final Action resetOverrides = newAction(0, null);

	/**
	 * Invoke the {@code resetOverrides} action.
	 *
	 * @see #resetOverrides
	 */
	public void resetOverrides()
	{
		invoke(resetOverrides, null, null);
	}
	//endregion

	@Override
	public Type getType()
	{
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BRefOut.class);

	// This is the width of the interval field. At 16 bits the largest value is 65535, which
	// matches the max facet on that field.
	private static final int TIME_INTERVAL_BIT_LEN = 16;

    // These define how the packed SendTimeInterval value is split into editable fields. Bits 0 to
    // 15 hold the interval, which is limited to 1 to 65535 and defaults to 10. Bit 31 holds the
    // unit, where 0 means "min" and 1 means "sec", and the default is 0, that is minutes.
    private static final IrmParamFieldDefinition[] sendTimeIntervalFields =
	{
		new IrmParamFieldDefinition(IrmParamFieldType.INT_FIELD, SlotPath.escape("Time Interval"), 0 , TIME_INTERVAL_BIT_LEN, BFacets.makeInt(1, 65535), 10),
		new IrmParamFieldDefinition(IrmParamFieldType.ENUM_FIELD, SlotPath.escape("Time Interval Unit"), 31, 1, BFacets.makeEnum(BEnumRange.make(new int[] { 0, 1 }, new String[] { "min", "sec" })), 0x00)
	};

	@Override
	public void started() throws Exception
	{
		super.started();
		// Field creation and seeding of the fallback happen only inside a running station. Outside
		// a station, started() does only the base-class work.
		if (!Sys.isStation())
		{
			return;
		}
		createParamFields();
		
		// This seeds the fallback value at start-up. Without it, a first failed change would roll
		// back to the property default of 0, which lies below the parameter's own minimum of 1.
		BInteger boID = (BInteger) getBacnetObjectInstance().getValue();
		setPreviousBacnetObjectInstance(boID.getInt());
	}
	
	private void createParamFields()
	{
		// The fields are created only if the "Send Time Interval" child is not already present.
		// This keeps repeated starts, or a block loaded with its fields already saved, from
		// creating them a second time.
		if (null == get(SlotPath.escape("Send Time Interval")))
		{
			BIrmParameterFields.createFields(this, SlotPath.escape("Send Time Interval"), SendTimeInterval, sendTimeIntervalFields);
		}
	}

	@Override
	public void changed(Property property, Context cx)
	{
		super.changed(property, cx);
		// Changes made while the component is not running, such as those applied while it loads,
		// skip validation and rollback.
		if (!isRunning())
		{
			return;
		}
		try
		{
			if (property.equals(BacnetObjectInstance))
			{	
				// This validates the new instance and updates the count the control manager keeps.
				// It may throw IrmProgramException, which triggers the rollback below.
				nx().getControlManager().validateBOIDAndUpdateMaxCountProperty(this); 
				BInteger boID = (BInteger) getBacnetObjectInstance().getValue();
				// The last accepted instance is recorded only after validation succeeds, so that
				// the catch block below always has a value that passed validation to fall back to.
				// Moving this line above the validation call would overwrite the fallback with the
				// rejected value.
				setPreviousBacnetObjectInstance(boID.getInt());
			}
		}
		catch (IrmProgramException e)
		{
			// restore the last accepted instance before passing the error on
			int boID = getPreviousBacnetObjectInstance();
			// This puts the last accepted instance back before the exception leaves, so the block
			// never keeps a BACnet object instance that the control manager rejected.
			getBacnetObjectInstance().setValue(BInteger.make(boID));
			// The exception is rethrown after the rollback so the caller still sees the failure.
			// Because it propagates, the Description handling below never runs for this change.
			throw e;
		}
		
		// Description changes are handed on after the BacnetObjectInstance check. This step is not
		// reached when that check rethrows, but the two cases never share one property change.
		if (property.equals(Description))
		{
			BacnetObjectsConstants.handleDescriptionPropertyChange(getDescription(), this);
		}
	}

	@Override
    public void descendantsStarted() throws Exception
    {
        super.descendantsStarted();
        // This clears the read-only state on the BacnetObjectInstance child slot, which is found
        // by the escaped display name of the parameter. The step runs on every descendantsStarted,
        // so the slot stays editable after each load.
        ComponentHelper.removeReadOnly(getBacnetObjectInstance(), getBacnetObjectInstance().getProperty(SlotPath.escape(getBacnetObjectInstance().getDisplayName(null))));

		//Blocks saved by tools older than this version get the DeviceInstance max limit raised to 4194303.
        String newDeviceInstanceSupVer = "4.8.0.2.2.2.5";
        BHonVersion newDevInsttoolVersion =new BHonVersion(newDeviceInstanceSupVer);
    	// Only blocks whose tool version compares lower than 4.8.0.2.2.2.5 get the raised limit.
    	// Blocks at that version or newer keep their saved facets unchanged.
    	if(getToolVersion().compareToolVersion(newDevInsttoolVersion) < 0) {	
			BIrmParameter param = getDeviceInstance();
			// The facet is set on the child slot whose name is the escaped display name of the
			// DeviceInstance parameter, not on the DeviceInstance property itself.
			Slot slotDeviceInstance = param.getSlot(SlotPath.escape(getDeviceInstance().getDisplayName(null)));
		    BFacets oldFacet = param.getSlotFacets(slotDeviceInstance);
			// The max value from the second BFacets replaces the old max in the merged set, and
			// every other old facet is kept. For example, an old set of min=0 and max=4194302
			// becomes min=0 and max=4194303.
			BFacets newFacets =  BFacets.make(oldFacet,BFacets.make("max",4194303));
			param.setFacets(slotDeviceInstance, newFacets);
		}
		
    }
	
	@Override
	public String toString(Context context)
	{
		// The BACnet object instance is appended so that blocks of the same type can be told apart
		// in their text form.
		return super.toString(context) + ":" + getBacnetObjectInstance(); //$NON-NLS-1$
	}
	
	// This returns whatever BacnetObjectsConstants.validateDescription builds for the current
	// Description. Callers inspect the returned StringBuilder rather than a boolean.
	public StringBuilder isDescriptionValidForBacnetObjects()
	{
		return BacnetObjectsConstants.validateDescription(getDescription(), this);
	}
	
	
}
