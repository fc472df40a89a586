package com.honeywell.sylkdevice.resource.calculator;

import com.honeywell.sylkdevice.configuration.BSylkComponent;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;
import com.honeywell.sylkdevice.enums.BTR7XWallModuleAddressEnum;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Component holding per-device resource usage counts, each stored as an int slot, plus the device
 * name, address and model. Every count defaults to 0. Some counts carry min/max facets that give
 * their allowed range: groupTableCounter 0..50, sendTableCounter 0..256, inParamCount 0..250,
 * inOutParamCount 0..125, sensorParamCount 0..3, offsetParamCount 0..3, otherFDCount 0..256,
 * file0Used 0..14, file2Used 0..750, file3Used 0..16 and file5Used 0..4950. The remaining counters
 * have no facets, so no range is declared for them here. The annotations are the source for the
 * generated slot block below, so a name, default, facet or flag must be changed in the annotation
 * and the block regenerated. Editing the generated block alone would let the two drift apart.
 */
@NiagaraType
@NiagaraProperties
({
        // Flag values are Niagara slot flag bit masks. Counters use 75 = 64 + 8 + 2 + 1,
        // deviceName uses 71 = 64 + 4 + 2 + 1, and devAddress and model use 5 = 4 + 1. Bit 1
        // (read-only) is set on every slot here. Bit 2 (transient) is set on the counters and the
        // name but not on devAddress or model, so those two are the only values here that are kept
        // when the component is saved.
        @NiagaraProperty(
                name = "hSCounter",
                type = "int",
                defaultValue = "0",
                flags = 75
        ),
        @NiagaraProperty(
                name = "paramCounter",
                type = "int",
                defaultValue = "0",
                flags = 75
        ),
        @NiagaraProperty(
                name = "categoryCounter",
                type = "int",
                defaultValue = "0",
                flags = 75
        ),
        @NiagaraProperty(
                name = "occOverCounter",
                type = "int",
                defaultValue = "0",
                flags = 75
        ),
        @NiagaraProperty(
                name = "groupIntervalCounter",
                type = "int",
                defaultValue = "0",
                flags = 75
        ),
        @NiagaraProperty(
                name = "groupTableCounter",
                type = "int",
                defaultValue = "0",
                facets = {
                        @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(50)))")
                },
                flags = 75
        ),
        @NiagaraProperty(
                name = "sendTableCounter",
                type = "int",
                defaultValue = "0",
                facets = {
                        @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(256)))")
                },
                flags = 75
        ),
        @NiagaraProperty(
                name = "fanCounter",
                type = "int",
                defaultValue = "0",
                flags = 75
        ),
        @NiagaraProperty(
                name = "bypassTimeCounter",
                type = "int",
                defaultValue = "0",
                flags = 75
        ),
        @NiagaraProperty(
                name = "systemCmdCounter",
                type = "int",
                defaultValue = "0",
                flags = 75
        ),
        @NiagaraProperty(
                name = "timeFieldCounter",
                type = "int",
                defaultValue = "0",
                flags = 75
        ),
        @NiagaraProperty(
                name = "occStatusCounter",
                type = "int",
                defaultValue = "0",
                flags = 75
        ),
        @NiagaraProperty(
                name = "systemStatusCounter",
                type = "int",
                defaultValue = "0",
                flags = 75
        ),
        @NiagaraProperty(
                name = "timeOfDayCounter",
                type = "int",
                defaultValue = "0",
                flags = 75
        ),
        @NiagaraProperty(
                name = "valFromWMCounter",
                type = "int",
                defaultValue = "0",
                flags = 75
        ),
        @NiagaraProperty(
                name = "occupancyUsageCounter",
                type = "int",
                defaultValue = "0",
                flags = 75
        ),

        @NiagaraProperty(
                name = "inParamCount",
                type = "int",
                defaultValue = "0",
                facets = {
                        @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(250)))")
                },
                flags = 75
        ),
        @NiagaraProperty(
                name = "inOutParamCount",
                type = "int",
                defaultValue = "0",
                facets = {
                        @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(125)))")
                },
                flags = 75
        ),
        @NiagaraProperty(
                name = "outParamCount",
                type = "int",
                defaultValue = "0",
                flags = 75
        ),
        @NiagaraProperty(
                name = "controllerValueParamCount",
                type = "int",
                defaultValue = "0",
                flags = 75
        ),
        @NiagaraProperty(
                name = "networkSPParamCount",
                type = "int",
                defaultValue = "0",
                flags = 75
        ),
        @NiagaraProperty(
                name = "sensorParamCount",
                type = "int",
                defaultValue = "0",
                facets = {
                        @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(3)))")
                },
                flags = 75
        ),
        @NiagaraProperty(
                name = "offsetParamCount",
                type = "int",
                defaultValue = "0",
                facets = {
                        @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(3)))")
                },
                flags = 75
        ),
        @NiagaraProperty(
                name = "otherFDCount",
                type = "int",
                defaultValue = "0",
                facets = {
                        @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(256)))")
                },
                flags = 75
        ),
        @NiagaraProperty (
                name = "file0Used",
                type = "int",
                defaultValue = "0",
                facets = {
                        @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(14)))")
                },
                flags = 75
        ),
        @NiagaraProperty(
                name = "file1Used",
                type = "int",
                defaultValue = "0",
                flags = 75
        ),
        @NiagaraProperty(
                name = "file2Used",
                type = "int",
                defaultValue = "0",
                facets = {
                        @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(750)))")
                },
                flags = 75
        ),
        @NiagaraProperty(
                name = "file3Used",
                type = "int",
                defaultValue = "0",
                facets = {
                        @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(16)))")
                },
                flags = 75
        ),
        @NiagaraProperty(
                name = "file4Used",
                type = "int",
                defaultValue = "0",
                flags = 75
        ),
        @NiagaraProperty(
                name = "file5Used",
                type = "int",
                defaultValue = "0",
                facets = {
                        @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(4950)))")
                },
                flags = 75
        ),
        @NiagaraProperty(
                name = "deviceName",
                type = "String",
                defaultValue = "",
                flags = 71
        ),
        @NiagaraProperty(
                name = "devAddress",
                type = "BEnum",
                defaultValue = "BTR7XWallModuleAddressEnum.DEFAULT",
                flags = 5
        ),
        @NiagaraProperty(
                name = "model",
                type = "BEnum",
                defaultValue = "BSylkDeviceTypeEnum.tr75h",
                flags = 5
        ),
})
public class BResourceUsageMeter extends BSylkComponent {

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    /*@ $com.honeywell.sylkdevice.resource.calculator.BResourceUsageMeter(1623219234)1.0$ @*/

//////////////////////////////////////////////////////////////////////////
// Property "hSCounter"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code hSCounter} property.
     * @see #getHSCounter
     * @see #setHSCounter
     */
    public static final Property hSCounter = newProperty(75, 0, null);

