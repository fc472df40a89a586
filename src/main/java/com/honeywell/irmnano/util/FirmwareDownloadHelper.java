package com.honeywell.irmnano.util;

import com.honeywell.irmnano.manager.BIrmBacnetDevice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.baja.bacnet.config.BBacnetDeviceObject;
import javax.baja.bacnet.datatypes.BBacnetUnsigned;

/**
 * The constants name the platform model tags, the byte offsets and lengths inside firmware
 * headers, the lexicon keys and the file-name parts used for firmware download.
 */
public final class FirmwareDownloadHelper {

    /**
     * Hardware version is 1
     */
    public static final String IRM_VAV_MS = "IRM_VAV_MS";

    /**
     * Hardware version is 1
     */
    public static final String IRM_FCU_MS = "IRM_FCU_MS";

    /**
     * The constant name and its string value differ; the value is what matches firmware files.
     */
    public static final String IRM_SMB_TC = "IRM_STC_IP";

    public static final String IRM_SMB_IO = "IRM_SIO_IP";

    /**
     * Hardware version is 1
     */
    public static final String BEATS_VAV_IP = "VAVA_IP";

    /**
     * Hardware version is 1
     */
    public static final String BEATS_VAV_MS = "VAVA_MSTP";

    /**
     * The BLE firmware tag has no entry in deviceMap, so getDeviceModelType returns null for it.
     */
    public static final String BEATS_BLE_CTRL = "NORDIC_FW";

    /**
     * Hardware version is 1
     */
    public static final String BEATS_FCU_IP = "FCU_IP";

    /**
     * Hardware version is 1
     */
    public static final String BEATS_FCU_MS = "FCU_MSTP";

    /**
     * Hardware version is 2
     */
    public static final String IRM_VAVR_MS = "IRM_VAVR_MS";

    /**
     * Hardware version is 2
     */
    public static final String IRM_FCUR_MS = "IRM_FCUR_MS";

    /**
     * Hardware version is 1
     */
    public static final String BEATS_FCU_T1L = "FCU_T1L";
    
    /**
     * Hardware version is 1
     */
    public static final String BEATS_VAV_T1L = "VAV_T1L";
    
    /**
     * Hardware version is 1
     */
    public static final String BEATS_FCU_WIFI = "FCU_WIFI";

    /**
     * This is the largest number of bytes sent in one transfer.
     */
    public static final int MAX_TRANSFER_LENGTH = 5000;

    /**
     * Firmware model name length is 16 bytes for IRM device
     */
    public static final int IRM_FW_MODEL_NAME_LEN = 16;

    /**
     * Firmware model name offset is 4th byte for IRM device firmware
     */
    public static final int IRM_FW_MODEL_NAME_OFF = 4;

    /**
     * Firmware version length is 8 bytes for IRM device
     */
    public static final int IRM_FW_VERSION_LEN = 8;

    /**
     * Firmware version offset is 256th byte for IRM device firmware
     */
    public static final int IRM_FW_VERSION_OFF = 256;

    /**
     * Firmware model name length is 24 bytes for BEATS device
     */
    public static final int BEATS_FW_MODEL_NAME_LEN = 24;

    /**
     * Firmware model name offset is 32th byte for BEATS device firmware
     */
    public static final int BEATS_FW_MODEL_NAME_OFF = 32;

    /**
     * BLE Firmware model name length is 10 bytes for BEATS BLE device
     */
    public static final int BLE_FW_MODEL_NAME_LEN = 10;

    /**
     * Firmware model name offset is 32th byte for BLE device firmware
     */
    public static final int BLE_FW_MODEL_NAME_OFF = 32;

    /**
     * Firmware version length is 11 bytes for BEATS device
     */
    public static final int BEATS_FW_VERSION_LEN = 11;

    /**
     * Firmware version offset is 20th byte for BEATS device firmware
     */
    public static final int BEATS_FW_VERSION_OFF = 20;

    /**
     * The BEATS firmware header length is 16 bytes
     */
    public static final int BEATS_FW_HEADER_LEN = 16;

    /**
     * The Firmware header offset is 4th byte for BEATS
     */
    public static final int BEATS_FW_HEADER_OFF = 4 ;

    /**
     * Number of bytes skipped while reading the BEATS firmware header
     */
    public static final int BEATS_FW_BYTES_SKIP = 64;

    /**
     * constant value of firmware version for resiliency device is 2
     */
    public static final int FIRMWARE_VERSION_FOR_RESILIENCY_DEVICE = 2;

