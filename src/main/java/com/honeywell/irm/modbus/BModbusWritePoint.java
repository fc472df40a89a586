package com.honeywell.irm.modbus;

import com.honeywell.irmnano.fbfactory.BIrmParameter;
import com.honeywell.irmnano.fbfactory.BNanoFunctionBlock;
import com.honeywell.irmnano.fbfactory.BOutSaveFields;
import com.honeywell.irmnano.manager.BIrmControlManager;
import com.honeywell.irmnano.util.OutSaveFieldDefinition;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This FB represents a Modbus write point.
 * 
 */

@NiagaraType
@NiagaraActions(
{ @NiagaraAction(name = "setParametersToDefault"), @NiagaraAction(name = "resetOverrides") })
@NiagaraProperties(
{ @NiagaraProperty(
        name = "icon",
        type = "baja:Icon",
        defaultValue = "BIcon.make(BFbFactory.ICONS + \"icon_whatsthis.png\")",
        flags = 7),
  @NiagaraProperty(
          name = "fbType",
          type = "baja:Integer",
          flags = 5,
          defaultValue = "BInteger.make(BFbFactory.FAMILY_ID << 16 | 84)"),
  @NiagaraProperty(
              name = "fperm",
              type = "baja:Integer",
              flags = 5,
              defaultValue = "BInteger.make(1)"),
  @NiagaraProperty(
               name = "Out",
               type = "baja:StatusNumeric",
               flags = 268435723,
               defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)"),
  @NiagaraProperty(
               name = "OutCause",
               type = "baja:StatusNumeric",
               facets = @Facet(name = "BFacets.PRECISION", value = "0"),
               flags = 268435715,
               defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)"),
  @NiagaraProperty(
               name = "In",
               type = "baja:StatusNumeric",
               flags = 268435466,
               defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)"),
  @NiagaraProperty(
               name = "TempAddress",
               type = "baja:Integer",
               flags = 5,               
               defaultValue = "BInteger.make(0)"),               
  @NiagaraProperty(
              name = "WritePointType",
              type = "honIrmConfig:IrmParameter",
              facets = @Facet(name = "\"opt\"", value = "\"0ds\""),
              defaultValue = "BIrmParameter.tryMake(\"range=E:{WriteSingleCoil=5,WriteSingleRegister=6,WriteCoils=15,WriteMultipleRegisters=16}|default=e:5\")"),             
  @NiagaraProperty(
          name = "DeviceAddress",
          type = "honIrmConfig:IrmParameter",
          facets = @Facet(name = "\"opt\"", value = "\"1ds\""),
          flags = 1,
          defaultValue = "BIrmParameter.tryMake(\"default=i:0\")"),   
  
  @NiagaraProperty(
          name = "ByteOrder",
          type = "honIrmConfig:IrmParameter",
          facets = @Facet(name = "\"opt\"", value = "\"2ds\""),
          flags = 1,
          defaultValue = "BIrmParameter.tryMake(\"range=E:{BigEndian=0,LittleEndian=1,LittleEndianWithWordSwap=2,BigEndianWithWordSwap=3}|default=e:0\")"),
  @NiagaraProperty(
          name = "WritePointAddress",
          type = "honIrmConfig:IrmParameter",
          facets = @Facet(name = "\"opt\"", value = "\"3ds\""),          
          defaultValue = "BIrmParameter.tryMake(\"min=i:0|max=i:9999|default=i:0\")"),
  @NiagaraProperty(
              name = "SignificantChange",
              type = "honIrmConfig:IrmParameter",
              facets = @Facet(name = "\"opt\"", value = "\"4ds\""),              
              defaultValue = "BIrmParameter.tryMake(\"precision=i:1|default=f:0.0\")"),
  @NiagaraProperty(
              name = "DataFormat",
              type = "honIrmConfig:IrmParameter",
              facets = @Facet(name = "\"opt\"", value = "\"5ds\""),              
              defaultValue = "BIrmParameter.tryMake(\"range=E:{SingleBit=0,Int16=1,Uint16=2,Int32=3,Uint32=4,Float=5}|default=e:0\")"),
  @NiagaraProperty(
              name = "OperationMode",
              type = "honIrmConfig:IrmParameter",
              facets = @Facet(name = "\"opt\"", value = "\"6ds\""),              
              defaultValue = "BIrmParameter.tryMake(\"range=E:{DoNotSend=1,PeriodicSending=2}|default=e:2\")"),
  @NiagaraProperty(name = "outSave",
          type = "baja:OutSaveFields",
          defaultValue = "new BOutSaveFields()")

})
public class BModbusWritePoint extends BNanoFunctionBlock {

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    ////////////////////////////////////////////////////////////////
    // Property "icon"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code icon} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#getIcon
     * @see com.honeywell.irm.modbus.BModbusWritePoint#setIcon
     */
    public static final Property icon = newProperty(7, BIcon.make("module://honIrmControl/res/icon_whatsthis.png"), null);

