package com.honeywell.devicemanager.firmware;

import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.enums.BFwFileHandlingCommand;
import com.honeywell.devicemanager.enums.BHonPeripheralFirmwareDownloadStatus;
import com.honeywell.devicemanager.manager.BPeripheralFirmwareDownloadResultMessage;
import com.honeywell.devicemanager.manager.FirmwareDownloadDeviceTaskAttributes;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.baja.job.BSimpleJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIFirmwareHandler
 * Interface for performing firmware download on a subordinate device
 *
 */

@NiagaraType
public interface BIFirmwareHandler
        extends BInterface
{

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

   public static final Type TYPE = Sys.loadType(BIFirmwareHandler.class);

//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    // Reads the firmware details from the device into the given details
    BHonDeviceDetails readFwDetailsFromDevice(BHonDeviceDetails info);

    // Method to send the FW file handling commands like BEGIN/COMMIT to subordinate devices
    String sendFwFileHandCmd(BFwFileHandlingCommand commandType, BMemoryStructContainer fwFileHandlingLocations);

    // Method to send the fw file download status query commands to subordinate devices
    int readFwFileDownloadStatus(BMemoryStructContainer fwFileHandlingLocations);

    // Method to write fw file data to subordinate devices
    String writeFile(byte[] binaries, BMemoryStructContainer fwFileHandlingLocations, BSimpleJob job);

    // Return the device handled by this firmware handler
    BIHonDevice getDevice();

    /**
     * Does nothing by default; handlers that must tell the device about a cancel override it.
     */
    default void sendFirmwareDownloadCancelled()
    {
    }

     /**
     * If true, the device can perform additional peripheral device firmware downloads
     * first check the unitary device to make sure it has been discovered online at least once
     *
     * @return true if it being discovered online at least once
     */
    boolean isPeripheralFwDownloadSupportedForOnlineDevice();

    /**
     * If peripheral device firmware download is supported and the unitary device is online,
     * check unitary device for new fw and download to peripheral(child) device if fw is available
     *
     * @return status message from the unitary device indicating if there is new fw available to download or not
     * @param taskAttributes to get the unitary device address and Firmware File Name.
     */
    String canPeripheralFirmwareDownloadProceed(FirmwareDownloadDeviceTaskAttributes taskAttributes);

    /**
     * change the peripheral download status of the device
     * @param status {@link BHonPeripheralFirmwareDownloadStatus}
     */
    void setPeripheralFirmwareDownloadStatus(BHonPeripheralFirmwareDownloadStatus status);

    /**
     * If peripheral device firmware download is supported and the unitary device is online,
     * check unitary device for new fw and determine if file is ready for download to peripheral(child) device
     *
     * @return status message from the unitary device indicating if there is new fw available to download or not
     */
    String checkPreconditionsForPeripheralDownload();

    /**
     * Reads the firmware download status from peripheral devices
     * @return List of messages which contains information on whether a file has been downloaded successfully
     * or failed along with an error message if any
     */
    List<BPeripheralFirmwareDownloadResultMessage> readPeripheralDeviceFwDownloadStatus();

    /**
     *This method performs the download file cycle for peripheral devices.
     * @param binaries contains the firmware file that needs to be downloaded to
     * the device
     * @return status message of file download cycle
     */
    BString writePeripheralFirmwareToDevice(final byte[] binaries);

    /**
     * This item is used to get the result of Peripheral Device firmware downloaded
     * @param needsReIntialization boolean value to indicate if the download progress needs to be re-initialized
     * if it fails mid-way
     * @return a map of the peripheral bus address of device that the firmware is being downloaded to and the result
     * which is a boolean of whether the download was successful or not
     */
    Map<Optional<Integer>, Boolean> readPeripheralFirmwareDownloadStatusFromUnitaryDevice(final boolean needsReIntialization);
}