    /**
     * constant value of firmware version for non resiliency device is 1
     */
    public static final int FIRMWARE_VERSION_FOR_NON_RESILIENCY_DEVICE = 1;

    /**
     * The key for firmware invalid file exception from lex file
     */
    public static final String FILE_NAME_INCORRECT_LEX ="downloadFirmware.fileName.InCorrect";

    /**
     * This is the lexicon key used when a firmware file does not match the target device.
     */
    public static final String FILE_NOT_COMPATIBLE_LEX ="downloadFirmware.file.not.compatible";

    /**
     * The key for firmware invalid file exception if the header is not valid
     */
    public static final String HEADER_INVALID ="downloadFirmware.header.not.valid";

    /**
     * The key for valid sequence number or invalid for firmware file
     */
    public static final String SEQUENCE_NUMBER_INVALID ="downloadFirmware.sequencenumber.not.valid";

    /**
     * The BEATS firmware New Header
     */
    public static final String BEATS_FW_HEADER = "NEW_HEADER";

    /**
     * The BLE firmware New Header
     */
    public static final String BLE_FW_HEADER = "NORDIC_BLE_FW";

    /**
     * The firmware folder name
     */
    public static final String FIRMWARE_FOLDER_NAME = "firmware";

    /**
     * The firmware latest folder
     */
    public static final String FIRMWARE_FOLDER_NAME_LATEST = "latest";

    /**
     * The Firmware file extension type
     */
    public static final String FIRMWARE_FILE_EXTENTION = ".bin";

    /**
     *  firmware file extension types
     */
    public static final String FIRMWARE_EXTENSION = "bin",
                                ZIP_FILE_EXTENTION= "zip",
                                UFW_EXTENSION = "ufw",
                                FW_EXTENSION = "fw";

    /**
     * Firmware file name if Platform is BEATS_UNITARY
     */
    public static final String PLATFORM_NAME = "BEATS_UNITARY_";

    /**
     * Firmware file name if Platform is BEATS_UNITARY, Version tag
     */
    public static final String VERSION_TAG = "_V";

    /**
     * ble firmware folder name
     */
    public static final String BLE_FIRMWARE_FOLDER_NAME = "BLE Firmware";

    /**
     * BLE file name
     */
    public static final String BLE_PLATFORM_NAME = "NORDIC_FW_";

    /**
     * The key for incomplete devices
     */
    public static final String INCOMPLETE_DEVICES = "INCOMPLETE_DEVICES";

    /**
     * The sequence number tag in the firmware file name
     */
    public static final String SEQUENCE_NUMBER = "_SQNO";

    /**
     * The key if the firmware is not present
     */
    public static final String FIRMWARE_NOT_PRESENT = "FIRMWARE_NOT_PRESENT";

    /**
     * The key if the firmware is not copied
     */
    public static final String FIRMWARE_NOT_COPIED = "FIRMWARE_NOT_COPIED";

    /**
     * The constant value for the COMMA value to be printed
     */
    public static final String COMMA = ",   ";

    /**
     * The number which decides whether to add the line break
     */
    public static final int NUMBER_OF_ENTRIES_IN_A_LINE = 5;

    /**
     * This is the lexicon key reported when firmware files cannot be deleted.
     */
    public static final String DELETE_FILE_ERROR = "downloadFirmware.deleteFwException";

    /**
     * The constant BEATS_PLATFORM
     */
    public static final String BEATS_PLATFORM= "BEATS";

    /**
     * The constant IRM Platform
     */
    public static final String IRM_PLATFORM= "IRM";

    /**
     * The constant BLE Platform
     */
    public static final String BLE_PLATFORM= "BLE";

    /**
     * The constant UNITARY Firmware
     */
    public static final String UNITARY_FW = "U";

    /**
     * The constant PLANT Firmware
     */
    public static final String PLANT_FW = "P";

    /**
     * The constant PERIPHERAL Firmware
     */
    public static final String PERIPHERAL_FW = "F";

    /**
     * This is the lexicon key reported when the firmware platform type is not recognised.
     */
    public static final String INVALID_PLATFORM_TYPE = "downloadFirmware.invalid.platform";

    public static final String COMMON_PLATFORM = "DYNAMIC_HEADER";
    public static final String SMART_SENSOR = "SS-TR50";
    /**
     * Arrays.asList gives a fixed-size list, so add and remove throw UnsupportedOperationException
     * even though the field is public.
     */
    public static final List<String> PERIPHERAL_DEVICE_TAGS = Arrays.asList(SMART_SENSOR);

