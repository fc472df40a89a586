package com.honeywell.devicemanager.commission;

import com.honeywell.devicemanager.device.BIHonDevice;

import java.util.List;

import javax.baja.file.BIFile;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Interface to provide functionality that needs to be implemented by device configs
 *
 */
@NiagaraType
public interface BIHonDeviceConfig extends BInterface {
    Type TYPE = Sys.loadType(BIHonDeviceConfig.class);

    /**
     * Implementations return an empty string or "SUCCESS" on success and a message otherwise;
     * BHonDeviceConfig collects these results.
     */
    String handleFilesWithUnknownFirmwareHeader(List<BIHonDevice> honeywellDevList, BIFile filesWithUnknownFirmwareHeader);
}
