/*
 * Holds the extra configuration of a TR42 wall-module setpoint parameter: display type, setpoint
 * type, decimals, wiresheet temperature unit, step size and a low/high limit pair. Edits made in
 * the station go through changed(), which pushes a new wiresheet unit to every temperature
 * parameter of the assigned device and then revalidates the parent parameter. Values read from the
 * device come in through notify() under a PollFromWallModuleContext, which changed() ignores.
 * writeSylkParameterValueToOnlineSylkDevice sends the limits and display type to the device and
 * raises a write flag for each limit, and notify() then holds back limit readings that differ from
 * the written value. doValidate checks the limits against ranges chosen by setpoint type and unit.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR42SylkDevice;
import com.honeywell.sylkdevice.INotificationHandler;
import com.honeywell.sylkdevice.compiler.BTR42PVIDHolder;
import com.honeywell.sylkdevice.enums.BParameterTempUnitsEnum;
import com.honeywell.sylkdevice.enums.BSetpointTypesEnum;
import com.honeywell.sylkdevice.enums.BTR42IncrementDecrementValueEnum;
import com.honeywell.sylkdevice.enums.BTR4XParameterDecimalsEnum;
import com.honeywell.sylkdevice.enums.BTr42SetptTypeEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.math.BigDecimal;
import java.util.List;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFloat;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
    @NiagaraProperty(name = "displayType", type = "BEnum", defaultValue = "BSetpointTypesEnum.DEFAULT"),
    @NiagaraProperty(name = "setpointType", type = "BEnum", defaultValue = "BTr42SetptTypeEnum.DEFAULT"),
    @NiagaraProperty(name = "numberOfDecimals", type = "BEnum", defaultValue = "BTR4XParameterDecimalsEnum.DEFAULT"),
    @NiagaraProperty(name = "wiresheetUnit", type = "BEnum", defaultValue = "BParameterTempUnitsEnum.DEFAULT"),
    @NiagaraProperty(name = "incrementDecrement", type = "BEnum", defaultValue = "BTR42IncrementDecrementValueEnum.one"),
    @NiagaraProperty(name = "lowLimit", type = "float", defaultValue = "50"),
    @NiagaraProperty(name = "highLimit", type = "float", defaultValue = "149"),
    @NiagaraProperty(name = "lowLimitWriteFlag", type = "boolean", defaultValue = "false", flags = 7),
    @NiagaraProperty(name = "highLimitWriteFlag", type = "boolean", defaultValue = "false", flags = 7),})
public class BTR42NWSetpointAdditionalConfig extends BTR42SylkDeviceAdditionalConfig {

    // Lexicon keys, ord separators and slot names, stored encoded
    private static final String[] lookupStrings = {
        decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
    };

    // The defaults match the annotation above: the limits start at 50 and 149, which is exactly
    // the Fahrenheit absolute range that validateAbsoluteLimits allows, so a fresh Fahrenheit
    // absolute setpoint validates cleanly.
    public static final Property displayType = newProperty(0, BSetpointTypesEnum.DEFAULT, null);
    public static final Property setpointType = newProperty(0, BTr42SetptTypeEnum.DEFAULT, null);
    public static final Property numberOfDecimals = newProperty(0, BTR4XParameterDecimalsEnum.DEFAULT, null);
    public static final Property wiresheetUnit = newProperty(0, BParameterTempUnitsEnum.DEFAULT, null);
    public static final Property incrementDecrement = newProperty(0, BTR42IncrementDecrementValueEnum.one, null);
    public static final Property lowLimit = newProperty(0, 50, null);
    public static final Property highLimit = newProperty(0, 149, null);
    public static final Property lowLimitWriteFlag = newProperty(7, false, null);
    public static final Property highLimitWriteFlag = newProperty(7, false, null);

    // XORs each character with one of five keys, picked by the character's position modulo 5, so
    // the key sequence repeats every five characters. Applying the routine twice returns the
    // input. An empty input gives an empty result.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 28;
                    break;
                default:
                    key = 34;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal results share one String instance.
        return new String(chars).intern();
    }

    //<editor-fold defaultstate="collapsed" desc="displayType - property">
    public BEnum getDisplayType() {
        return (BEnum) get(displayType);
    }

    public void setDisplayType(BEnum displayType) {
        set(BTR42NWSetpointAdditionalConfig.displayType, displayType, null);
    }
    // </editor-fold>

    //<editor-fold defaultstate="collapsed" desc="setpointType - property">
    public BEnum getSetpointType() {
        return (BEnum) get(setpointType);
    }

    public void setSetpointType(BEnum setpointType) {
        set(BTR42NWSetpointAdditionalConfig.setpointType, setpointType, null);
    }
    // </editor-fold>

    //<editor-fold defaultstate="collapsed" desc="numberOfDecimals - property">
    public BEnum getNumberOfDecimals() {
        return (BEnum) get(numberOfDecimals);
    }

    public void setNumberOfDecimals(BEnum numberOfDecimals) {
        set(BTR42NWSetpointAdditionalConfig.numberOfDecimals, numberOfDecimals, null);
    }
    // </editor-fold>

    //<editor-fold defaultstate="collapsed" desc="wiresheetUnit - property">
    public BEnum getWiresheetUnit() {
        return (BEnum) get(wiresheetUnit);
    }

    public void setWiresheetUnit(BEnum wiresheetUnit) {
        set(BTR42NWSetpointAdditionalConfig.wiresheetUnit, wiresheetUnit, null);
    }
    // </editor-fold>

    //<editor-fold defaultstate="collapsed" desc="incrementDecrement - property">
    public BEnum getIncrementDecrement() {
        return (BEnum) get(incrementDecrement);
    }

    public void setIncrementDecrement(BEnum incrementDecrement) {
        set(BTR42NWSetpointAdditionalConfig.incrementDecrement, incrementDecrement, null);
    }
    // </editor-fold>

    //<editor-fold defaultstate="collapsed" desc="lowLimit - property">
    public float getLowLimit() {
        return getFloat(lowLimit);
    }

    public void setLowLimit(float lowLimit) {
        // The null context means changed() treats this as a user edit rather than a poll, so once
        // the parameter is running the parent parameter is revalidated.
        setFloat(BTR42NWSetpointAdditionalConfig.lowLimit, lowLimit, null);
    }
    // </editor-fold>

    //<editor-fold defaultstate="collapsed" desc="highLimit - property">
    public float getHighLimit() {
        return getFloat(highLimit);
    }

    public void setHighLimit(float highLimit) {
        setFloat(BTR42NWSetpointAdditionalConfig.highLimit, highLimit, null);
    }
    // </editor-fold>

    //The write flags below mark a pending write of the high and low limit. While a flag is set,
    //notify() only accepts an incoming limit that matches the written value, then clears the flag.
    //<editor-fold defaultstate="collapsed" desc="lowLimitWriteFlag - property">
    /**
     * Get the <code>lowLimitWriteFlag</code> property.
     *
     * @see #lowLimitWriteFlag
     */
    public boolean getLowLimitWriteFlag() {
        return getBoolean(lowLimitWriteFlag);
    }

    /**
     * Set the <code>lowLimitWriteFlag</code> property.
     *
     * @see #lowLimitWriteFlag
     */
    public void setLowLimitWriteFlag(boolean lowLimitWriteFlag) {
        // changed() skips changes to the write flags, so setting or clearing one never triggers
        // validation or a unit update.
        setBoolean(BTR42NWSetpointAdditionalConfig.lowLimitWriteFlag, lowLimitWriteFlag, null);
    }
    // </editor-fold>

    //<editor-fold defaultstate="collapsed" desc="highLimitWriteFlag - property">
    /**
     * Get the <code>highLimitWriteFlag</code> property.
     *
     * @see #highLimitWriteFlag
     */
    public boolean getHighLimitWriteFlag() {
        return getBoolean(highLimitWriteFlag);
    }

    /**
     * Set the <code>highLimitWriteFlag</code> property.
     *
     * @see #highLimitWriteFlag
     */
    public void setHighLimitWriteFlag(boolean highLimitWriteFlag) {
        setBoolean(BTR42NWSetpointAdditionalConfig.highLimitWriteFlag, highLimitWriteFlag, null);
    }
    // </editor-fold>

    //
    // <editor-fold defaultstate="collapsed" desc=" Overrides ">
    ////////////////////////////////////////////////////////////////
    // Overrides
    ////////////////////////////////////////////////////////////////
    @Override
    public Type getType() {
        return TYPE;
    }

    @Override
    public void changed(Property property, Context context) {
        if (Sys.isStation()) {
            //Ignore changes that come from polling and changes of the write flags.
            if ((context instanceof PollFromWallModuleContext != true) && ((property != lowLimitWriteFlag) && (property != highLimitWriteFlag))) {
                // Before the station reaches steady state, changes are dropped completely,
                // including the superclass handling, so loading saved slot values causes no
                // validation or device update.
                if (!Sys.atSteadyState()) {
                    return;
                }

                // The superclass is told about every qualifying change before the running check,
                // so it sees edits even when this class does nothing more.
                super.changed(property, context);

                //for auto configuration(wiresheet change) - don't do validation or any update unless the param is running.
                if (!BSylkDevice.isParantSylkParamAndRunning(this)) {
                    return;
                }

                // Only a change of wiresheet unit reaches the assigned device. All other
                // properties go straight to validation below.
                if (property == wiresheetUnit) {
                    BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
                    if (null == sylkContainer) {
                        return;
                    }

                    // The parent must be a BSylkParam or this cast throws. A missing container or
                    // an unassigned device ends the method before validation runs.
                    BSylkDevice assignedDevice = SylkUtil.getSylkDeviceFromSylkParam((BSylkParam) getParent(), sylkContainer);
                    if (null == assignedDevice) {
                        return;
                    }

                    if (assignedDevice instanceof BTR42SylkDevice) {
                        //apply the wiresheet unit to the temperature parameters of the assigned device.
                        applyWiresheetUnitToDevice(sylkContainer, assignedDevice);
                    }

                }
                // Runs for every qualifying change once the parameter is running, including a
                // wiresheet unit change after it has been propagated, and also when the assigned
                // device is not a TR42.
                BSylkDevice.getSylkParam(this).validateSylkParam();
            }
        }
    }

    // Sets every temperature parameter the container reports for the assigned device to the
    // current wiresheet unit. Parameters of other kinds are left alone.
    private void applyWiresheetUnitToDevice(BISylkContainer sylkContainer, BSylkDevice assignedDevice) {
        //walk through all the parameter available with the assigned device and update it with temperature unit.
        for (BSylkParam sylkParam : assignedDevice.getSylkParams(sylkContainer)) {
            if (sylkParam instanceof BTemperatureParam) {
                BTemperatureParam temp = (BTemperatureParam) sylkParam;
                // The ordinal is converted with BParameterTempUnitsEnum.make, so each parameter
                // gets a BParameterTempUnitsEnum whatever BEnum class the wiresheetUnit slot
                // currently holds.
                temp.setTemperatureUnit(BParameterTempUnitsEnum.make(getWiresheetUnit().getOrdinal()));
            }
        }
    }

    /**
     * Takes the wiresheet unit from the temperature parameters of the
     * assigned TR42 device.
     *
     * @throws Exception
     */
    @Override
    public void started() throws Exception {
        // get container
        if (Sys.isStation()) {
            // The superclass starts first. The unit sync below only happens in a station with a
            // resolvable container and an assigned device.
            super.started();
            BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
            if (null == sylkContainer) {
                return;
            }

            // get parent sylk param
            BSylkParam sylkParam = (BSylkParam) getParent();
            // This is the reverse of applyWiresheetUnitToDevice: here the device's temperature
            // parameters supply the wiresheet unit instead of receiving it.
            BSylkDevice assignedDevice = SylkUtil.getSylkDeviceFromSylkParam(sylkParam, sylkContainer);

            if (null == assignedDevice) {
                return;
            }

            if (assignedDevice instanceof BTR42SylkDevice) {
                //walk through all the parameter available with the assigned device and take its temperature unit.
                for (BSylkParam extractedSylkParam : assignedDevice.getSylkParams(sylkContainer)) {
                    if (extractedSylkParam instanceof BTemperatureParam) {
                        BTemperatureParam temp = (BTemperatureParam) extractedSylkParam;
                        // Each temperature parameter found overwrites the wiresheet unit, so if
                        // the device has several, the last one visited sets the final value.
                        setWiresheetUnit(BParameterTempUnitsEnum.make(temp.getTemperatureUnit().getOrdinal()));
                    }
                }
            }
        }
    }

    // Sends low limit, high limit and display type to the assigned device in that order. It stops
    // silently if there is no container, no parent parameter, or no assigned device.
    public void writeSylkParameterValueToOnlineSylkDevice() {
        BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
        if (null == sylkContainer) {
            return;
        }

        BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
        if (null == sylkParam) {
            return;
        }

        BSylkDevice assignedDevice = SylkUtil.getSylkDeviceFromSylkParam(sylkParam, sylkContainer);
        // Checks both null and not-assigned; an unassigned device gets no write and no write
        // flags.
        if (SylkUtil.isSylkDeviceNullOrNotAssigned(assignedDevice)) {
            return;
        }

        // write updated properties to assigned device
        // 1 - low limit
        int lowLimitPVID = SylkUtil.getHostPVIDsForSlot(this, lowLimit);
        // The PVID comes from the host mapping for the lowLimit slot, and the value sent is the
        // current local value.
        sylkContainer.writeSylkPVID(sylkParam, BTR42NWSetpointAdditionalConfig.lowLimit,
                lowLimitPVID, getLowLimit());
        /*
         * Mark the write as pending so that the next notification is only
         * accepted if it matches the written value.
         */
        setLowLimitWriteFlag(true);
        // 2 - high limit
        int highLimitPVID = SylkUtil.getHostPVIDsForSlot(this, highLimit);
        // The high limit flag is set after this write is issued, just as for the low limit, so a
        // reading that arrives in between is not filtered.
        sylkContainer.writeSylkPVID(sylkParam, BTR42NWSetpointAdditionalConfig.highLimit,
                highLimitPVID, getHighLimit());
        /*
         * Mark the write as pending so that the next notification is only
         * accepted if it matches the written value.
         */
        setHighLimitWriteFlag(true);
        // 3 - set point display type
        BTR42PVIDHolder systemDeviceValueHolder = (BTR42PVIDHolder) assignedDevice
                .get(lookupStrings[12]);
        // The display type PVID is held in the device's PVID holder slot, not in the host slot
        // mapping the limits use, and the write is issued against the device itself rather than
        // the parameter.
        int setpointTypePVID = systemDeviceValueHolder.getTempSetPointTypeHostPvid();
        // The enum's ordinal is sent as the numeric value, and notify() turns it back with
        // BSetpointTypesEnum.make.
        sylkContainer.writeSylkPVID(assignedDevice, BTR42NWSetpointAdditionalConfig.displayType, setpointTypePVID, getDisplayType().getOrdinal());
    }

    // Asks for display type, then high limit, then low limit. The values are only queued here and
    // are not assigned in this method.
    public void readAndUpdateParameterValueFromSylkDevice(BISylkContainer sylkContainer) {
        /*
         * Read the display type and the limits from the assigned sylk device.
         */
        readDisplayTypeFromSylkDevice(sylkContainer);
        readHighLimitFromSylkDevice(sylkContainer);
        readLowLimitFromSylkDevice(sylkContainer);
    }

    // Returns without reading if the parent parameter has no assigned device. The parent must be a
    // BSylkParam, as in changed().
    private void readDisplayTypeFromSylkDevice(BISylkContainer sylkContainer) {
        BSylkDevice assignedDevice = SylkUtil.getSylkDeviceFromSylkParam((BSylkParam) getParent(), sylkContainer);
        if (null == assignedDevice) {
            return;
        }

        BTR42PVIDHolder systemDeviceValueHolder = (BTR42PVIDHolder) assignedDevice.get(lookupStrings[13]);
        int setpointTypePVID = systemDeviceValueHolder.getTempSetPointTypeHostPvid();
        // The read targets this component's displayType slot, even though the write went against
        // the device.
        sylkContainer.readSylkPVID(this, BTR42NWSetpointAdditionalConfig.displayType, setpointTypePVID);
    }

    private void readHighLimitFromSylkDevice(BISylkContainer sylkContainer) {
        // Reads use the same host PVID mapping as the writes, so a limit is read and written at
        // the same device address.
        int highLimitPVID = SylkUtil.getHostPVIDsForSlot(this, highLimit);
        sylkContainer.readSylkPVID(this, BTR42NWSetpointAdditionalConfig.highLimit, highLimitPVID);
    }

    private void readLowLimitFromSylkDevice(BISylkContainer sylkContainer) {
        int lowLimitPVID = SylkUtil.getHostPVIDsForSlot(this, lowLimit);
        sylkContainer.readSylkPVID(this, BTR42NWSetpointAdditionalConfig.lowLimit, lowLimitPVID);
    }

    // Applies one polled value. Status and fault cause are always copied to the parent parameter,
    // while the value itself is applied only when the status is ok and the number is usable.
    @Override
    public void notify(INotificationHandler notificationHandler, Property property,
            BStatus status, String faultCause, float data) {
        // skip notifications while the assigned device is being modified.
        if (SylkUtil.isSylkDeviceModified(notificationHandler)) {
            // While the device is being modified, nothing is recorded, not even status.
            return;
        }

        BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
        if (null == sylkParam) {
            return;
        }

        // Recorded before the status check, so a fault status and its cause show on the parameter
        // even though the value is discarded.
        sylkParam.updateStatus(status);
        sylkParam.setFaultCause(faultCause);

        // Values that come with any status other than ok are never applied.
        if (status != BStatus.ok) {
            return;
        }

        // ignore NaN, infinite and Float.MAX_VALUE data
        if (Float.isNaN(data) || Float.isInfinite(data)) {
            return;
        }

        // Both sides widen a float to double before the BigDecimal conversion, so a reading equal
        // to Float.MAX_VALUE compares exactly equal and is dropped, while any finite value below
        // it passes.
        if (BigDecimal.valueOf(data).compareTo(BigDecimal.valueOf(Float.MAX_VALUE)) == 0) {
            return;
        }

        // Sets made with this context are skipped by changed(), so applying device values never
        // revalidates the parameter or pushes units back to the device.
        PollFromWallModuleContext context = new PollFromWallModuleContext();
        /*
         * While a limit write is pending, the incoming limit is only taken
         * if it matches the written value; the write flag is then cleared.
         */
        if (property == BTR42NWSetpointAdditionalConfig.displayType) {
            set(BTR42NWSetpointAdditionalConfig.displayType,
                    BSetpointTypesEnum.make((int) data), context);
        }
        // A branch for each property; only the branch matching the notified property does
        // anything.
        if (property == BTR42NWSetpointAdditionalConfig.highLimit) {
            // Example: after writing a high limit of 80, a reading of 75 is ignored and the flag
            // stays set. A later reading of 80 is applied and clears the flag. With no pending
            // write, any reading is accepted.
            if (getHighLimitWriteFlag()) {
                //validate
                if (BigDecimal.valueOf(data).compareTo(BigDecimal
                        .valueOf(getHighLimit())) != 0) {
                    // Returning here leaves the flag set, so stale readings keep being rejected
                    // until the written value is reported.
                    return;
                }
            }
            // update it
            set(BTR42NWSetpointAdditionalConfig.highLimit, BFloat.make(data),
                    context);
            // Cleared only after a value has been applied, so the next reading is taken without
            // comparison.
            setHighLimitWriteFlag(false);
        }
        // Same pending-write filter as the high limit, using the low limit's own flag.
        if (property == BTR42NWSetpointAdditionalConfig.lowLimit) {
            if (getLowLimitWriteFlag()) {
                //validate
                if (BigDecimal.valueOf(data).compareTo(BigDecimal
                        .valueOf(getLowLimit())) != 0) {
                    return;
                }
            }
            // update it
            set(BTR42NWSetpointAdditionalConfig.lowLimit, BFloat.make(data),
                    context);
            setLowLimitWriteFlag(false);
        }

    }

    @Override
    public List<String> doValidate() {
        // Extends the superclass error list. With no parent parameter, only the superclass errors
        // are returned.
        List<String> errors = super.doValidate();
        BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
        if (null == sylkParam) {
            return errors;
        }

        // 1 - low limit/high limit should be numeric values.
        // 2 - high limit >= low limit
        if (Float.isNaN(getLowLimit())) {
            // A NaN low limit returns at once, so none of the range, ordering or step checks run.
            // The message arguments are the location (parameter name, this slot's name and the
            // parameter's handle ord), the value as text, and the slot name.
            errors.add(SylkDeviceLexicon.getLexicon().getText(lookupStrings[3], new String[]{
                sylkParam.getName()
                + lookupStrings[5]
                + getName()
                + lookupStrings[8]
                + sylkParam.getHandleOrd().toString(), getLowLimit()
                + "", BTR42NWSetpointAdditionalConfig.lowLimit.getName()}));
            return errors;
        }
        // Checked only after the low limit is known to be a number; a NaN high limit also ends
        // validation here.
        if (Float.isNaN(getHighLimit())) {
            errors.add(SylkDeviceLexicon
                    .getLexicon().getText(lookupStrings[4],
                            new String[]{
                                sylkParam.getName()
                                + lookupStrings[9]
                                + getName()
                                + lookupStrings[2]
                                + sylkParam.getHandleOrd()
                                .toString(), getHighLimit() + "",
                                BTR42NWSetpointAdditionalConfig.highLimit.getName()}));
            return errors;
        }

        // Range checks run only for absolute and relative setpoint types. Any other type skips
        // them and goes on to the ordering check.
        if (getSetpointType().equals(BTr42SetptTypeEnum.absolute)) {
            validateAbsoluteLimits(errors);
        } else if (getSetpointType().equals(BTr42SetptTypeEnum.relative)) {
            validateRelativeLimits(errors);
        }

        // Checked separately from the range check. Example: Celsius absolute with low 40 and high
        // 30 passes the range check but fails here. Equal limits are allowed.
        if (getLowLimit() > getHighLimit()) {
            errors.add(SylkDeviceLexicon.getLexicon().getText(lookupStrings[7]));
        }

        BTR42IncrementDecrementValueEnum incrementDecrement = (BTR42IncrementDecrementValueEnum) getIncrementDecrement();
        // The decimals setting is compared by ordinal with BTR4XParameterDecimalsEnum.zero.
        int decimal = getNumberOfDecimals().getOrdinal();

        // A step of point_five needs at least one decimal place. With zero decimals it produces an
        // error whose argument is 0.
        if ((decimal == BTR4XParameterDecimalsEnum.zero.getOrdinal()) && (incrementDecrement.equals(BTR42IncrementDecrementValueEnum.point_five))) {
            errors.add(SylkDeviceLexicon.getLexicon().getText(lookupStrings[6],
                    new String[]{Integer.toString(0)}));
        }
        return errors;
    }

    /*
     * Absolute limits: 50 to 149 in Fahrenheit, otherwise 10 to 65.
     */
    private void validateAbsoluteLimits(List<String> errors) {
        // Only Fahrenheit uses the 50–149 range; every other unit value falls through to 10–65.
        if (getWiresheetUnit().equals(BParameterTempUnitsEnum.fahrenheit)) {
            int absoluteLowLimit = 50;
            int absoluteHighLimit = 149;
            // Only the low limit is compared with the lower bound and only the high limit with the
            // upper one. Example: Fahrenheit with low 45 and high 100 fails because 45 < 50, and
            // the error shows 50 and 149.
            if ((getLowLimit() < absoluteLowLimit) || (getHighLimit() > absoluteHighLimit)) {
                errors.add(SylkDeviceLexicon.getLexicon().getText(lookupStrings[1],
                        new String[]{String.valueOf(absoluteLowLimit), String
            .valueOf(absoluteHighLimit)}));
            }
            // Stops so the Fahrenheit case does not also run the other-unit check below.
            return;
        }
        // Example: Celsius with low 10 and high 66 fails because 66 > 65. The bounds themselves,
        // 10 and 65, pass.
        int absoluteLowLimit = 10;
        int absoluteHighLimit = 65;
        // At most one range error is added per call, however many bounds are exceeded.
        if ((getLowLimit() < absoluteLowLimit) || (getHighLimit() > absoluteHighLimit)) {
            errors.add(SylkDeviceLexicon.getLexicon().getText(lookupStrings[0],
                    new String[]{String.valueOf(absoluteLowLimit), String.valueOf(absoluteHighLimit)}));
        }
    }

    /*
     * Relative limits: -9 to 9 in Fahrenheit, otherwise -5 to 5.
     */
    private void validateRelativeLimits(List<String> errors) {
        // Fahrenheit allows offsets from -9 to 9; every other unit falls through to -5 to 5.
        if (getWiresheetUnit().equals(BParameterTempUnitsEnum.fahrenheit)) {
            int fahrenheitLowLimit = -9;
            int fahrenheitHighLimit = 9;
            // Example: Fahrenheit with low -10 and high 5 fails because -10 < -9.
            if ((getLowLimit() < fahrenheitLowLimit) || (getHighLimit() > fahrenheitHighLimit)) {
                errors.add(SylkDeviceLexicon.getLexicon().getText(lookupStrings[10],
                        new String[]{String.valueOf(fahrenheitLowLimit), String
                    .valueOf(fahrenheitHighLimit)}));
            }
            return;
        }
        // Example: Celsius with low -5 and high 6 fails because 6 > 5, and the error shows -5 and
        // 5.
        int centigradeLowLimit = -5;
        int centigradeHighLimit = 5;
        if ((getLowLimit() < centigradeLowLimit) || (getHighLimit() > centigradeHighLimit)) {
            errors.add(SylkDeviceLexicon.getLexicon().getText(lookupStrings[11],
                    new String[]{String.valueOf(centigradeLowLimit), String
        .valueOf(centigradeHighLimit)}));
        }
    }
    // </editor-fold>

    public static final Type TYPE = Sys.loadType(BTR42NWSetpointAdditionalConfig.class);

}