    public static final String PERIPHERAL_FIRMWARE_FOLDER_NAME = "Peripheral Firmware";

    public static final String FILE_SIZE_MISMATCH = "downloadPeripheralFirmware.file.size.mismatch";

    public static final String FILE_SIZE_EXCEEDED = "downloadPeripheralFirmware.file.size.exceeded";

    /**
     * The limit is 2048 KB, that is 2 MB.
     */
    public static final int MAX_FILE_SIZE_KB = 2 * 1024;

    private FirmwareDownloadHelper()
    {
        // This blocks instantiation, even by reflection.
        throw new UnsupportedOperationException( "" );
    }

    //These <platform, hardware version, firmware name> data need to be updated when new devices are added.
    private static Map<String, Map<Integer, String>> deviceMap = new HashMap<>();

    /**
     * This method is used for creating the device map, which contains mapping <device model name, <Hardware version, firmware tag>>.
     */
    public static void createDeviceMap(){
        // Every BEATS model maps only hardware version 1, so a BEATS device reporting version 2
        // gets no firmware tag.
        Map<Integer, String> ethernetVAVMap = new HashMap<>();
        ethernetVAVMap.put(FIRMWARE_VERSION_FOR_NON_RESILIENCY_DEVICE, BEATS_VAV_IP);

        Map<Integer, String> mstpVAVMap = new HashMap<>();
        mstpVAVMap.put(FIRMWARE_VERSION_FOR_NON_RESILIENCY_DEVICE, BEATS_VAV_MS);

        Map<Integer, String> ethernetFCUMap = new HashMap<>();
        ethernetFCUMap.put(FIRMWARE_VERSION_FOR_NON_RESILIENCY_DEVICE, BEATS_FCU_IP);

        Map<Integer, String> mstpFCUMap = new HashMap<>();
        mstpFCUMap.put(FIRMWARE_VERSION_FOR_NON_RESILIENCY_DEVICE, BEATS_FCU_MS);

        Map<Integer, String> wifiFCUMap = new HashMap<>();
        wifiFCUMap.put(FIRMWARE_VERSION_FOR_NON_RESILIENCY_DEVICE, BEATS_FCU_WIFI);
        
        Map<Integer, String> t1lFCUMap = new HashMap<>();
        t1lFCUMap.put(FIRMWARE_VERSION_FOR_NON_RESILIENCY_DEVICE, BEATS_FCU_T1L);
        
        Map<Integer, String> t1lVAVMap = new HashMap<>();
        t1lVAVMap.put(FIRMWARE_VERSION_FOR_NON_RESILIENCY_DEVICE, BEATS_VAV_T1L);

        // Only the IRM models map version 2 to a resiliency tag, for example IRM_VAV_MS at version
        // 2 gives IRM_VAVR_MS.
        Map<Integer, String> compactVAVMap = new HashMap<>();
        compactVAVMap.put(FIRMWARE_VERSION_FOR_NON_RESILIENCY_DEVICE, IRM_VAV_MS);
        compactVAVMap.put(FIRMWARE_VERSION_FOR_RESILIENCY_DEVICE, IRM_VAVR_MS);

        Map<Integer, String> irmFCUMap = new HashMap<>();
        irmFCUMap.put(FIRMWARE_VERSION_FOR_NON_RESILIENCY_DEVICE, IRM_FCU_MS);
        irmFCUMap.put(FIRMWARE_VERSION_FOR_RESILIENCY_DEVICE, IRM_FCUR_MS);

        // Calling this again overwrites the same keys, so repeated calls do not create duplicates.
        deviceMap.put(BEATS_VAV_IP, ethernetVAVMap);
        deviceMap.put(BEATS_VAV_MS, mstpVAVMap);
        deviceMap.put(BEATS_FCU_IP, ethernetFCUMap);
        deviceMap.put(BEATS_FCU_MS, mstpFCUMap);
        deviceMap.put(BEATS_FCU_WIFI, wifiFCUMap);
        deviceMap.put(BEATS_FCU_T1L, t1lFCUMap);
        deviceMap.put(BEATS_VAV_T1L, t1lVAVMap);
        deviceMap.put(IRM_VAV_MS, compactVAVMap);
        deviceMap.put(IRM_FCU_MS, irmFCUMap);
    }

    /**
     * This method is used for deleting the device map, which contains mapping <device model name, <Hardware version, firmware tag>>.
     */
    public static void deleteDeviceMap(){
        // After clearing, every lookup returns null until createDeviceMap is called again.
        deviceMap.clear();
    }

