/*
 * Defines what each device in the manager must supply: identity (serial number, name, model,
 * address), status checks, a firmware handler, configuration download and upload that each return
 * a String result, and a product type. Default methods give an empty description, no cloud export,
 * an empty HonDevice and a vendor list holding VENDOR_ID_HON. Two further hooks do nothing unless
 * a device overrides them.
 */
package com.honeywell.devicemanager.device;

import com.honeywell.devicemanager.commission.BHonDiscoveryDeviceEx;
import com.honeywell.devicemanager.enums.BHonProductType;
import com.honeywell.devicemanager.firmware.BIFirmwareHandler;
import com.honeywell.devicemanager.job.ConfigTransferDeviceTaskAttributes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.baja.job.BJob;
import javax.baja.job.JobLog;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This interface provides the contract for functionality each device needs to support.
 *
 */
@NiagaraType
public interface BIHonDevice extends BInterface
{
    Type TYPE = Sys.loadType(BIHonDevice.class);

    String DEFAULT_ID="NOT-CONFIGURED";

    /**
     * Measurement systems are coded 1 and 2, and device types 1 through 3.
     */
    int MEASUREMENT_IMPERIAL=1;
    int MEASUREMENT_METRIC=2;
    String CUSTOM_ATTR_KEY = "key";
    String CUSTOM_ATTR_VALUE ="value";
    int DEVICE_TYPE_CONTROLLER = 1;
    int DEVICE_TYPE_IO_BOARD=2;
    int DEVICE_TYPE_SENSORS=3;
    int VENDOR_ID_HON=17;

    List<String> getSupportedModels();

    void setSerialNo( String serialNo);

    String getSerialNo();

    String getName();

    String getModelName();

    BIFirmwareHandler getFwHandler();

    int getDevAddress();

    boolean isDisabled();

    boolean isFault();

    boolean isDown();

    String downloadConfiguration(ConfigTransferDeviceTaskAttributes attributes);
    String uploadConfiguration(ConfigTransferDeviceTaskAttributes attributes);
    BHonProductType getDeviceType();

    default String getDeviceDescription() {
        return "";
    }

    default boolean isCloudExportSupported(JobLog jobLog) {
        return false;
    }

    default HonDevice getDeviceData(BJob job) {
        return new HonDevice();
    }

    /**
     * Builds a new mutable list on each call, so a caller may add vendor IDs to the result without
     * changing what later calls return.
     */
    default List<Integer> getSupportedVendorIds() {
        return new ArrayList<>(Arrays.asList(VENDOR_ID_HON));
    }

    default void updateConfigurationOnMatch(BHonDiscoveryDeviceEx dev ) {}

    default void resetDeviceGuid(){}
}