    /**
     * Get the {@code icon} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#icon
     */
    public BIcon getIcon() {
        return (BIcon) get(icon);
    }

    /**
     * Set the {@code icon} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#icon
     */
    public void setIcon(final BIcon v) {
        set(icon, v, null);
    }

    ////////////////////////////////////////////////////////////////
    // Property "fbType"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code fbType} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#getFbType
     * @see com.honeywell.irm.modbus.BModbusWritePoint#setFbType
     */
    public static final Property fbType = newProperty(5, BInteger.make(13107284).getInt(), null);

    /**
     * Get the {@code fbType} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#fbType
     */
    public int getFbType() {
        return getInt(fbType);
    }

    /**
     * Set the {@code fbType} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#fbType
     */
    public void setFbType(final int v) {
        setInt(fbType, v, null);
    }

    ////////////////////////////////////////////////////////////////
    // Property "fperm"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code fperm} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#getFperm
     * @see com.honeywell.irm.modbus.BModbusWritePoint#setFperm
     */
    public static final Property fperm = newProperty(5, BInteger.make(1).getInt(), null);

    /**
     * Get the {@code fperm} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#fperm
     */
    public int getFperm() {
        return getInt(fperm);
    }

    /**
     * Set the {@code fperm} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#fperm
     */
    public void setFperm(final int v) {
        setInt(fperm, v, null);
    }
    ////////////////////////////////////////////////////////////////
    // Property "Out"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code Out} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#getOut
     * @see com.honeywell.irm.modbus.BModbusWritePoint#setOut
     */
    public static final Property Out = newProperty(268435723, new BStatusNumeric(0.0, BStatus.nullStatus), null);

    /**
     * Get the {@code Out} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#Out
     */
    public BStatusNumeric getOut() {
        return (BStatusNumeric) get(Out);
    }

    /**
     * Set the {@code Out} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#Out
     */
    public void setOut(final BStatusNumeric v) {
        set(Out, v, null);
    }