    /**
     * Get the {@code hSCounter} property.
     * @see #hSCounter
     */
    public int getHSCounter() { return getInt(hSCounter); }

    /**
     * Set the {@code hSCounter} property.
     * @see #hSCounter
     */
    public void setHSCounter(int v) { setInt(hSCounter, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "paramCounter"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code paramCounter} property.
     * @see #getParamCounter
     * @see #setParamCounter
     */
    public static final Property paramCounter = newProperty(75, 0, null);

    /**
     * Get the {@code paramCounter} property.
     * @see #paramCounter
     */
    public int getParamCounter() { return getInt(paramCounter); }

    /**
     * Set the {@code paramCounter} property.
     * @see #paramCounter
     */
    public void setParamCounter(int v) { setInt(paramCounter, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "categoryCounter"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code categoryCounter} property.
     * @see #getCategoryCounter
     * @see #setCategoryCounter
     */
    public static final Property categoryCounter = newProperty(75, 0, null);

    /**
     * Get the {@code categoryCounter} property.
     * @see #categoryCounter
     */
    public int getCategoryCounter() { return getInt(categoryCounter); }

    /**
     * Set the {@code categoryCounter} property.
     * @see #categoryCounter
     */
    public void setCategoryCounter(int v) { setInt(categoryCounter, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "occOverCounter"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code occOverCounter} property.
     * @see #getOccOverCounter
     * @see #setOccOverCounter
     */
    public static final Property occOverCounter = newProperty(75, 0, null);

    /**
     * Get the {@code occOverCounter} property.
     * @see #occOverCounter
     */
    public int getOccOverCounter() { return getInt(occOverCounter); }

    /**
     * Set the {@code occOverCounter} property.
     * @see #occOverCounter
     */
    public void setOccOverCounter(int v) { setInt(occOverCounter, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "groupIntervalCounter"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code groupIntervalCounter} property.
     * @see #getGroupIntervalCounter
     * @see #setGroupIntervalCounter
     */
    public static final Property groupIntervalCounter = newProperty(75, 0, null);

    /**
     * Get the {@code groupIntervalCounter} property.
     * @see #groupIntervalCounter
     */
    public int getGroupIntervalCounter() { return getInt(groupIntervalCounter); }

    /**
     * Set the {@code groupIntervalCounter} property.
     * @see #groupIntervalCounter
     */
    public void setGroupIntervalCounter(int v) { setInt(groupIntervalCounter, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "groupTableCounter"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code groupTableCounter} property.
     * @see #getGroupTableCounter
     * @see #setGroupTableCounter
     */
    public static final Property groupTableCounter = newProperty(75, 0, BFacets.make(BFacets.make("min",BInteger.make(0)), BFacets.make("max", BInteger.make(50))));

    /**
     * Get the {@code groupTableCounter} property.
     * @see #groupTableCounter
     */
    public int getGroupTableCounter() { return getInt(groupTableCounter); }

    /**
     * Set the {@code groupTableCounter} property.
     * @see #groupTableCounter
     */
    public void setGroupTableCounter(int v) { setInt(groupTableCounter, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "sendTableCounter"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code sendTableCounter} property.
     * @see #getSendTableCounter
     * @see #setSendTableCounter
     */
    public static final Property sendTableCounter = newProperty(75, 0, BFacets.make(BFacets.make("min",BInteger.make(0)), BFacets.make("max", BInteger.make(256))));

    /**
     * Get the {@code sendTableCounter} property.
     * @see #sendTableCounter
     */
    public int getSendTableCounter() { return getInt(sendTableCounter); }

    /**
     * Set the {@code sendTableCounter} property.
     * @see #sendTableCounter
     */
    public void setSendTableCounter(int v) { setInt(sendTableCounter, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "fanCounter"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code fanCounter} property.
     * @see #getFanCounter
     * @see #setFanCounter
     */
    public static final Property fanCounter = newProperty(75, 0, null);

    /**
     * Get the {@code fanCounter} property.
     * @see #fanCounter
     */
    public int getFanCounter() { return getInt(fanCounter); }

    /**
     * Set the {@code fanCounter} property.
     * @see #fanCounter
     */
    public void setFanCounter(int v) { setInt(fanCounter, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "bypassTimeCounter"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code bypassTimeCounter} property.
     * @see #getBypassTimeCounter
     * @see #setBypassTimeCounter
     */
    public static final Property bypassTimeCounter = newProperty(75, 0, null);

    /**
     * Get the {@code bypassTimeCounter} property.
     * @see #bypassTimeCounter
     */
    public int getBypassTimeCounter() { return getInt(bypassTimeCounter); }

    /**
     * Set the {@code bypassTimeCounter} property.
     * @see #bypassTimeCounter
     */
    public void setBypassTimeCounter(int v) { setInt(bypassTimeCounter, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "systemCmdCounter"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code systemCmdCounter} property.
     * @see #getSystemCmdCounter
     * @see #setSystemCmdCounter
     */
    public static final Property systemCmdCounter = newProperty(75, 0, null);

    /**
     * Get the {@code systemCmdCounter} property.
     * @see #systemCmdCounter
     */
    public int getSystemCmdCounter() { return getInt(systemCmdCounter); }

    /**
     * Set the {@code systemCmdCounter} property.
     * @see #systemCmdCounter
     */
    public void setSystemCmdCounter(int v) { setInt(systemCmdCounter, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "timeFieldCounter"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code timeFieldCounter} property.
     * @see #getTimeFieldCounter
     * @see #setTimeFieldCounter
     */
    public static final Property timeFieldCounter = newProperty(75, 0, null);

    /**
     * Get the {@code timeFieldCounter} property.
     * @see #timeFieldCounter
     */
    public int getTimeFieldCounter() { return getInt(timeFieldCounter); }

    /**
     * Set the {@code timeFieldCounter} property.
     * @see #timeFieldCounter
     */
    public void setTimeFieldCounter(int v) { setInt(timeFieldCounter, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "occStatusCounter"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code occStatusCounter} property.
     * @see #getOccStatusCounter
     * @see #setOccStatusCounter
     */
    public static final Property occStatusCounter = newProperty(75, 0, null);

    /**
     * Get the {@code occStatusCounter} property.
     * @see #occStatusCounter
     */
    public int getOccStatusCounter() { return getInt(occStatusCounter); }

    /**
     * Set the {@code occStatusCounter} property.
     * @see #occStatusCounter
     */
    public void setOccStatusCounter(int v) { setInt(occStatusCounter, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "systemStatusCounter"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code systemStatusCounter} property.
     * @see #getSystemStatusCounter
     * @see #setSystemStatusCounter
     */
    public static final Property systemStatusCounter = newProperty(75, 0, null);

    /**
     * Get the {@code systemStatusCounter} property.
     * @see #systemStatusCounter
     */
    public int getSystemStatusCounter() { return getInt(systemStatusCounter); }

    /**
     * Set the {@code systemStatusCounter} property.
     * @see #systemStatusCounter
     */
    public void setSystemStatusCounter(int v) { setInt(systemStatusCounter, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "timeOfDayCounter"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code timeOfDayCounter} property.
     * @see #getTimeOfDayCounter
     * @see #setTimeOfDayCounter
     */
    public static final Property timeOfDayCounter = newProperty(75, 0, null);

    /**
     * Get the {@code timeOfDayCounter} property.
     * @see #timeOfDayCounter
     */
    public int getTimeOfDayCounter() { return getInt(timeOfDayCounter); }

    /**
     * Set the {@code timeOfDayCounter} property.
     * @see #timeOfDayCounter
     */
    public void setTimeOfDayCounter(int v) { setInt(timeOfDayCounter, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "valFromWMCounter"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code valFromWMCounter} property.
     * @see #getValFromWMCounter
     * @see #setValFromWMCounter
     */
    public static final Property valFromWMCounter = newProperty(75, 0, null);

    /**
     * Get the {@code valFromWMCounter} property.
     * @see #valFromWMCounter
     */
    public int getValFromWMCounter() { return getInt(valFromWMCounter); }

    /**
     * Set the {@code valFromWMCounter} property.
     * @see #valFromWMCounter
     */
    public void setValFromWMCounter(int v) { setInt(valFromWMCounter, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "occupancyUsageCounter"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code occupancyUsageCounter} property.
     * @see #getOccupancyUsageCounter
     * @see #setOccupancyUsageCounter
     */
    public static final Property occupancyUsageCounter = newProperty(75, 0, null);

    /**
     * Get the {@code occupancyUsageCounter} property.
     * @see #occupancyUsageCounter
     */
    public int getOccupancyUsageCounter() { return getInt(occupancyUsageCounter); }

    /**
     * Set the {@code occupancyUsageCounter} property.
     * @see #occupancyUsageCounter
     */
    public void setOccupancyUsageCounter(int v) { setInt(occupancyUsageCounter, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "inParamCount"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code inParamCount} property.
     * @see #getInParamCount
     * @see #setInParamCount
     */
    public static final Property inParamCount = newProperty(75, 0, BFacets.make(BFacets.make("min",BInteger.make(0)), BFacets.make("max", BInteger.make(250))));

    /**
     * Get the {@code inParamCount} property.
     * @see #inParamCount
     */
    public int getInParamCount() { return getInt(inParamCount); }

    /**
     * Set the {@code inParamCount} property.
     * @see #inParamCount
     */
    public void setInParamCount(int v) { setInt(inParamCount, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "inOutParamCount"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code inOutParamCount} property.
     * @see #getInOutParamCount
     * @see #setInOutParamCount
     */
    public static final Property inOutParamCount = newProperty(75, 0, BFacets.make(BFacets.make("min",BInteger.make(0)), BFacets.make("max", BInteger.make(125))));

    /**
     * Get the {@code inOutParamCount} property.
     * @see #inOutParamCount
     */
    public int getInOutParamCount() { return getInt(inOutParamCount); }

    /**
     * Set the {@code inOutParamCount} property.
     * @see #inOutParamCount
     */
    public void setInOutParamCount(int v) { setInt(inOutParamCount, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "outParamCount"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code outParamCount} property.
     * @see #getOutParamCount
     * @see #setOutParamCount
     */
    public static final Property outParamCount = newProperty(75, 0, null);

    /**
     * Get the {@code outParamCount} property.
     * @see #outParamCount
     */
    public int getOutParamCount() { return getInt(outParamCount); }

    /**
     * Set the {@code outParamCount} property.
     * @see #outParamCount
     */
    public void setOutParamCount(int v) { setInt(outParamCount, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "controllerValueParamCount"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code controllerValueParamCount} property.
     * @see #getControllerValueParamCount
     * @see #setControllerValueParamCount
     */
    public static final Property controllerValueParamCount = newProperty(75, 0, null);

    /**
     * Get the {@code controllerValueParamCount} property.
     * @see #controllerValueParamCount
     */
    public int getControllerValueParamCount() { return getInt(controllerValueParamCount); }

    /**
     * Set the {@code controllerValueParamCount} property.
     * @see #controllerValueParamCount
     */
    public void setControllerValueParamCount(int v) { setInt(controllerValueParamCount, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "networkSPParamCount"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code networkSPParamCount} property.
     * @see #getNetworkSPParamCount
     * @see #setNetworkSPParamCount
     */
    public static final Property networkSPParamCount = newProperty(75, 0, null);

    /**
     * Get the {@code networkSPParamCount} property.
     * @see #networkSPParamCount
     */
    public int getNetworkSPParamCount() { return getInt(networkSPParamCount); }

    /**
     * Set the {@code networkSPParamCount} property.
     * @see #networkSPParamCount
     */
    public void setNetworkSPParamCount(int v) { setInt(networkSPParamCount, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "sensorParamCount"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code sensorParamCount} property.
     * @see #getSensorParamCount
     * @see #setSensorParamCount
     */
    public static final Property sensorParamCount = newProperty(75, 0, BFacets.make(BFacets.make("min",BInteger.make(0)), BFacets.make("max", BInteger.make(3))));

    /**
     * Get the {@code sensorParamCount} property.
     * @see #sensorParamCount
     */
    public int getSensorParamCount() { return getInt(sensorParamCount); }

    /**
     * Set the {@code sensorParamCount} property.
     * @see #sensorParamCount
     */
    public void setSensorParamCount(int v) { setInt(sensorParamCount, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "offsetParamCount"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code offsetParamCount} property.
     * @see #getOffsetParamCount
     * @see #setOffsetParamCount
     */
    public static final Property offsetParamCount = newProperty(75, 0, BFacets.make(BFacets.make("min",BInteger.make(0)), BFacets.make("max", BInteger.make(3))));

    /**
     * Get the {@code offsetParamCount} property.
     * @see #offsetParamCount
     */
    public int getOffsetParamCount() { return getInt(offsetParamCount); }

    /**
     * Set the {@code offsetParamCount} property.
     * @see #offsetParamCount
     */
    public void setOffsetParamCount(int v) { setInt(offsetParamCount, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "otherFDCount"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code otherFDCount} property.
     * @see #getOtherFDCount
     * @see #setOtherFDCount
     */
    public static final Property otherFDCount = newProperty(75, 0, BFacets.make(BFacets.make("min",BInteger.make(0)), BFacets.make("max", BInteger.make(256))));

    /**
     * Get the {@code otherFDCount} property.
     * @see #otherFDCount
     */
    public int getOtherFDCount() { return getInt(otherFDCount); }

    /**
     * Set the {@code otherFDCount} property.
     * @see #otherFDCount
     */
    public void setOtherFDCount(int v) { setInt(otherFDCount, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "file0Used"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code file0Used} property.
     * @see #getFile0Used
     * @see #setFile0Used
     */
    public static final Property file0Used = newProperty(75, 0, BFacets.make(BFacets.make("min",BInteger.make(0)), BFacets.make("max", BInteger.make(14))));

    /**
     * Get the {@code file0Used} property.
     * @see #file0Used
     */
    public int getFile0Used() { return getInt(file0Used); }

    /**
     * Set the {@code file0Used} property.
     * @see #file0Used
     */
    public void setFile0Used(int v) { setInt(file0Used, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "file1Used"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code file1Used} property.
     * @see #getFile1Used
     * @see #setFile1Used
     */
    public static final Property file1Used = newProperty(75, 0, null);

    /**
     * Get the {@code file1Used} property.
     * @see #file1Used
     */
    public int getFile1Used() { return getInt(file1Used); }

    /**
     * Set the {@code file1Used} property.
     * @see #file1Used
     */
    public void setFile1Used(int v) { setInt(file1Used, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "file2Used"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code file2Used} property.
     * @see #getFile2Used
     * @see #setFile2Used
     */
    public static final Property file2Used = newProperty(75, 0, BFacets.make(BFacets.make("min",BInteger.make(0)), BFacets.make("max", BInteger.make(750))));

    /**
     * Get the {@code file2Used} property.
     * @see #file2Used
     */
    public int getFile2Used() { return getInt(file2Used); }

    /**
     * Set the {@code file2Used} property.
     * @see #file2Used
     */
    public void setFile2Used(int v) { setInt(file2Used, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "file3Used"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code file3Used} property.
     * @see #getFile3Used
     * @see #setFile3Used
     */
    public static final Property file3Used = newProperty(75, 0, BFacets.make(BFacets.make("min",BInteger.make(0)), BFacets.make("max", BInteger.make(16))));

    /**
     * Get the {@code file3Used} property.
     * @see #file3Used
     */
    public int getFile3Used() { return getInt(file3Used); }

    /**
     * Set the {@code file3Used} property.
     * @see #file3Used
     */
    public void setFile3Used(int v) { setInt(file3Used, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "file4Used"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code file4Used} property.
     * @see #getFile4Used
     * @see #setFile4Used
     */
    public static final Property file4Used = newProperty(75, 0, null);

    /**
     * Get the {@code file4Used} property.
     * @see #file4Used
     */
    public int getFile4Used() { return getInt(file4Used); }

    /**
     * Set the {@code file4Used} property.
     * @see #file4Used
     */
    public void setFile4Used(int v) { setInt(file4Used, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "file5Used"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code file5Used} property.
     * @see #getFile5Used
     * @see #setFile5Used
     */
    public static final Property file5Used = newProperty(75, 0, BFacets.make(BFacets.make("min",BInteger.make(0)), BFacets.make("max", BInteger.make(4950))));

    /**
     * Get the {@code file5Used} property.
     * @see #file5Used
     */
    public int getFile5Used() { return getInt(file5Used); }

    /**
     * Set the {@code file5Used} property.
     * @see #file5Used
     */
    public void setFile5Used(int v) { setInt(file5Used, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "deviceName"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code deviceName} property.
     * @see #getDeviceName
     * @see #setDeviceName
     */
    public static final Property deviceName = newProperty(71, "", null);

    /**
     * Get the {@code deviceName} property.
     * @see #deviceName
     */
    public String getDeviceName() { return getString(deviceName); }

    /**
     * Set the {@code deviceName} property.
     * @see #deviceName
     */
    public void setDeviceName(String v) { setString(deviceName, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "devAddress"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code devAddress} property.
     * @see #getDevAddress
     * @see #setDevAddress
     */
    public static final Property devAddress = newProperty(5, BTR7XWallModuleAddressEnum.DEFAULT, null);

    /**
     * Get the {@code devAddress} property.
     * @see #devAddress
     */
    public BEnum getDevAddress() { return (BEnum)get(devAddress); }

    /**
     * Set the {@code devAddress} property.
     * @see #devAddress
     */
    public void setDevAddress(BEnum v) { set(devAddress, v, null); }

//////////////////////////////////////////////////////////////////////////
// Property "model"
//////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code model} property.
     * @see #getModel
     * @see #setModel
     */
    public static final Property model = newProperty(5, BSylkDeviceTypeEnum.tr75h, null);

    /**
     * Get the {@code model} property.
     * @see #model
     */
    public BEnum getModel() { return (BEnum)get(model); }

    /**
     * Set the {@code model} property.
     * @see #model
     */
    public void setModel(BEnum v) { set(model, v, null); }

//////////////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////////////

    @Override
    public Type getType() { return TYPE; }
    // Registers the component type. Slot definitions above are static and must stay declared
    // before any instance is created.
    public static final Type TYPE = Sys.loadType(BResourceUsageMeter.class);

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
