/*
 * A Niagara function block that describes one BACnet reference: a set of IrmParameter settings
 * name a device instance, object type, object instance, property, array index, poll settings and
 * initial value, while Out, StatusFlags, OutOfService and Units carry the block's outputs. Startup
 * runs in a station only: it builds the bit fields inside PollRate, records the current
 * BacnetObjectInstance as the last accepted value and makes sure an OutSave entry exists for Out.
 * Later edits to BacnetObjectInstance go through the control manager, and
 * previousBacnetObjectInstance is the shared state that lets a rejected edit be rolled back. After
 * children start, descendantsStarted clears read-only on the object-instance value and may widen
 * the DeviceInstance maximum.
 */
package com.honeywell.irm.bacnetobjects;

import com.honeywell.irmnano.exception.IrmProgramException;
import com.honeywell.irmnano.fbfactory.BIrmParameter;
import com.honeywell.irmnano.fbfactory.BIrmParameterFields;
import com.honeywell.irmnano.fbfactory.BNanoFunctionBlock;
import com.honeywell.irmnano.fbfactory.BOutSaveFields;
import com.honeywell.irmnano.util.ComponentHelper;
import com.honeywell.irmnano.util.IrmParamFieldDefinition;
import com.honeywell.irmnano.util.IrmParamFieldType;
import com.honeywell.irmnano.util.OutSaveFieldDefinition;
import com.honeywell.versionmanager.BHonVersion;

import javax.baja.bacnet.enums.BBacnetEngineeringUnits;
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
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