    ////////////////////////////////////////////////////////////////
    // Property "OutCause"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code OutCause} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#getOutCause
     * @see com.honeywell.irm.modbus.BModbusWritePoint#setOutCause
     */
    public static final Property OutCause = newProperty(268435715, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.PRECISION, 0));

    /**
     * Get the {@code OutCause} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#OutCause
     */
    public BStatusNumeric getOutCause() {
        return (BStatusNumeric) get(OutCause);
    }

    /**
     * Set the {@code OutCause} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#OutCause
     */
    public void setOutCause(final BStatusNumeric v) {
        set(OutCause, v, null);
    }
    ////////////////////////////////////////////////////////////////
    // Property "In"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code In} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#getIn
     * @see com.honeywell.irm.modbus.BModbusWritePoint#setIn
     */
    public static final Property In = newProperty(268435466, new BStatusNumeric(0.0, BStatus.nullStatus), null);

    /**
     * Get the {@code In} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#In
     */
    public BStatusNumeric getIn() {
        return (BStatusNumeric) get(In);
    }

    /**
     * Set the {@code In} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#In
     */
    public void setIn(final BStatusNumeric v) {
        set(In, v, null);
    }
    
    //////////////////////////////////////////////////////////////////
    // Property "TempAddress"
    //////////////////////////////////////////////////////////////////

       /**
        * Slot for the {@code TempAddress} property.
        * @see com.honeywell.irm.modbus.BModbusWritePoint#getTempAddress
        * @see com.honeywell.irm.modbus.BModbusWritePoint#setTempAddress
        */
       public static final Property TempAddress = newProperty(5,BInteger.make(0).getInt(),null);

       public int getTempAddress() { return getInt(TempAddress); }
       public void setTempAddress(int v) { setInt(TempAddress, v,null); }
       
    ////////////////////////////////////////////////////////////////
    // Property "WritePointType"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code WritePointType} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#getWritePointType
     * @see com.honeywell.irm.modbus.BModbusWritePoint#setWritePointType
     */
    public static final Property WritePointType = newProperty(0, BIrmParameter.tryMake("range=E:{WriteSingleCoil=5,WriteSingleRegister=6,WriteCoils=15,WriteMultipleRegisters=16}|default=e:5"),BFacets.make("opt", "0ds"));

    /**
     * Get the {@code WritePointType} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#WritePointType
     */
    public BIrmParameter getWritePointType() {
        return (BIrmParameter) get(WritePointType);
    }

    /**
     * Set the {@code WritePointType} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#WritePointType
     */
    public void setWritePointType(final BIrmParameter v) {
        set(WritePointType, v, null);
    }

    ////////////////////////////////////////////////////////////////
    // Property "DeviceAddress"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code DeviceAddress} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#getDeviceAddress
     * @see com.honeywell.irm.modbus.BModbusWritePoint#setDeviceAddress
     */
    public static final Property DeviceAddress = newProperty(1, BIrmParameter.tryMake("default=i:0"),
            BFacets.make("opt", "1ds"));

    /**
     * Get the {@code DeviceAddress} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#DeviceAddress
     */
    public BIrmParameter getDeviceAddress() {
        return (BIrmParameter) get(DeviceAddress);
    }

    /**
     * Set the {@code DeviceAddress} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#DeviceAddress
     */
    public void setDeviceAddress(final BIrmParameter v) {
        set(DeviceAddress, v, null);
    }
    
    
    ////////////////////////////////////////////////////////////////
    // Property "ByteOrder"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code ByteOrder} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#getByteOrder
     * @see com.honeywell.irm.modbus.BModbusWritePoint#setByteOrder
     */
    public static final Property ByteOrder = newProperty(1, BIrmParameter.tryMake("range=E:{BigEndian=0,LittleEndian=1,LittleEndianWithWordSwap=2,BigEndianWithWordSwap=3}|default=e:0"),
            BFacets.make("opt", "2ds"));

    /**
     * Get the {@code ByteOrder} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#ByteOrder
     */
    public BIrmParameter getByteOrder() {
        return (BIrmParameter) get(ByteOrder);
    }

    /**
     * Set the {@code ByteOrder} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#ByteOrder
     */
    public void setByteOrder(final BIrmParameter v) {
        set(ByteOrder, v, null);
    }

    ////////////////////////////////////////////////////////////////
    // Property "WritePointAddress"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code WritePointAddress} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#getWritePointAddress
     * @see com.honeywell.irm.modbus.BModbusWritePoint#setWritePointAddress
     */
    public static final Property WritePointAddress = newProperty(0, BIrmParameter.tryMake("min=i:0|max=i:9999|default=i:0"),BFacets.make("opt", "3ds"));

    /**
     * Get the {@code WritePointAddress} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#WritePointAddress
     */
    public BIrmParameter getWritePointAddress() {
        return (BIrmParameter) get(WritePointAddress);
    }

    /**
     * Set the {@code WritePointAddress} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#WritePointAddress
     */
    public void setWritePointAddress(final BIrmParameter v) {
        set(WritePointAddress, v, null);
    }

    ////////////////////////////////////////////////////////////////
    // Property "SignificantChange"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code SignificantChange} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#getSignificantChange
     * @see com.honeywell.irm.modbus.BModbusWritePoint#setSignificantChange
     */
    public static final Property SignificantChange = newProperty(0, BIrmParameter.tryMake("precision=i:1|default=f:0.0"),BFacets.make("opt", "4ds"));

    /**
     * Get the {@code SignificantChange} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#SignificantChange
     */
    public BIrmParameter getSignificantChange() {
        return (BIrmParameter) get(SignificantChange);
    }

    /**
     * Set the {@code SignificantChange} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#SignificantChange
     */
    public void setSignificantChange(final BIrmParameter v) {
        set(SignificantChange, v, null);
    }

    ////////////////////////////////////////////////////////////////
    // Property "DataFormat"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code DataFormat} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#getDataFormat
     * @see com.honeywell.irm.modbus.BModbusWritePoint#setDataFormat
     */
    public static final Property DataFormat = newProperty(0, BIrmParameter.tryMake("range=E:{SingleBit=0,Int16=1,Uint16=2,Int32=3,Uint32=4,Float=5}|default=e:0"),BFacets.make("opt", "5ds"));

    /**
     * Get the {@code DataFormat} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#DataFormat
     */
    public BIrmParameter getDataFormat() {
        return (BIrmParameter) get(DataFormat);
    }

    /**
     * Set the {@code DataFormat} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#DataFormat
     */
    public void setDataFormat(final BIrmParameter v) {
        set(DataFormat, v, null);
    }

    ////////////////////////////////////////////////////////////////
    // Property "OperationMode"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code OperationMode} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#getOperationMode
     * @see com.honeywell.irm.modbus.BModbusWritePoint#setOperationMode
     */
    public static final Property OperationMode = newProperty(0, BIrmParameter.tryMake("range=E:{DoNotSend=1,PeriodicSending=2}|default=e:2"),BFacets.make("opt", "6ds"));

    /**
     * Get the {@code OperationMode} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#OperationMode
     */
    public BIrmParameter getOperationMode() {
        return (BIrmParameter) get(OperationMode);
    }

    /**
     * Set the {@code OperationMode} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#OperationMode
     */
    public void setOperationMode(final BIrmParameter v) {
        set(OperationMode, v, null);
    }

    ////////////////////////////////////////////////////////////////
    // Property "outSave"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code outSave} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#getOutSave
     * @see com.honeywell.irm.modbus.BModbusWritePoint#setOutSave
     */
    public static final Property outSave = newProperty(0, new BOutSaveFields(), null);

    /**
     * Get the {@code outSave} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#outSave
     */
    public BOutSaveFields getOutSave() {
        return (BOutSaveFields) get(outSave);
    }

    /**
     * Set the {@code outSave} property.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#outSave
     */
    public void setOutSave(final BOutSaveFields v) {
        set(outSave, v, null);
    }


    ////////////////////////////////////////////////////////////////
    // Action "setParametersToDefault"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code setParametersToDefault} action.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#setParametersToDefault()
     */
    public static final Action setParametersToDefault = newAction(0, null);

    public void setParametersToDefault() {
        invoke(setParametersToDefault, null,null);
    }

    ////////////////////////////////////////////////////////////////
    // Action "resetOverrides"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code resetOverrides} action.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#resetOverrides()
     */
    public static final Action resetOverrides = newAction(0, null);

    /**
     * Invoke the {@code resetOverrides} action.
     * @see com.honeywell.irm.modbus.BModbusWritePoint#resetOverrides
     */
    public void resetOverrides() {
        invoke(resetOverrides, null, null);
    }

    ////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////

    @Override
    public Type getType() { return TYPE; }
    // TYPE must be loaded after all the static slot fields above are initialised, so it stays last
    // in the generated block.
    public static final Type TYPE = Sys.loadType(BModbusWritePoint.class);
    /*- ------------ END BAJA AUTO GENERATED CODE ------------ -*/
    
    private static final int MAX_WRITE_POINT_ADDRESS = 65535;
    // This is the max facet that older saved WritePointAddress parameters carry. It matches the
    // "max=i:9999" in the slot default.
    private static final int MAX_WRITE_POINT_ADDRESS_OLD_DFLT = 9999;

    @Override
    public void started() throws Exception {
        super.started();
        // Outside a station, start-up does nothing beyond the superclass, and no TempAddress or
        // out-save fields are set up.
        if (!Sys.isStation()) {
            return;
        }
        // TempAddress holds the last accepted WritePointAddress. It is seeded here, before any
        // change event can arrive, so the first edit is compared against the loaded value rather
        // than the slot default of 0.
        setTempAddress(((BInteger) this.getWritePointAddress().getValue()).getInt());
        checkAndCreateOutSaveFields();
    }

    @Override
    public void descendantsStarted() throws Exception {
        super.descendantsStarted();
        // The facet upgrade runs only in a station, matching the guard in started().
        if (!Sys.isStation()) {
            return;
        }
        handleWritePointAddressFacets();
    }

    // This widens the WritePointAddress max facet from the old 9999 default to 65535. It runs from
    // descendantsStarted, so it acts on the parameter after its own start-up rather than on the
    // static slot default.
    private void handleWritePointAddressFacets() {
        BFacets writePtAddressFacets = getWritePointAddress().getValueFacets();
        // Older saved configurations carry the slot default max of 9999; a missing "max" facet is
        // treated the same way. A point saved with 9999 is widened to 65535 when it starts.
        // Without this, the parameter's facet would keep the 9999 cap even though the field
        // allows up to 65535.
        if (writePtAddressFacets.geti("max", MAX_WRITE_POINT_ADDRESS_OLD_DFLT) == MAX_WRITE_POINT_ADDRESS_OLD_DFLT) {
            // BFacets.make(a, b) merges the two facet sets, with "max" from the second set taking
            // precedence. Other facets already on the value, such as "min" and "default", are
            // kept.
            BFacets writePtAddressNewFacets = BFacets.make(writePtAddressFacets, BFacets.make("max", MAX_WRITE_POINT_ADDRESS));
            getWritePointAddress().setValueFacets(writePtAddressNewFacets);
        }
    }

    @Override
    public void changed(Property property, Context context)
    {
        super.changed(property, context);
        // Property changes are ignored outside a station and before the component is running. This
        // keeps loading a saved configuration from triggering validation or link creation.
        if (!Sys.isStation() || !this.isRunning()) {
            return;
        }

        if (property.equals(WritePointAddress)) {
            validateModbusWriteFb(property);
        } else if (property.equals(DeviceAddress)) {
            // A relation link is created only when this block has no relation knobs yet, so later
            // DeviceAddress changes do not add duplicate links.
            if(getRelationKnobCount() == 0){
                nx().getControlManager().createRelationLinkForModbusPoints(this);
            }
        }
    }

    public int getDeviceAddressAsInt() {
        // This assumes the DeviceAddress parameter value is a BInteger, as its "default=i:0"
        // definition gives it. A value of any other type throws ClassCastException here.
        BInteger address = (BInteger) getDeviceAddress().getValue();
        return address.getInt();
    }

    // This writes the int into the existing parameter object and then sets it back on the slot.
    // That route goes through set(), so changed() fires for DeviceAddress and the relation-link
    // check runs.
    public void setDeviceAddress(final int address) {
        BIrmParameter addressParam = getDeviceAddress();
        addressParam.setValue(BInteger.make(address));
        setDeviceAddress(addressParam);
    }

    // This validates a WritePointAddress edit through the control manager and keeps TempAddress in
    // step with the accepted value. Nothing happens when there is no control manager.
    private void validateModbusWriteFb(Property property) {
        BIrmControlManager manager = nx().getControlManager();
        if (manager == null) {
            return ;
        }
        // Hardware compatibility is reset on every call that gets past the manager check, even
        // when the address turns out to be unchanged.
        manager.resetHwCompatibility();
        // A null property also runs the address check. changed() only ever passes
        // WritePointAddress, so the null case applies only to other callers.
        if(property==null || property.equals(WritePointAddress)){

            BIrmParameter address = getWritePointAddress();
            int changedAddress = ((BInteger) address.getValue()).getInt();
            // If the value is the same as the last accepted address, no validation is needed. This
            // also stops the rollback in the branch below from triggering a second validation when
            // it writes TempAddress back into the parameter.
            if(getTempAddress()==changedAddress) {
                return;  // address unchanged, no validation needed
            }
            List<String> modbusFbValidationMsg = new ArrayList<>();
            boolean isAddressExists = manager.validateModbusWritePointAddressExists(
                    BIrmControlManager.setChildPropsContext, modbusFbValidationMsg, this);
            // If the manager reports the new address as already in use, the parameter is reverted
            // to the last accepted address and TempAddress stays unchanged. Otherwise the new
            // address becomes the accepted one. The messages collected in modbusFbValidationMsg
            // are not read here.
            if(isAddressExists){
                address.setValue(BInteger.make(getTempAddress()));
            }else{
                setTempAddress(changedAddress);
            }

        }
    }
    /**
     * Creates the out-save fields for the Out and OutCause slots.
     */
    private void checkAndCreateOutSaveFields() {

    	// Out-save field names are the escaped default display names of the Out and OutCause
    	// slots. Renaming those slots changes the field names that get created.
    	String outSlotName = SlotPath.escape(Out.getDefaultDisplayName(null));
        String outCauseSlotName = SlotPath.escape(OutCause.getDefaultDisplayName(null));

        // Both fields are created with false as their default flag.
        boolean defaultValue = false;

        OutSaveFieldDefinition[] outSaveFields = {
            new OutSaveFieldDefinition(outSlotName, defaultValue),
            new OutSaveFieldDefinition(outCauseSlotName, defaultValue)
        };

        boolean createSlot = true;

        BValue outSaveValue = this.get(outSave);
        // The instanceof check skips field creation when the outSave slot holds some other value
        // or none.
        if (outSaveValue instanceof BOutSaveFields) {
            BOutSaveFields outSaveField = (BOutSaveFields)outSaveValue;
            outSaveField.createOutSaveFields(createSlot, outSaveFields);
        }
    }
}