    /**
     * This method is used to get the device model type based on device model name and hardware version.
     * @param deviceModelName
     * @param hardwareVersion
     * @return Firmware tag type in the File
     */
    public static String getDeviceModelType( String deviceModelName, int hardwareVersion){
        // This returns null both for an unknown model and for a known model at an unmapped
        // hardware version, so callers must check for null.
        Map<Integer, String> deviceModelMap = deviceMap.get(deviceModelName);
        if( null != deviceModelMap){
            return deviceModelMap.get(hardwareVersion);
        }
        return null;
    }

    /**
     * This method is used to get the device model name form IRMBacnetDevice.
     * @param irmBacnetDevice
     * @return device model name defined by IRM driver.
     */
    public static String getDeviceModelName( BIrmBacnetDevice irmBacnetDevice){
        String device = irmBacnetDevice.getDeviceModelName().toString();
        // The order of these checks matters if a model name satisfies more than one predicate,
        // because the first match wins.
        if( DeviceModelEnum.isIPEthernetVAVModel(device)){
            return BEATS_VAV_IP;
        } else if( DeviceModelEnum.isMstpVavDevice(device)){
            return BEATS_VAV_MS;
        } else if( DeviceModelEnum.isIPEthernetFCUModel(device)){
            return BEATS_FCU_IP;
        } else if( DeviceModelEnum.isMstpFCUDevice(device)){
            return BEATS_FCU_MS;
        } else if( DeviceModelEnum.isWiFiFCUDevice(device)) {
        	return BEATS_FCU_WIFI;
        } else if( DeviceModelEnum.isT1LFCUDevice(device)) {
        	return BEATS_FCU_T1L;
        } else if (DeviceModelEnum.isT1LVAVDevice(device)) {
        	return BEATS_VAV_T1L;
        }
        else if( DeviceModelEnum.isCompactVavDevice(device)){
            return IRM_VAV_MS;
        } else if( DeviceModelEnum.isFcuDevice(device)){
            return IRM_FCU_MS;
        }
        // The empty string means no matching model; getDeviceModelType then returns null for it.
        return "";
    }
    
    /**
     * The comma would be added at the end by default. So the last comma has added for the last element. So it is getting
     * removed here. Delete the last "," in the returning string. "a,   b,   c,   d,   e,   " will be changed to "a,   b,   c,   d,   e   "
     *
     * @param devicesWithFWNotCopied input and output parameter. which has comma at last
     */

    public static void removeLastComma( StringBuilder devicesWithFWNotCopied ) {
        // Only the comma in the last separator is removed and its three spaces stay, for example
        // "a,   b,   " becomes "a,   b   ". Input shorter than the separator is left unchanged.
        if( ! devicesWithFWNotCopied.toString().isEmpty() && devicesWithFWNotCopied.length() >= COMMA.length()
                && devicesWithFWNotCopied.charAt(devicesWithFWNotCopied.length()-COMMA.length()) ==',' ){
            devicesWithFWNotCopied.deleteCharAt( devicesWithFWNotCopied.length()-COMMA.length() );
        }
    }
    
    /**
     * Reads the hardware version from the device object, used for calculating the firmware file name.
     * Defaults to 1 if it is not available.
     */
    public static int getHardwareVersionForDevice( BIrmBacnetDevice irmBacnetDevice ) {
        BBacnetDeviceObject bacnetDeviceObject = irmBacnetDevice.getConfig().getDeviceObject();
        // Slots are loaded and the object is leased first so that the proprietary property is
        // present and fresh before it is read.
        bacnetDeviceObject.loadSlots();
        bacnetDeviceObject.lease( 1 );
        // The instanceof check also rejects null and any other type, so such values fall back to
        // version 1.
        if( bacnetDeviceObject.get( "proprietary1039" ) instanceof BBacnetUnsigned )
        {
            BBacnetUnsigned firmwareVersion =  ( BBacnetUnsigned ) bacnetDeviceObject.get( "proprietary1039" );
            // The null branch can never be taken after the instanceof check passes; the reported
            // value is returned unchecked, so a value such as 3 gives no map entry.
            return firmwareVersion == null ? FIRMWARE_VERSION_FOR_NON_RESILIENCY_DEVICE : firmwareVersion.getInt();
        }
        return FIRMWARE_VERSION_FOR_NON_RESILIENCY_DEVICE;
    }
}
