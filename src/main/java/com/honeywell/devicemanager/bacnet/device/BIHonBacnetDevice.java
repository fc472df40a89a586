/*
 * Defines a Niagara interface type for BACnet devices that exposes the device's BACnet
 * configuration extension and a setter for an earlier object identifier.
 */
package com.honeywell.devicemanager.bacnet.device;

import com.honeywell.devicemanager.device.BIHonDevice;

import javax.baja.bacnet.config.BBacnetConfigDeviceExt;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BIHonBacnetDevice
        extends BIHonDevice {

    /**
     * Loaded once from this interface's class so the framework can resolve the type.
     */
    Type TYPE = Sys.loadType(BIHonBacnetDevice.class);

    BBacnetConfigDeviceExt getConfig();
    
    // API to hold old object ID of the co-bacnet device
    void setOldObjectId(BBacnetObjectIdentifier objectId);
}
