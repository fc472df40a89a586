/*
 * Mirrors a SYLK device's date and time as five numeric field parameters (year, month, day, hour,
 * minute), a time-of-day parameter and an absolute-time OUT slot. On start it stamps each child
 * parameter with its time component, category, device selection and permissions, then validates
 * that the selected device exists in the container. Reads ask the container for the five output
 * PVIDs and handle the result in notifyTransactionalReadBatchUpdate, which may copy device values
 * into the parameters and push the assembled time to the container as host time. Writes copy the
 * container's host time into the parameters, set writeFlag and send a PVID-to-value batch;
 * writeFlag is cleared only by a later read whose values all match the outputs. Changing the
 * selected device or the permissions passes the new value to every child and marks the device's
 * configuration as not downloaded.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.ITransactionalBatchPVIDNotificationHandler;
import com.honeywell.sylkdevice.SylkDeviceAddedContext;
import com.honeywell.sylkdevice.SylkDeviceDeleteContext;
import com.honeywell.sylkdevice.enums.BTenantReadParamPermissionsEnum;
import com.honeywell.sylkdevice.enums.BTenantReadWriteParamPermissionsEnum;
import com.honeywell.sylkdevice.enums.BTimeComponentEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;
import com.honeywell.sylkdevice.util.SylkUtil;
import com.honeywell.versionmanager.BHonVersion;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.platform.RuntimeProfile;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BMonth;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
({
    // Each entry declares a slot whose Property constant and accessors appear below; the static
    // initializer creates the same slots with matching flags and defaults.
    @NiagaraProperty(name="toolVersion",type="BHonVersion",defaultValue="BHonVersion.NULL", flags=5),
    @NiagaraProperty(name="icon",type="baja:Icon",defaultValue="BIcon.make(SylkConstants.ICON_DIR + \"SylkTime.png\")", flags=5),
    @NiagaraProperty(name="timeEditableFromZio",type="boolean",defaultValue="false", flags=4),
    @NiagaraProperty(name="sylkDevice",type="BEnum",defaultValue="BDynamicEnum.make(0, BEnumRange.make(new String[]{\"None\"}))", flags=8),
    @NiagaraProperty(name="status",type="BStatus",defaultValue="BStatus.ok", flags=75),
    @NiagaraProperty(name="faultCause",type="BString",defaultValue="", flags=67),
    @NiagaraProperty(name="paramPermissions", type="BEnum",defaultValue="BTenantReadWriteParamPermissionsEnum.DEFAULT"),
    @NiagaraProperty(name="todParam",type="BTimeOfDayParam",defaultValue="new BTimeOfDayParam()", flags=5),
    @NiagaraProperty(name="year",type="BTimeFieldParam",defaultValue="new BTimeFieldParam()", flags=5),
    @NiagaraProperty(name="month",type="BTimeFieldParam",defaultValue="new BTimeFieldParam()", flags=5),
    @NiagaraProperty(name="day",type="BTimeFieldParam",defaultValue="new BTimeFieldParam()", flags=5),
    @NiagaraProperty(name="hour",type="BTimeFieldParam",defaultValue="new BTimeFieldParam()", flags=5),
    @NiagaraProperty(name="minute",type="BTimeFieldParam",defaultValue="new BTimeFieldParam()", flags=5),
    @NiagaraProperty(name="writeFlag",type="boolean",defaultValue="false", flags=7),
    @NiagaraProperty(name="OUT",type="BAbsTime",defaultValue="BAbsTime.DEFAULT", flags=9)
})
public class BSylkTime extends BSylkComponent implements ITransactionalBatchPVIDNotificationHandler
{
    /* ---------------------------------------------------------------
     Niagara Property static initializer
     --------------------------------------------------------------- */

    public static final Property toolVersion;
    public static final Property icon;
    public static final Property timeEditableFromZio;
    public static final Property sylkDevice;
    public static final Property status;
    public static final Property faultCause;
    public static final Property paramPermissions;
    public static final Property todParam;
    public static final Property year;
    public static final Property month;
    public static final Property day;
    public static final Property hour;
    public static final Property minute;
    public static final Property writeFlag;
    public static final Property OUT;

    public static final Type TYPE;

    // Indexed text used by position: device enum tags, slot names, categories, lexicon keys, facet
    // keys, fault causes and log fragments, filled once in the static initializer.
    private static final String[] strings;

    public BSylkTime() { }

    public BHonVersion getToolVersion() { return (BHonVersion)get(toolVersion); }
    public void setToolVersion(BHonVersion v) { set(toolVersion,v,null); }

    public BIcon getIcon() { return (BIcon)get(icon); }
    public void setIcon(BIcon v) { set(icon,v,null); }

    public boolean getTimeEditableFromZio() { return getBoolean(timeEditableFromZio); }
    public void setTimeEditableFromZio(boolean v) { setBoolean(timeEditableFromZio,v,null); }

    // The enum's tag is the selected device name; every lookup through
    // BSylkDevice.getSylkDeviceByName uses getTag(), not the ordinal.
    public BEnum getSylkDevice() { return (BEnum)get(sylkDevice); }
    public void setSylkDevice(BEnum v) { set(sylkDevice,v,null); }

    public BStatus getStatus() { return (BStatus)get(status); }
    public void setStatus(BStatus v) { set(status,v,null); }

    public String getFaultCause() { return getString(faultCause); }
    public void setFaultCause(String v) { setString(faultCause,v,null); }

    public BEnum getParamPermissions() { return (BEnum)get(paramPermissions); }
    public void setParamPermissions(BEnum v) { set(paramPermissions,v,null); }

    public BTimeOfDayParam getTodParam() { return (BTimeOfDayParam)get(todParam); }
    public void setTodParam(BTimeOfDayParam v) {  set(todParam,v,null); }

    public BTimeFieldParam getYear() { return (BTimeFieldParam)get(year); }
    public void setYear(BTimeFieldParam v) {  set(year,v,null); }

    public BTimeFieldParam getMonth() { return (BTimeFieldParam)get(month); }
    public void setMonth(BTimeFieldParam v) {  set(month,v,null); }

    public BTimeFieldParam getDay() { return (BTimeFieldParam)get(day); }
    public void setDay(BTimeFieldParam v) {  set(day,v,null); }

    public BTimeFieldParam getHour() { return (BTimeFieldParam)get(hour); }
    public void setHour(BTimeFieldParam v) {  set(hour,v,null); }

    public BTimeFieldParam getMinute() { return (BTimeFieldParam)get(minute); }
    public void setMinute(BTimeFieldParam v) {  set(minute,v,null); }

    // Set when a write to the device starts and cleared when a later read shows every field equal
    // to the outputs; while set, differing read values are not applied.
    public boolean getWriteFlag() { return getBoolean(writeFlag); }
    public void setWriteFlag(boolean v) { setBoolean(writeFlag,v,null); }

    // Holds the last assembled time, built either from the host time or from values read back from
    // the device.
    public BAbsTime getOUT() { return (BAbsTime)get(OUT); }
    public void setOUT(BAbsTime v) {  set(OUT,v,null); }

    //endregion

    //region Type

    @Override
    public Type getType() { return TYPE; }

    //endregion

    //region Property Change

    @Override
    public void changed(final Property property, final Context context)
    {
        super.changed(property, context);

        // Property changes made while loading, outside a station, or while the component is
        // stopped are ignored, so none of the cascades below run during startup.
        if ((!Sys.isStation()) || (!Sys.atSteadyState()) || (!isRunning()))
            return;

        // Under a TR7X device, the time is bound to the parent device while it is editable from the ZIO.
        if (property == timeEditableFromZio)
        {
            final BComplex parent = this.getParent();
            // The device selection is only rewritten when the parent is a TR7X device; under any
            // other parent this branch has no effect.
            if ( parent instanceof BTR7XSylkDevice)
            {
                if (this.getTimeEditableFromZio())
                {
                    // The enum is rebuilt as a single-tag range holding the parent's name, so the
                    // selection can only be that device.
                    this.setSylkDevice(BDynamicEnum.make(0, BEnumRange.make(new String[] { parent.getName() })));

                    // With BSylkParam.flowFlag set, the parent name is replaced at once by the
                    // same single-tag enum that the non-editable branch uses.
                    if (BSylkParam.flowFlag)
                    {
                        this.setSylkDevice(BDynamicEnum.make(0, BEnumRange.make(new String[]{strings[0]})));
                    }

                }
                else
                {
                    this.setSylkDevice(BDynamicEnum.make(0, BEnumRange.make(new String[]{strings[0]})));
                }
            }
        }

        // Compared by name rather than by identity, so this also runs for a same-named property.
        if(property.getName().equals(sylkDevice.getName()))
        {
            /* Update the status only when there is a change in SylkDeviceName.
            If the property is having/holding the SYLK Device that was deleted from the SylkDeviceBar,
            for deletion there is no need to go into validation,
            as it updates the status to fault if there is no SYLK Device present for the entered SylkDeviceName. */

            // timeOfDayParam
            getTodParam().setSylkDevice(getSylkDevice());

            // year
            getYear().setSylkDevice(getSylkDevice());

            // month
            getMonth().setSylkDevice(getSylkDevice());

            // day
            getDay().setSylkDevice(getSylkDevice());

            // hour
            getHour().setSylkDevice(getSylkDevice());

            // minute
            getMinute().setSylkDevice(getSylkDevice());

            // Without a container the children have already been updated, but the status and the
            // download flag stay as they were.
            final BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
            if (null == sylkContainer)
            {
                return;
            }



            // Status becomes fault with the first validation message when the selected device is
            // not found in the container.
            updateStatus(validate(sylkContainer));

            // A change that arrives with a device-added or device-deleted context skips the
            // download flag, since that change comes from the device list itself.
            if (property != sylkDevice || !(context instanceof SylkDeviceDeleteContext || context instanceof SylkDeviceAddedContext))
            {
                // The local variable shadows the static sylkDevice Property inside this block.
                final BSylkDevice sylkDevice = BSylkDevice.getSylkDeviceByName(this.getSylkDevice().getTag(),sylkContainer);
                if (null == sylkDevice)
                {
                    return;
                }
                // Marks the device as needing a configuration download because its bound time
                // configuration changed.
                sylkDevice.setIsConfigurationDownloaded(false);
            }
        }
        if(property.equals(paramPermissions))
        {
            // Permissions reach the children before the download flag is touched, so they are
            // updated even when no container or device is found.
            updateParamPermissions();

            // Set the Configuration Downloaded false and hence update is required
            final BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
            if (null == sylkContainer)
            {
                return;
            }
            final BSylkDevice sylkDevice = BSylkDevice.getSylkDeviceByName(this.getSylkDevice().getTag(),sylkContainer);
            if (null == sylkDevice)
            {
                return;
            }
            sylkDevice.setIsConfigurationDownloaded(false);
        }
    }

    // Looks up the device names stored under the strings[2] key for this component's nav ord,
    // removes duplicates and rebuilds the enum, keeping the current tag selected through
    // BSylkDevice.getIndex. For example, names {"A","B","A"} with tag "B" give the range
    // {"A","B"}, with the ordinal taken from getIndex.
    private void updateSylkDeviceRange()
    {
        final String[] sylkDeviceNames= BSylkDevice.getSylkDeviceNameMap(this.getNavOrd()).get(strings[2]);
        String[] sylkDeviceNamesWithoutDuplicates = removeDuplicates(sylkDeviceNames);
        this.setSylkDevice(BDynamicEnum.make(BSylkDevice.getIndex(getSylkDevice().getTag(),sylkDeviceNamesWithoutDuplicates), BEnumRange.make(sylkDeviceNamesWithoutDuplicates)));
    }

    // A LinkedHashSet keeps the first occurrence of each name in its original order, so
    // {"A","B","A","C"} becomes {"A","B","C"}.
    private static String[] removeDuplicates(String[] arr) {
        LinkedHashSet<String> set = new LinkedHashSet<String>(Arrays.asList(arr));
        return set.toArray(new String[set.size()]);
    }

    // The time-of-day parameter uses the tenant read-only enum, while the five field parameters
    // use the read/write enum. Values are carried across by ordinal, so this relies on both enums
    // sharing ordinals.
    private void updateParamPermissions()
    {
        // todParam
        if((getParamPermissions().equals(BTenantReadWriteParamPermissionsEnum.tenantReadOnly)) || (getParamPermissions().equals(BTenantReadWriteParamPermissionsEnum.tenantReadWrite)))
        {
            // Either tenant-read level collapses to tenantReadOnly for the time-of-day parameter.
            getTodParam().setParamPermissions(BTenantReadParamPermissionsEnum.make(BTenantReadParamPermissionsEnum.tenantReadOnly.getOrdinal()));

            if(BSylkParam.flowFlag)
            {
                getTodParam().setParamPermissions(BTenantReadParamPermissionsEnum.make(getParamPermissions().getOrdinal()));
            }
        }
        else
        {
            // Any other level is copied across by ordinal unchanged.
            getTodParam().setParamPermissions(BTenantReadParamPermissionsEnum.make(getParamPermissions().getOrdinal()));

        }

        // One instance is built and shared by all five field parameters.
        BTenantReadWriteParamPermissionsEnum parameterPermission = BTenantReadWriteParamPermissionsEnum.make(getParamPermissions().getOrdinal());

        // year
        getYear().setParamPermissions(parameterPermission);

        // month
        getMonth().setParamPermissions(parameterPermission);

        // day
        getDay().setParamPermissions(parameterPermission);

        // hour
        getHour().setParamPermissions(parameterPermission);

        // minute
        getMinute().setParamPermissions(parameterPermission);

    }

    //endregion

    //region Lifecycle

    @Override
    public void started() throws Exception
    {
        super.started();

        // Set the time editable facets.
        setTimeEditableFacets();

        if (!Sys.isStation())
        {
            return;
        }

        // When a slot named strings[6] exists, the slot named strings[7] is removed before any
        // other setup.
        final BValue existingValue = get(strings[6]);
        if(null != existingValue)
        {
            remove(strings[7]);
        }

        updateParamPermissions();

        // The finally block records the running module version even if the version comparison
        // throws; the comparison branch itself does nothing.
        final BHonVersion currentVersion = BHonVersion.getModuleVersion(TYPE, RuntimeProfile.rt);
        try
        {
            if (!BHonVersion.isNull(getToolVersion()) && getToolVersion().compareToolVersion(currentVersion) < 0)
            {
                // Nothing to migrate for older tool versions.
            }
        }
        finally
        {
            setToolVersion(currentVersion);
        }

        // Set the year time component....
        getYear().setTimeComponent(BTimeComponentEnum.year);

        // Set the month time component....
        getMonth().setTimeComponent(BTimeComponentEnum.month);

        // Set the day time component....
        getDay().setTimeComponent(BTimeComponentEnum.day);

        // Set the hour time component....
        getHour().setTimeComponent(BTimeComponentEnum.hours);

        // Set the minute time component....
        getMinute().setTimeComponent(BTimeComponentEnum.minutes);

        // The time-of-day parameter gets its own category, year/month/day share the date category
        // and hour/minute share the time category.
        final String todCategory = strings[8];
        final String timeCategory = strings[4];
        final String dateCategory = strings[5];

        getTodParam().setCategory(todCategory);
        getYear().setCategory(dateCategory);
        getMonth().setCategory(dateCategory);
        getDay().setCategory(dateCategory);
        getHour().setCategory(timeCategory);
        getMinute().setCategory(timeCategory);

        // Set SYLK Device enum for parameter with valid range of SYLK Device Names from SylkDeviceMap.
        updateSylkDeviceRange();

        // timeOfDayParam
        getTodParam().setSylkDevice(getSylkDevice());

        // year
        getYear().setSylkDevice(getSylkDevice());

        // month
        getMonth().setSylkDevice(getSylkDevice());

        // day
        getDay().setSylkDevice(getSylkDevice());

        // hour
        getHour().setSylkDevice(getSylkDevice());

        // minute
        getMinute().setSylkDevice(getSylkDevice());

        // The same slot name is passed to all six children, matching the device value just pushed
        // to them.
        getTodParam().setReadOnlyFlagToSlot(BSylkParam.sylkDevice.getName());
        getYear().setReadOnlyFlagToSlot(BSylkParam.sylkDevice.getName());
        getMonth().setReadOnlyFlagToSlot(BSylkParam.sylkDevice.getName());
        getDay().setReadOnlyFlagToSlot(BSylkParam.sylkDevice.getName());
        getHour().setReadOnlyFlagToSlot(BSylkParam.sylkDevice.getName());
        getMinute().setReadOnlyFlagToSlot(BSylkParam.sylkDevice.getName());

        final BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);

        if (null == sylkContainer)
        {
            return;
        }

        // Validation only runs when a container is found, so without one the status keeps its
        // previous value.
        updateStatus(validate(sylkContainer));
    }
    //endregion

    //region private methods

    private void setTimeEditableFacets()
    {
        // The two single-entry facets are merged into one, mapping the keys strings[16] and
        // strings[17] to the yes and no display text used on the timeEditableFromZio slot.
        final BFacets timeEditableFacets =
            BFacets.make(
                BFacets.make(strings[16], SylkConstants.YES_TEXT),
                BFacets.make(strings[17], SylkConstants.NO_TEXT));
        this.setFacets(BSylkTime.timeEditableFromZio, timeEditableFacets);
    }

    // Only the five OUT PVIDs are read, in year, month, day, hour, minute order; the time-of-day
    // parameter is not part of a read.
    private List<Integer> getOutputPVIDs()
    {
        final List<Integer> outputPvids = new ArrayList<>();
        outputPvids.add(this.getYear().getHostPVID(BSylkInputOutputParam.OUT));
        outputPvids.add(this.getMonth().getHostPVID(BSylkInputOutputParam.OUT));
        outputPvids.add(this.getDay().getHostPVID(BSylkInputOutputParam.OUT));
        outputPvids.add(this.getHour().getHostPVID(BSylkInputOutputParam.OUT));
        outputPvids.add(this.getMinute().getHostPVID(BSylkInputOutputParam.OUT));
        return outputPvids;
    }

    // The time-of-day value goes under its input PVID and the five fields under their OUT PVIDs.
    // For example, a host time of 14:30 sends 870.0 for time of day. Because this is a HashMap,
    // iteration order is not kept, and if two parameters share a PVID the later put wins.
    private Map<Integer, Float> buildWriteValueMap()
    {
        final Map<Integer, Float> outputValues = new HashMap<>();

        final int todPVID = this.getTodParam().getHostPVID(BSylkInputParam.in);
        outputValues.put(todPVID, toSafeFloat(this.getTodParam().getIn()));

        final int yearPVID = this.getYear().getHostPVID(BSylkInputOutputParam.OUT);
        outputValues.put(yearPVID, toSafeFloat(this.getYear().getOUT()));

        final int monthPVID = this.getMonth().getHostPVID(BSylkInputOutputParam.OUT);
        outputValues.put(monthPVID, toSafeFloat(this.getMonth().getOUT()));

        final int dayPVID = this.getDay().getHostPVID(BSylkInputOutputParam.OUT);
        outputValues.put(dayPVID, toSafeFloat(this.getDay().getOUT()));

        final int hourPVID = this.getHour().getHostPVID(BSylkInputOutputParam.OUT);
        outputValues.put(hourPVID, toSafeFloat(this.getHour().getOUT()));

        final int minutePVID = this.getMinute().getHostPVID(BSylkInputOutputParam.OUT);
        outputValues.put(minutePVID, toSafeFloat(this.getMinute().getOUT()));

        return outputValues;
    }

    // Narrowing to float can turn a very large finite double into infinity, for example 1e39. NaN
    // and infinity are then sent as Float.MAX_VALUE, the value the read path treats as invalid.
    private Float toSafeFloat(BStatusNumeric statusNumeric)
    {
        final float value = (float)statusNumeric.getValue();
        return ((Float.isNaN(value) || Float.isInfinite(value)) ? Float.MAX_VALUE : value);
    }

    // The PVID is matched against each field's OUT PVID in year-to-minute order, and the first
    // match decides the parameter.
    private BSylkInputOutputParam getParamByPVID(int pvid)
    {
        Property property = null;
        if (pvid == this.getYear().getHostPVID(BSylkInputOutputParam.OUT))
        {
            property = BSylkTime.year;
        }
        else if (pvid == this.getMonth().getHostPVID(BSylkInputOutputParam.OUT))
        {
            property = BSylkTime.month;
        }
        else if (pvid == this.getDay().getHostPVID(BSylkInputOutputParam.OUT))
        {
            property = BSylkTime.day;
        }
        else if (pvid == this.getHour().getHostPVID(BSylkInputOutputParam.OUT))
        {
            property = BSylkTime.hour;
        }
        else if (pvid == this.getMinute().getHostPVID(BSylkInputOutputParam.OUT))
        {
            property = BSylkTime.minute;
        }

        return (BSylkInputOutputParam)this.get(property);
    }

    public void readAndUpdateSylkTimeFromOnlineSylkDevice()
    {
        if (!Sys.isStation())
        {
            return;
        }

        final BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
        if (null == sylkContainer)
        {
            return;
        }

        // This component is passed as the handler, so the result arrives through
        // notifyTransactionalReadBatchUpdate.
        sylkContainer.readSylkBatchPVIDs(this, getOutputPVIDs());
    }

    public void writeSylkTimeToOnlineSylkDevice()
    {
        // load the time from host and write it to SYLK device.
        processBatchUpdate(null, null, false);
    }

    //endregion

    //region ITransactionalBatchPVIDNotificationHandler

    @Override
    public void notifyTransactionalReadBatchUpdate(final ITransactionalBatchPVIDNotificationHandler sync, final Map<Integer, Float> pvidValues, final BStatus status)
    {
        this.processBatchUpdate(pvidValues, status, true);
    }

    // Synchronized so that read callbacks and write requests on this instance never interleave
    // their updates to the parameters and writeFlag.
    private synchronized void processBatchUpdate(final Map<Integer, Float> pvidValues, final BStatus status, final boolean isReadBatchUpdate)
    {
        if (isReadBatchUpdate)
        {
            applyReadBatch(pvidValues, status);
            // A read is followed by a write only when BSylkParam.flowFlag is set.
            if(!BSylkParam.flowFlag)
            {
                return;
            }
        }

        writeTimeToDevice();
    }

    private void writeTimeToDevice()
    {
        // The host time is loaded first so that buildWriteValueMap sends the host's current
        // values.
        loadTimeFromHost();
        // Set before the container check, so it stays set even if no batch write is sent.
        this.setWriteFlag(true);

        final BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
        if (null == sylkContainer)
        {
            return;
        }

        sylkContainer.writeSylkBatchPVIDs(this, buildWriteValueMap());
    }

    private void applyReadBatch(final Map<Integer, Float> pvidValues, final BStatus status)
    {
        // A batch is ignored while the year parameter's device selection is reported as modified,
        // leaving status and values untouched.
        if (SylkUtil.isSylkDeviceModified(this.getYear()))
        {
            return;
        }

        this.setStatus(status);

        if (status.equals(BStatus.ok))
        {
            this.setFaultCause("");

            if (!BSylkParam.flowFlag)
            {
                // The device values are pushed to the host only when they differ and no write is pending.
                final Map<BSylkInputOutputParam, Float> inputOutputValues = new HashMap<>();
                boolean isSylkTimeUpdatedOnline = true;
                final boolean writeTime = getWriteFlag();
                // Any NaN, infinite or Float.MAX_VALUE entry aborts the whole batch, so writeFlag
                // and the parameters keep their earlier state.
                for (final Map.Entry<Integer, Float> pvidToValueEntry : pvidValues.entrySet())
                {
                    final BSylkInputOutputParam param = this.getParamByPVID(pvidToValueEntry.getKey());
                    final float value = pvidToValueEntry.getValue();

                    if ((Float.isNaN(value)) ||
                        (Float.isInfinite(value)) ||
                        (BigDecimal.valueOf(value).compareTo(BigDecimal.valueOf(Float.MAX_VALUE)) == 0))
                    {
                        return;
                    }

                    inputOutputValues.put(param, value);

                    // The comparison is exact: the device float is compared with the current
                    // output narrowed to float, so 2024.0 against 2024.0 counts as equal.
                    if (BigDecimal.valueOf(value).compareTo(BigDecimal.valueOf((float)param.getOUT().getValue())) != 0)
                    {
                        isSylkTimeUpdatedOnline = false;
                    }

                    if (BSylkParam.flowFlag)
                    {
                        break;
                    }
                }

                // All values equal while a write is pending means the device has taken the write,
                // so the pending flag is cleared.
                if (isSylkTimeUpdatedOnline && writeTime)
                {
                    this.setWriteFlag(false);
                }

                // Values differ and no write is pending, so the device's time is taken as the
                // newer one and copied into the host. Values that differ while a write is pending
                // are ignored until the write settles.
                if (!isSylkTimeUpdatedOnline && !writeTime)
                {
                    applyWriteValues(inputOutputValues);
                }
                return;
            }
        }

        // Reached for a non-ok status, and also for an ok status when BSylkParam.flowFlag is set.
        this.setFaultCause(strings[15]);
    }

    private void writeHostTime(final BAbsTime absTime)
    {
        final BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
        if (null == sylkContainer)
        {
            return;
        }

        // Month is logged as ordinal + 1 because BMonth ordinals start at 0 for January.
        SylkDeviceLogger.getLogger().fine(strings[11] +
            absTime.getYear() +
            strings[13] +
            (absTime.getMonth().getOrdinal() + 1) +
            strings[10] +
            absTime.getDay() +
            strings[12] +
            absTime.getHour() +
            strings[14] +
            absTime.getMinute());

        sylkContainer.setSylkHostTime(absTime);
    }

    // Each valid value is copied into its parameter's OUT with ok status; an invalid entry stops
    // the method before the time is built, leaving entries already copied in place.
    private void applyWriteValues(final Map<BSylkInputOutputParam, Float> valuesByParam)
    {
        // Year , Month, Day, Hour, Minute
        for (final Map.Entry<BSylkInputOutputParam, Float> paramValueEntry : valuesByParam.entrySet()) {
            final Float value = paramValueEntry.getValue();

            if ((Float.isNaN(value)) ||
                (Float.isInfinite(value)) ||
                (BigDecimal.valueOf(value).compareTo(BigDecimal.valueOf(Float.MAX_VALUE)) == 0)) {
                return;
            }

            paramValueEntry.getKey().getOUT().setValue(value);
            paramValueEntry.getKey().getOUT().setStatus(BStatus.ok);

            if (BSylkParam.flowFlag) {
                break;
            }
        }

        BAbsTime hostAbsTime = null;

        try {
            // The month output holds 1 to 12, so 1 is subtracted for the zero-based BMonth. For
            // example, outputs 2024, 3, 15, 9, 5 give March 15 2024 at 09:05.
            hostAbsTime = BAbsTime.make(
                (int) this.getYear().getOUT().getValue(),
                BMonth.make((int) this.getMonth().getOUT().getValue() - 1),
                (int) this.getDay().getOUT().getValue(),
                (int) this.getHour().getOUT().getValue(),
                (int) this.getMinute().getOUT().getValue());
        } catch (Exception exc) {
            // If building the time throws, the failure is logged and neither OUT nor the host time
            // changes.
            SylkDeviceLogger.getLogger().log(Level.SEVERE, strings[1], exc);
            return;
        }

        this.setOUT(hostAbsTime);
        writeHostTime(hostAbsTime);
    }

    @Override
    public void notifyTransactionalWriteBatchUpdate(final ITransactionalBatchPVIDNotificationHandler sync, final Map<Integer, Float> pvidValues, final BStatus status)
    {
        // The same year-parameter modification check as for reads guards write results.
        if (SylkUtil.isSylkDeviceModified(this.getYear()))
        {
            return;
        }

        this.setStatus(status);

        if(status.equals(BStatus.ok))
        {
            this.setFaultCause("");

            // writeFlag is not cleared here; only a later read with matching values clears it.
            if(!BSylkParam.flowFlag)
            {
                return;
            }
        }

        // Reached for a non-ok status, and also for an ok status when BSylkParam.flowFlag is set.
        this.setFaultCause(strings[9]);
    }

    /**
     * This method is supposed to read the SYLK Host Time and sets the read time to the parameters of Sylk Time component.
     */
    private void loadTimeFromHost()
    {
        if (!Sys.isStation())
        {
            return;
        }

        final BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
        if (null == sylkContainer)
        {
            return;
        }

        final BAbsTime sylkHostAbsTime = sylkContainer.getSylkHostTime();
        if (null == sylkHostAbsTime)
        {
            return;
        }

        // Rebuilding from year through minute drops the seconds and milliseconds of the host time.
        final BAbsTime updatedSylkHostAbsTime = BAbsTime.make(
        sylkHostAbsTime.getYear(),
        sylkHostAbsTime.getMonth(),
        sylkHostAbsTime.getDay(),
        sylkHostAbsTime.getHour(),
        sylkHostAbsTime.getMinute());

        SylkDeviceLogger.getLogger().fine(strings[20] +
            updatedSylkHostAbsTime.getYear() +
            strings[19] +
            (updatedSylkHostAbsTime.getMonth().getOrdinal() + 1) +
            strings[22] +
            updatedSylkHostAbsTime.getDay() +
            strings[21] +
            updatedSylkHostAbsTime.getHour() +
            strings[18] +
            updatedSylkHostAbsTime.getMinute());

        // Time of day is expressed in minutes since midnight, for example 14:30 gives 14 * 60 + 30
        // = 870.
        this.getTodParam().getIn().setValue((double)updatedSylkHostAbsTime.getHour() * 60.0 + (double)updatedSylkHostAbsTime.getMinute());

        this.getTodParam().getIn().setStatus(BStatus.ok);

       //Setting the output value to year
       this.getYear().getOUT().setValue(updatedSylkHostAbsTime.getYear());
       this.getYear().getOUT().setStatus(BStatus.ok);

       //Setting the output value to month
       this.getMonth().getOUT().setValue(updatedSylkHostAbsTime.getMonth().getOrdinal() + 1);
       this.getMonth().getOUT().setStatus(BStatus.ok);

       //Setting the output value to day
       this.getDay().getOUT().setValue(updatedSylkHostAbsTime.getDay());
       this.getDay().getOUT().setStatus(BStatus.ok);

       //Setting the output value to hour
       this.getHour().getOUT().setValue(updatedSylkHostAbsTime.getHour());
       this.getHour().getOUT().setStatus(BStatus.ok);


       //Setting the output value to minute
       this.getMinute().getOUT().setValue(updatedSylkHostAbsTime.getMinute());
       this.getMinute().getOUT().setStatus(BStatus.ok);

       // OUT holds the truncated time, matching the five field outputs.
       this.setOUT(updatedSylkHostAbsTime);
    }

    //endregion

    //region Public Methods

    public List<String> validate(BISylkContainer sylkContainer)
    {
        // The returned list is empty when the selected device is found in the container and holds
        // one lexicon message when it is not.
        final List<String> errorMessages = new ArrayList<>();

        BSylkDevice sylkDevice = BSylkDevice.getSylkDeviceByName(getSylkDevice().getTag(),sylkContainer);
        if (null == sylkDevice)
        {
            errorMessages.add(SylkDeviceLexicon.getLexicon().getText(strings[3]));
        }

        return errorMessages;
    }

    public void updateStatus(final List<String> errorMessages)
    {
        // An empty list gives ok with no fault cause; otherwise the first message becomes the
        // fault cause.
        if (errorMessages.isEmpty())
        {
            this.setStatus(BStatus.ok);
            this.setFaultCause("");

            if(!BSylkParam.flowFlag)
            {
                return;
            }
        }
        this.setStatus(BStatus.fault);
        this.setFaultCause(errorMessages.get(0));
    }

    //endregion

    // Restores an encoded string constant by XOR-ing each character with a position-dependent mask.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            // The mask repeats every five characters; for example, index 7 gives 7 % 5 = 2 and
            // mask 79.
            switch (i % 5)
            {
                case 0:
                    mask = 10;
                    break;
                case 1:
                    mask = 42;
                    break;
                case 2:
                    mask = 79;
                    break;
                case 3:
                    mask = 32;
                    break;
                default:
                    mask = 50;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Because XOR with the same mask restores its input, this routine also turns plain text
        // into its stored form. Interning makes equal results share one instance.
        return new String(chars).intern();
    }

    static
    {
        // The strings table is filled before the properties so that every indexed lookup is ready
        // once the class is loaded.
        String[] s = new String[23];
        s[0] = decode("");
        s[1] = decode("");
        s[2] = decode("");
        s[3] = decode("");
        s[4] = decode("");
        s[5] = decode("");
        s[6] = decode("");
        s[7] = decode("");
        s[8] = decode("");
        s[9] = decode("");
        s[10] = decode("");
        s[11] = decode("");
        s[12] = decode("");
        s[13] = decode("");
        s[14] = decode("");
        s[15] = decode("");
        s[16] = decode("");
        s[17] = decode("");
        s[18] = decode("");
        s[19] = decode("");
        s[20] = decode("");
        s[21] = decode("");
        s[22] = decode("");
        strings = s;

        toolVersion = newProperty(5, BHonVersion.NULL, null);
        icon = newProperty(5, BIcon.make(decode("")), null);
        timeEditableFromZio = newProperty(4, false, null);
        String[] ss = new String[1];
        ss[0] = decode("");
        // The device enum defaults to a single-tag range at ordinal 0.
        sylkDevice = newProperty(8, BDynamicEnum.make(0, BEnumRange.make(ss)), null);
        status = newProperty(75, BStatus.ok, null);
        faultCause = newProperty(67, "", null);
        paramPermissions = newProperty(0, BTenantReadWriteParamPermissionsEnum.DEFAULT, null);
        todParam = newProperty(5, new BTimeOfDayParam(), null);
        year = newProperty(5, new BTimeFieldParam(), null);
        month = newProperty(5, new BTimeFieldParam(), null);
        day = newProperty(5, new BTimeFieldParam(), null);
        hour = newProperty(5, new BTimeFieldParam(), null);
        minute = newProperty(5, new BTimeFieldParam(), null);
        writeFlag = newProperty(7, false, null);
        OUT = newProperty(9, BAbsTime.DEFAULT, null);
        // The type is loaded last, after every Property has been created.
        TYPE = Sys.loadType(BSylkTime.class);
    }
}
