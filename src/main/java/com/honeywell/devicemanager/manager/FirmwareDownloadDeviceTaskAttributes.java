package com.honeywell.devicemanager.manager;

import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.enums.BFwFileDownloadStatusEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-device bookkeeping for a firmware download task: the device, per-file status messages and
 * whether any file was downloaded.
 */
public class FirmwareDownloadDeviceTaskAttributes {
    /**
     * The honeywell device these attributes belong to
     */
    private BIHonDevice honeywellDev;

    /**
     * Firmware download status map per file name.
     */
    private Map<String, Map<BFwFileDownloadStatusEnum,String>> firmwareDownloadStatusMap;

    /**
     * Flag that determines if a file download has been performed
     */
    private boolean isDownloadedStatus = false;

    public FirmwareDownloadDeviceTaskAttributes () {
    }

    /**
     * This method gives the details of FirmwareDownloadStatusMap.
     *
     * @return Map<String, Map<BFwFileDownloadStatusEnum,String>>
     */
    public Map<String, Map<BFwFileDownloadStatusEnum,String>> getFirmwareDownloadStatusMap () {
        // Null until the first add, so callers must handle a null map.
        return firmwareDownloadStatusMap;
    }

    /**
     * This method prepares a new map for the incoming filename, fileDownloadStatus and respective message and
     * stores it in the "firmwareDownloadStatusMap"
     *
     * @param filename String
     * @param fileDownloadStatus BFwFileDownloadStatusEnum
     * @param message String
     */
    public void addToFirmwareDownloadStatusMap (String filename, BFwFileDownloadStatusEnum fileDownloadStatus, String message) {
        // Created lazily on first add.
        if ( firmwareDownloadStatusMap  ==  null) {
            firmwareDownloadStatusMap  =  new HashMap<>();
        }

        Map<BFwFileDownloadStatusEnum, String> statusEnumStringMap = new HashMap<>();
        statusEnumStringMap.put( fileDownloadStatus, message );

        // Each file keeps at most one status entry; any add replaces the whole inner map for that
        // file.
        Map<BFwFileDownloadStatusEnum, String> existingData = firmwareDownloadStatusMap.get( filename );
        if ( null  ==  existingData ) {
            // Adding new data to a map
            firmwareDownloadStatusMap.put( filename, statusEnumStringMap );
        }
        else if ( null  !=  existingData.get( fileDownloadStatus )) {
            // Same status as before: the new text is appended after a newline, e.g. "a" then "b"
            // gives "a\nb".
            String existingMsg = existingData.get( fileDownloadStatus );
            StringBuilder appendData = new StringBuilder( existingMsg );
            appendData.append( "\n" );
            appendData.append( message );
            statusEnumStringMap.put( fileDownloadStatus, appendData.toString() );
            // Replacing the map already present with one holding the appended message
            firmwareDownloadStatusMap.put(filename, statusEnumStringMap );
        }
        else {
            // A different status discards the earlier status and message for this file rather than
            // keeping both.
            statusEnumStringMap.put( fileDownloadStatus, message );
            firmwareDownloadStatusMap.put( filename, statusEnumStringMap );
        }
    }

    /**
     * This method gives the BIHonDevice of these attributes.
     *
     * @return honeywellDev
     */
    public BIHonDevice getHoneywellDev(){
        return honeywellDev;
    }

    /**
     * This method sets the BIHonDevice of these attributes.
     *
     * @param honeyDev the device
     */
    public void setHoneywellDev(BIHonDevice honeyDev){
        this.honeywellDev = honeyDev;
    }

    /**
     * This method gets the status of download of any of the file selected for firmware download to peripherals
     *
     * @return boolean type isDownloadedStatus
     */
    public boolean getisDownloadedStatus(){
        return isDownloadedStatus;
    }

    /**
     * This method sets the status of download of any one of the files is successful.
     *
     * @param val the download status
     */
    public void setisDownloadedStatus(boolean val){
        this.isDownloadedStatus = val;
    }
}