//@formatter:off
@NiagaraType
@NiagaraActions(
        {
                // Both actions are also declared as Action slots below; these entries keep the
                // annotation block in step with that generated code.
                @NiagaraAction(name = "setParametersToDefault"),
                @NiagaraAction(name = "resetOverrides")
        }
)
@NiagaraProperties({
        // The annotation list mirrors the hand-written Property constants below, so a default,
        // flag or facet changed in one place must also be changed in the other.
        @NiagaraProperty(
                name = "icon",
                type = "baja:Icon",
                defaultValue = "BIcon.make(BFbFactory.ICONS + \"icon_square_numeric.png\")",
                flags = 7
        ),
        @NiagaraProperty(
                name = "fbType",
                type = "baja:Integer",
                defaultValue = "BInteger.make(BFbFactory.FAMILY_ID << 16 | 270)",
                flags = 5
        ),
        @NiagaraProperty(
                name = "fperm",
                type = "baja:Integer",
                defaultValue = "BInteger.make(1)",
                flags = 5
        ),

        @NiagaraProperty(
                name = "Description",
                type = "baja:String",
                defaultValue = ""
        ),

        @NiagaraProperty(name = "Out", type = "baja:StatusNumeric", defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)", flags = 268435723),
        @NiagaraProperty(name = "StatusFlags",        type = "baja:StatusNumeric",    defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",        flags = 268435723),
        @NiagaraProperty(name = "OutOfService",       type = "baja:StatusBoolean",    defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",     flags = 268435719),
        @NiagaraProperty(
                name = "Units",
                type = "baja:BacnetEngineeringUnits",
                defaultValue = "BBacnetEngineeringUnits.noUnits",
                flags = 268435723
        ),

        @NiagaraProperty(name = "DeviceInstance",       type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"precision=i:0|min=i:0|max=i:4194303|default=i:4194303\")",                         facets = @Facet(name = "\"opt\"", value = "\"0ds\"")),
        @NiagaraProperty(name = "ObjectType",           type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"range=E:{AnalogInput=0,AnalogOutput=1,AnalogValue=2,BinaryInput=3,BinaryOutput=4,BinaryValue=5,MultistateInput=13,MultistateOutput=14,MultistateValue=19}|default=e:0\")", facets = @Facet(name = "\"opt\"", value = "\"1ds\"")),
        @NiagaraProperty(name = "ObjectInstance",       type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"precision=i:0|min=i:0|max=i:4194302|default=i:0\")",                       facets = @Facet(name = "\"opt\"", value = "\"2ds\"")),
        @NiagaraProperty(name = "PropertyId",           type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"range=E:{PresentValue=85}|default=e:85\")",                                     facets = @Facet(name = "\"opt\"", value = "\"3ds\"")),
        @NiagaraProperty(name = "ArrayIndex",           type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"precision=i:0|min=f:-1.0|max=f:255.0|default=f:-1.0\")",                      facets = @Facet(name = "\"opt\"", value = "\"4ds\""), flags = 5),
        @NiagaraProperty(name = "PollRate",             type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"default=i:0\")",                                                                facets = @Facet(name = "\"opt\"", value = "\"5ds\"")),
        @NiagaraProperty(name = "InitialValue",         type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"precision=i:1|default=f:0.0\")",                                                 facets = @Facet(name = "\"opt\"", value = "\"6ds\"")),
        @NiagaraProperty(name = "BacnetObjectInstance", type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"precision=i:0|min=f:1.0|max=f:4194301.0|default=i:1\")",                          facets = @Facet(name = "\"opt\"", value = "\"7s\"")),
        @NiagaraProperty(name = "EnableReliability",    type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"range=E:{false=0,true=1}|default=e:0\")", facets = @Facet(name = "\"opt\"", value = "\"8ds\""), flags = 5),
        @NiagaraProperty(name = "previousBacnetObjectInstance", type = "int", defaultValue = "0", flags = 7),
        @NiagaraProperty(name = "outSave", type = "baja:OutSaveFields", defaultValue = "new BOutSaveFields()")

})
public class BRefIn extends BNanoFunctionBlock
{

    //region Properties
    public static final Property icon = newProperty(7, BIcon.make("module://honIrmControl/res/icon_square_numeric.png"), null);

    public BIcon getIcon()
    {
        return (BIcon) get(icon);
    }

    public void setIcon(BIcon v)
    {
        set(icon, v, null);
    }

    // The literal holds 0x00c8 in the upper 16 bits and 0x010e (270) in the lower 16, which is the
    // layout FAMILY_ID << 16 | 270 describes in the annotation.
    public static final Property fbType = newProperty(5, 0x00c8010e, null);

    public int getFbType()
    {
        return getInt(fbType);
    }

    public void setFbType(int v)
    {
        setInt(fbType, v, null);
    }

    public static final Property fperm = newProperty(5, 1, null);

    public int getFperm()
    {
        return getInt(fperm);
    }

    public void setFperm(int v)
    {
        setInt(fperm, v, null);
    }

    public static final Property Description = newProperty(0, "", null);

    public String getDescription()
    {
        return getString(Description);
    }

    public void setDescription(String v)
    {
        setString(Description, v, null);
    }

    public static final Property Out = newProperty(268435723, new BStatusNumeric(0, BStatus.nullStatus), null);

    public BStatusNumeric getOut()
    {
        return (BStatusNumeric) get(Out);
    }

    public void setOut(BStatusNumeric v)
    {
        set(Out, v, null);
    }

    public static final Property StatusFlags = newProperty(268435723, new BStatusNumeric(0, BStatus.nullStatus), null);

    public BStatusNumeric getStatusFlags()
    {
        return (BStatusNumeric) get(StatusFlags);
    }

    public void setStatusFlags(BStatusNumeric v)
    {
        set(StatusFlags, v, null);
    }

    public static final Property OutOfService = newProperty(268435719, new BStatusBoolean(false, BStatus.nullStatus), null);

    public BStatusBoolean getOutOfService()
    {
        return (BStatusBoolean) get(OutOfService);
    }

    public void setOutOfService(BStatusBoolean v)
    {
        set(OutOfService, v, null);
    }

    public static final Property Units = newProperty(268435723, BBacnetEngineeringUnits.noUnits, null);

    public BBacnetEngineeringUnits getUnits()
    {
        return (BBacnetEngineeringUnits) get(Units);
    }

    public void setUnits(BBacnetEngineeringUnits v)
    {
        set(Units, v, null);
    }

    // Range is 0 to 4194303 (2^22 - 1), and the default sits at that upper end; the opt facet
    // strings "0ds" to "8ds" and "7s" number the parameters 0 to 8.
    public static final Property DeviceInstance = newProperty(0, BIrmParameter.tryMake("precision=i:0|min=i:0|max=i:4194303|default=i:4194303"), BFacets.make("opt", "0ds"));

    public BIrmParameter getDeviceInstance()
    {
        return (BIrmParameter) get(DeviceInstance);
    }

    public void setDeviceInstance(BIrmParameter v)
    {
        set(DeviceInstance, v, null);
    }

    // Only these nine codes can be chosen; the numbering skips from 5 to 13 and from 14 to 19, so
    // a code cannot be read as a position in the list.
    public static final Property ObjectType = newProperty(0, BIrmParameter.tryMake("range=E:{AnalogInput=0,AnalogOutput=1,AnalogValue=2,BinaryInput=3,BinaryOutput=4,BinaryValue=5,MultistateInput=13,MultistateOutput=14,MultistateValue=19}|default=e:0"), BFacets.make("opt", "1ds"));

    public BIrmParameter getObjectType()
    {
        return (BIrmParameter) get(ObjectType);
    }

    public void setObjectType(BIrmParameter v)
    {
        set(ObjectType, v, null);
    }

    // Object instances run from 0 to 4194302, one below the device-instance maximum.
    public static final Property ObjectInstance = newProperty(0, BIrmParameter.tryMake("precision=i:0|min=i:0|max=i:4194302|default=i:0"), BFacets.make("opt", "2ds"));

    public BIrmParameter getObjectInstance()
    {
        return (BIrmParameter) get(ObjectInstance);
    }

    public void setObjectInstance(BIrmParameter v)
    {
        set(ObjectInstance, v, null);
    }

    // The enum has a single entry, so PresentValue (85) is the only property that can be
    // referenced.
    public static final Property PropertyId = newProperty(0, BIrmParameter.tryMake("range=E:{PresentValue=85}|default=e:85"), BFacets.make("opt", "3ds"));

    public BIrmParameter getPropertyId()
    {
        return (BIrmParameter) get(PropertyId);
    }

    public void setPropertyId(BIrmParameter v)
    {
        set(PropertyId, v, null);
    }

    // Array index runs from -1 to 255 and defaults to -1; precision 0 shows it as a whole number
    // although the bounds are given as floats.
    public static final Property ArrayIndex = newProperty(5, BIrmParameter.tryMake("precision=i:0|min=f:-1.0|max=f:255.0|default=f:-1.0"), BFacets.make("opt", "4ds"));

    public BIrmParameter getArrayIndex()
    {
        return (BIrmParameter) get(ArrayIndex);
    }

    public void setArrayIndex(BIrmParameter v)
    {
        set(ArrayIndex, v, null);
    }

    // Holds the packed value that the Mode, Poll Rate and Poll Rate Unit child fields created from
    // pollRateFields are built from.
    public static final Property PollRate = newProperty(0, BIrmParameter.tryMake("default=i:0"), BFacets.make("opt", "5ds"));

    public BIrmParameter getPollRate()
    {
        return (BIrmParameter) get(PollRate);
    }

    public void setPollRate(BIrmParameter v)
    {
        set(PollRate, v, null);
    }

    public static final Property InitialValue = newProperty(0, BIrmParameter.tryMake("precision=i:1|default=f:0.0"), BFacets.make("opt", "6ds"));

    public BIrmParameter getInitialValue()
    {
        return (BIrmParameter) get(InitialValue);
    }

    public void setInitialValue(BIrmParameter v)
    {
        set(InitialValue, v, null);
    }

    // Limited to 1 through 4194301, with a default of 1; changed() validates every edit, and this
    // is the only parameter with the "7s" opt facet rather than a "ds" one.
    public static final Property BacnetObjectInstance = newProperty(0, BIrmParameter.tryMake("precision=i:0|min=f:1.0|max=f:4194301.0|default=i:1"), BFacets.make("opt", "7s"));

    @Override
    public BIrmParameter getBacnetObjectInstance()
    {
        return (BIrmParameter)get(BacnetObjectInstance);
    }

    public void setBacnetObjectInstance(BIrmParameter v)
    {
        set(BacnetObjectInstance, v, null);
    }

    public static final Property EnableReliability = newProperty(5, BIrmParameter.tryMake("range=E:{false=0,true=1}|default=e:0"), BFacets.make("opt", "8ds"));

    public BIrmParameter getEnableReliability()
    {
        return (BIrmParameter) get(EnableReliability);
    }

    public void setEnableReliability(BIrmParameter v)
    {
        set(EnableReliability, v, null);
    }

    // Last BacnetObjectInstance value that was accepted. It is set in started() and after each
    // successful validation in changed(), and it is written back to the parameter when validation
    // throws.
    public static final Property previousBacnetObjectInstance = newProperty(7, 0, null);

    public int getPreviousBacnetObjectInstance()
    {
        return getInt(previousBacnetObjectInstance);
    }

    public void setPreviousBacnetObjectInstance(int v)
    {
        setInt(previousBacnetObjectInstance, v, null);
    }

    public static final Property outSave = newProperty(0, new BOutSaveFields(), null);

    public BOutSaveFields getOutSave() { return (BOutSaveFields) get(outSave); }

    public void setOutSave(BOutSaveFields v) { set(outSave, v, null); }
    //endregion

    //region Actions
    public static final Action setParametersToDefault = newAction(0, null);

    @SuppressWarnings("WeakerAccess")
    public void setParametersToDefault()
    {
        // Goes through invoke so the call is dispatched as a Niagara action and not run directly
        // on the caller's thread.
        invoke(setParametersToDefault, null, null);
    }

    public static final Action resetOverrides = newAction(0, null);

    @SuppressWarnings("WeakerAccess")
    public void resetOverrides()
    {
        invoke(resetOverrides, null, null);
    }
    //endregion

    //region Type
    @Override
    public Type getType()
    {
        return TYPE;
    }

    @SuppressWarnings("unused")
    public static final Type TYPE = Sys.loadType(BRefIn.class);
    //endregion

    private static final int POLL_RATE_BIT_LEN = 16;
    // Used both as the display name of the 16-bit field and, after escaping, as the slot name that
    // createParamFields() checks for.
    private static final String POLL_RATE = "Poll Rate";
    // Each row gives a field type, an escaped slot name, a position, a width, facets and a
    // default. Poll Rate is POLL_RATE_BIT_LEN wide at 0 with a range of 1 to 65535 and a default
    // of 10, while Mode (COV/Polling) and Poll Rate Unit (min/sec) are each one wide at 31 and 30,
    // so no two fields share a position.
    private static final IrmParamFieldDefinition[] pollRateFields = new IrmParamFieldDefinition[]{
		    new IrmParamFieldDefinition(IrmParamFieldType.ENUM_FIELD, SlotPath.escape("Mode"), 	31, 1, 			BFacets.makeEnum(BEnumRange.make(new int[]{0,1}, new String[]{"COV", "Polling"})), 0),
		    new IrmParamFieldDefinition(IrmParamFieldType.INT_FIELD, 	SlotPath.escape(POLL_RATE), 0, 	POLL_RATE_BIT_LEN, 	BFacets.makeInt(1, 65535), 10),
		    new IrmParamFieldDefinition(IrmParamFieldType.ENUM_FIELD, SlotPath.escape("Poll Rate Unit"),30, 1, BFacets.makeEnum(BEnumRange.make(new int[]{0,1}, new String[]{"min", "sec"})), 0),
    };
    //--------------------------------------------------------------------------
    // Lifecycle
    //--------------------------------------------------------------------------
    @Override
    public void started() throws Exception
    {
        // The base start must run first, because everything below reads parameters and slots that
        // are expected to be in place.
        super.started();

        // Outside a station (for example offline in a tool) none of the slot creation or baseline
        // recording below happens.
        if(!Sys.isStation()) return;

        createParamFields();

        // The cast assumes the parameter holds a BInteger, as its "default=i:1" setting gives;
        // this value becomes the rollback baseline used by changed().
        BInteger boID = (BInteger)getBacnetObjectInstance().getValue();
        setPreviousBacnetObjectInstance(boID.getInt());

        // Check and create OutSave Fields
        checkAndCreateOutSaveFields();
    }

    //--------------------------------------------------------------------------
    // Create Param Fields
    //--------------------------------------------------------------------------
    private void createParamFields()
    {
        // Fields are created only when no child named with the escaped "Poll Rate" exists, so a
        // restart does not add them a second time; the lookup must use the same escaping as the
        // name passed to createFields.
        if (null == get(SlotPath.escape(POLL_RATE)))
        {
            BIrmParameterFields.createFields(this, SlotPath.escape(POLL_RATE), PollRate, pollRateFields);
        }
    }
    //--------------------------------------------------------------------------
    // Change
    //--------------------------------------------------------------------------
    @Override
    public void changed(Property property, Context cx)
    {
        // Returns early while the component is not running, so property loads during startup do
        // not cause validation.
        super.changed(property, cx);

        if(!isRunning()) return;

        try
        {
            // Only BacnetObjectInstance edits are validated. If the control manager accepts the
            // value, it becomes the new baseline.
            if (property.equals(BacnetObjectInstance))
            {
                nx().getControlManager().validateBOIDAndUpdateMaxCountProperty(this);
                BInteger boID = (BInteger)getBacnetObjectInstance().getValue();
                setPreviousBacnetObjectInstance(boID.getInt());
            }
        }
        catch (IrmProgramException e)
        {
            // Rollback example: with a baseline of 5, an edit to 7 that the control manager
            // rejects sets the parameter back to 5 and then rethrows, so the caller still sees the
            // failure.
            int boID = getPreviousBacnetObjectInstance();
            getBacnetObjectInstance().setValue(BInteger.make(boID));
            throw e;
        }

        // Description is handled after the try block, so a rejected BacnetObjectInstance edit,
        // which rethrows, never reaches this check. That is harmless because a single call carries
        // only one property.
        if (property.equals(Description))
        {
            BacnetObjectsConstants.handleDescriptionPropertyChange(getDescription(), this);
        }
    }

    @Override
    public void descendantsStarted() throws Exception
    {
        super.descendantsStarted();
        // Remove readOnly for properties
        ComponentHelper.removeReadOnly(getBacnetObjectInstance(), getBacnetObjectInstance().getProperty(SlotPath.escape(getBacnetObjectInstance().getDisplayName(null))));
        String newDeviceInstanceSupVer = "4.8.0.2.2.2.5";
        BHonVersion newDevInsttoolVersion = new BHonVersion(newDeviceInstanceSupVer);
        // Only blocks whose tool version compares lower than 4.8.0.2.2.2.5 receive the facet
        // update; blocks at or above that version keep their stored facets.
        if (getToolVersion().compareToolVersion(newDevInsttoolVersion) < 0)
        {
            BIrmParameter param = getDeviceInstance();
            Slot slotDeviceInstance = param.getSlot(SlotPath.escape( getDeviceInstance().getDisplayName(null)));
            BFacets oldFacet = param.getSlotFacets(slotDeviceInstance);
            // BFacets.make(old, extra) keeps every existing facet and replaces only "max", which
            // is set to 4194303 to match the range declared for DeviceInstance.
            BFacets newFacets = BFacets.make(oldFacet, BFacets.make("max", 4194303));
            param.setFacets(slotDeviceInstance, newFacets);
        }
    }

    //--------------------------------------------------------------------------
    // Accessors and Mutators
    //--------------------------------------------------------------------------
    @Override
    public String toString(Context context)
    {
        // Appends the BacnetObjectInstance parameter so two blocks of this type can be told apart
        // in listings and logs.
        return super.toString(context) + ":" + getBacnetObjectInstance();
    }

    public StringBuilder isDescriptionValidForBacnetObjects()
    {
        // Hands the current description and this block to the shared validator and returns its
        // StringBuilder result unchanged.
        return BacnetObjectsConstants.validateDescription(getDescription(), this);
    }

    //--------------------------------------------------------------------------
    // Private Methods
    //--------------------------------------------------------------------------
    // Create/Update OutSave fields in BOutSaveFields Component
    private void checkAndCreateOutSaveFields()
    {
        // The OutSave entry is named after Out's default display name, escaped, so it follows the
        // output's slot name and not any display name changed later.
        String outSlotName = SlotPath.escape(Out.getDefaultDisplayName(null));
        boolean defaultValue = false;
        // A single definition for Out, with a default of false, is passed along with createSlot
        // set to true.
        OutSaveFieldDefinition[] outSaveFields = {new OutSaveFieldDefinition(outSlotName, defaultValue)};
        boolean createSlot = true;
        BValue outSaveValue = get(outSave);

        // The instanceof test also covers a missing or replaced outSave value, and in either of
        // those cases nothing is created.
        if (outSaveValue instanceof BOutSaveFields)
        {
            BOutSaveFields outSaveField = (BOutSaveFields) outSaveValue;
            outSaveField.createOutSaveFields(createSlot, outSaveFields);
        }
    }
}
