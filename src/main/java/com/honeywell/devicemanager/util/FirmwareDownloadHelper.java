/*
 * Turns an uploaded firmware file, either a single .bin or a .fw archive of them, into download
 * entries for a list of devices of one model and hands them to the device config.
 * startFirmwareDownload collects the files. parseFiles reads each file and has parseFile split the
 * header from the payload, check a CRC and store the payload as Base64 in fwBinaryVector.
 * extractFirmwareDetails turns each parsed header into a BFirmwareDetails slot of
 * fwDownloadVector. Each device then tags the entries it should receive, entries no device wants
 * are pruned, and the rest go to initiateFirmwareDownload. Both vectors are instance state that
 * these steps fill and read in that order.
 */
package com.honeywell.devicemanager.util;

import com.honeywell.devicemanager.commission.BHonDeviceConfig;
import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.enums.BHonProductType;
import com.honeywell.devicemanager.firmware.BFirmwareDetails;
import com.honeywell.devicemanager.firmware.BHonDeviceDetails;
import com.honeywell.devicemanager.firmware.BMemoryStructContainer;
import com.tridium.nre.util.Version;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import javax.baja.file.BIFile;
import javax.baja.file.BIFileStore;
import javax.baja.file.zip.BZipFile;
import javax.baja.file.zip.BZipSpace;
import javax.baja.naming.SlotPath;
import javax.baja.nre.util.ByteArrayUtil;
import javax.baja.nre.util.FileUtil;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.LocalizableException;
import javax.baja.util.Lexicon;

/**
 * The handler for Firmware download process via Device Manager
 */
public class FirmwareDownloadHelper {

    /**
     * Size of the leading length field. A field value of 30 makes bytes 0 to 31 the header and
     * everything after them the payload.
     */
    private static final int HEADER_LENGTH = 2;
    public static final String FIRMWARE_FOLDER_NAME = "firmware";
    public static final String SUCCESS = "SUCCESS";
    public static final String FIRMWARE_FILE_EXTENSION = ".bin";
    public static final String FIRMWARE_EXTENSION = "bin";
    /**
     * Archive extension with its dot. The checks below use the dotless form against
     * BIFile.getExtension().
     */
    public static final String ZIP_FILE_EXTENSION=".fw";
    public static final String ZIP_EXTENSION = "fw";
    /**
     * Firmware download process for Honeywell devices using the file passed in
     * @param file  Firmware download file
     * @param honeywellDevList List of devices to be downloaded
     * @param config    Device config used for the download
     * @throws IOException
     */
    public void startFirmwareDownload(BIFile file, List<BIHonDevice> honeywellDevList, BHonDeviceConfig config) throws IOException, LocalizableException {
        // Starts as a mutable list for the .bin case. The archive branch replaces it with the
        // fixed-size list from Arrays.asList.
        List<BIFile> files = new ArrayList<>();
        // Both checks use contains, not equals, and the archive check runs first. Any extension
        // matching neither leaves the list empty, and the method returns without an error or a
        // download.
        if(file.getExtension().contains(ZIP_EXTENSION)) {
            files = Arrays.asList(extractFirmwareFiles(file));
        } else if(file.getExtension().contains(FIRMWARE_EXTENSION)){
            files.add(file);
        }
        if(!files.isEmpty()) {
            // The original upload is passed along as well as its contents, because the
            // unknown-header path hands the whole upload to the config.
            handleValidFileExtensions(file, honeywellDevList, config, files);
        }
    }

    //Parse File content of valid file extensions and initiate file copy
    private void handleValidFileExtensions(BIFile file, List<BIHonDevice> honeywellDevList, BHonDeviceConfig config, List<BIFile> files) throws IOException, LocalizableException {
        // Receives every file that parseFile rejected. Expects a non-empty device list, since the
        // first device's type is read directly.
        List<BIFile> filesWithUnknownFirmwareHeader = new ArrayList<>();

        //Validate that only one device type is selected
        BHonProductType deviceType = honeywellDevList.get(0).getDeviceType();
        // Each device is compared with its neighbour, so any mismatch anywhere in the list is
        // caught. A single-device list skips the loop.
        for(int i = 1; i< honeywellDevList.size(); i++) {
            if(!honeywellDevList.get(i-1).getDeviceType().equals(honeywellDevList.get(i).getDeviceType())) {
                throw new LocalizableException(lex, "Please select devices of same model type.");
            }
        }

        //Initiation of Parsing Process
        HashMap<String, FirmwareHeaderParser> parsedFilesWithNewFirmwareHeader = parseFiles(files,filesWithUnknownFirmwareHeader, deviceType);

        // Files with a parseable header take precedence: if at least one parsed, the rejected
        // files from the same upload are not handled at all.
        if(!parsedFilesWithNewFirmwareHeader.isEmpty()) {
            handleNewFwFileHeader(honeywellDevList, config, parsedFilesWithNewFirmwareHeader);

        } else if(!filesWithUnknownFirmwareHeader.isEmpty()) {
            handleUnknownFwFiles(file, honeywellDevList, config);
        } else {
            throw new LocalizableException(lex, "Could not parse any file(s)");
        }

    }

    //Handling of old or no firmware header
    private void handleUnknownFwFiles(BIFile file, List<BIHonDevice> honeywellDevList, BHonDeviceConfig config) throws LocalizableException {
        // Only unitary devices are handed to the legacy path. Devices of other types are dropped
        // here without a message.
        List<BIHonDevice> unitaryDevList = new ArrayList<>();
        for(BIHonDevice device: honeywellDevList) {
            if(device.getDeviceType().equals(BHonProductType.u)) {
                unitaryDevList.add(device);
            }
        }
        String resultString = config.handleFilesWithUnknownFirmwareHeader(unitaryDevList, file);
        // An empty result string means success. Any other text becomes the exception message shown
        // to the user.
        if(!resultString.isEmpty()) {
            throw new LocalizableException(lex, resultString);
        }
    }

    //Handling of new firmware header
    private void handleNewFwFileHeader(List<BIHonDevice> honeywellDevList, BHonDeviceConfig config, HashMap<String, FirmwareHeaderParser> parsedFilesWithNewFirmwareHeader) throws LocalizableException {
        //Extracts Tag, Identifier etc.
        extractFirmwareDetails(parsedFilesWithNewFirmwareHeader);
        //Handle validations for device types
        for(BIHonDevice device: honeywellDevList) {
            // Each device adds itself to the device list or peripheral list of matching entries.
            // Entries must all exist before this loop, so extractFirmwareDetails has to run first.
            handleFileValidations(device);
        }
        // Pruning has to follow validation of every device, or an entry wanted only by a later
        // device would be removed.
        removeUnnecessaryFiles();
        if(fwDownloadVector.getSlotCount() != 0) {
            LOG.info(() -> String.format("Start copy of %s files to station", fwDownloadVector.getSlotCount()));

            // Only entries that at least one selected device or peripheral needs reach the config.
            config.initiateFirmwareDownload(fwDownloadVector);
        } else {
            LOG.warning(() -> "No file(s) are valid for the selected device(s)");
            throw new LocalizableException(lex, "No file(s) are valid for the selected device(s)");
        }
    }

    /**
     * Remove all slots without deviceVector AND peripheralDownloadVector.
     * These are files that are not valid for any device of the selection of devices.
     */
    protected void removeUnnecessaryFiles() {
        // The count logged is the total before pruning, not the number of files removed.
        LOG.info(() -> MessageFormat.format("Remove {0} unnecessary Files", fwDownloadVector.getSlotCount()));
        for(BFirmwareDetails details : fwDownloadVector.getChildren(BFirmwareDetails.class)) {
            // Slots are removed by their own name, which is the short key that
            // extractFirmwareDetails added them under.
            if(details.getDeviceVector().getSlotCount() == 0 && details.getPeripheralDownloadVector().getSlotCount() == 0) {
                fwDownloadVector.remove(details.getName());
            }
        }
    }

    /****************************************
     * Populate fwDownloadVector
     ***************************************/

    /**
     * Extracts the different parts (TagAdress, TagLength etc.) from the firmware header and
     * write all in the fwDownloadVector
     * @param parsedFiles The parsed Firmware Files with their corresponding FirmwareHeaderParser objects
     */
    protected void extractFirmwareDetails(HashMap<String, FirmwareHeaderParser> parsedFiles) {
        // HashMap iteration order is unspecified, so slot order in fwDownloadVector need not
        // follow the file order in the archive.
        for(Map.Entry<String,FirmwareHeaderParser> entry: parsedFiles.entrySet()) {
            FirmwareHeaderParser parser = entry.getValue();
            //Extract firmware name from file
            String filename = entry.getKey();


            //Strip the file extension and replace dots to get the slot name
            String filenameShort = filename.replace(FIRMWARE_FILE_EXTENSION, "");
            // For example "ctrl.v1.2.bin" becomes "ctrl.v1.2" and then "ctrl_v1_2". This is the
            // same key storeBinaryString uses, so the lookup below finds the stored binary.
            filenameShort =  filenameShort.replace(".", "_");
            BFirmwareDetails details = new BFirmwareDetails();

            //Filename used in station
            String newFileName = createFileName(BHonProductType.make(parser.getProductTypeIdentifier()), parser.getDeviceTag(), parser.getFirmwareVersion());
            // The station file name comes from the header fields, not from the uploaded file name,
            // so two files with equal type, tag and version get the same name.
            details.setFileName(newFileName);

            //Product type identifier
            details.setProductTypeIdentifier(BHonProductType.make(parser.getProductTypeIdentifier()));

            //DeviceTag within the FW Version
            details.setFwDeviceTag(parser.getDeviceTag());

            //Location and Identification information
            details.setDeviceTagLocation(BMemoryStructContainer.make(parser.getTagData()));
            details.setFwFirmwareVersion(parser.getFirmwareVersion());
            // Each location is wrapped as a BMemoryStructContainer.
            // validateDownloadFromPlantToFieldDevice later uses the tag and version locations to
            // read the device.
            details.setFwVersionLocation(BMemoryStructContainer.make(parser.getFwVersionIdentifier()));
            details.setFwLocation(BMemoryStructContainer.make(parser.getFwLocationIdentifier()));
            details.setFileSequence(parser.getFileSequence());
            details.setFwUpdateRequired(parser.isFwUpdateRequired());
            details.setFwFileHandlingCommandLocation(BMemoryStructContainer.make(parser.getFwFileHandlingCmd()));
            details.setFwFileDownloadStatusIdentifier(BMemoryStructContainer.make(parser.getFwFileDownloadStatus()));

            //Set Binary String from fwFile Vector
            if(fwBinaryVector.get(filenameShort) != null){
                // The binary is absent only if parseFile stored nothing under this key, in which
                // case no binary string is set.
                BString binaryString =(BString)fwBinaryVector.get(filenameShort);
                details.setBinaryString(binaryString.getString());
            }
            fwDownloadVector.add(filenameShort, details);
        }
    }

    /**
     * Extract all files from *.fw file
     * @param file According *.fw file
     * @return Array of files from *.fw file
     */
    public BIFile[] extractFirmwareFiles(BIFile file) {
        BIFileStore fileStore = file.getStore();
        BZipFile zipFile = new BZipFile(fileStore);
        BZipSpace zipSpace = new BZipSpace(zipFile);
        // The file list is taken from the archive space before the zip is closed.
        BIFile[] files = zipSpace.listFiles();
        zipFile.close();
        return files;
    }

    /**
     * Parse Firmware Files for binary strings and Firmware header
     * @param files The Firmware Files
     * @param filesWithOldFirmwareHeader Files in old format
     * @return HashMap with filename and their corresponding FirmwareHeaderParser objects
     */
    protected HashMap<String, FirmwareHeaderParser> parseFiles(List<BIFile> files, List<BIFile> filesWithOldFirmwareHeader, BHonProductType deviceType) throws IOException {
        // Keyed by the full file name, extension included.
        HashMap<String, FirmwareHeaderParser> returnValue = new HashMap<>();
        for(BIFile fileItem: files) {
            String filename = fileItem.getFileName();
            try(ByteArrayOutputStream outstream = new ByteArrayOutputStream()) {
                try (InputStream instream = fileItem.getInputStream()) {
                    // The whole file is read into memory, because parseFile needs the complete
                    // byte array for slicing and the CRC.
                    FileUtil.pipe(instream, outstream);
                    byte[] fwFileByteArray = outstream.toByteArray();
                    FirmwareHeaderParser firmwareHeaderParser = parseFile(filename, fwFileByteArray, deviceType);
                    if (firmwareHeaderParser != null) {
                        returnValue.put(filename, firmwareHeaderParser);
                    } else {
                        // A null result covers every rejection in parseFile: a file too short, a
                        // bad header length, a decode error, a CRC mismatch or a name already
                        // present. All of these end up on the unknown-header list.
                        filesWithOldFirmwareHeader.add(fileItem);
                    }
                }
            }
        }
        return returnValue;
    }


    /*****************************************************
     * Handle File Validation
     ****************************************************/

    /**
     * Validate the parsed files against the given device
     */
    protected void handleFileValidations(BIHonDevice honeywellDev) {
        BHonProductType deviceType = honeywellDev.getDeviceType();
        // Loops over every entry, but stops at the first one for which a check returns true. That
        // only happens when details could not be read, so a read failure ends matching for this
        // device.
        for(BFirmwareDetails detailsFromFile : fwDownloadVector.getChildren(BFirmwareDetails.class)) {
            //PropertyType
            if (detailsFromFile.getProductTypeIdentifier().equals(BHonProductType.f)) {
                if(fieldDeviceTagValid(honeywellDev, deviceType, detailsFromFile)) {
                    return;
                }
            } else if(detailsFromFile.getProductTypeIdentifier().equals(BHonProductType.u)) {
                // Unitary-type files are only ever matched against unitary devices.
                if(honeywellDev.getDeviceType().equals(BHonProductType.u) && validateDownloadFromPlantToFieldDevice(honeywellDev, detailsFromFile)) {
                    return;
                }
            } else if(detailsFromFile.getProductTypeIdentifier().equals(BHonProductType.p)) {
                //TODO: IMPLEMENT
            }
        }
    }

    /**
     * A field-type file is checked against a field device by tag and version. A unitary device is
     * recorded as a peripheral target without reading it. Other device types are ignored.
     */
    private boolean fieldDeviceTagValid(BIHonDevice honeywellDev, BHonProductType deviceType, BFirmwareDetails detailsFromFile) {
        if(deviceType.equals(BHonProductType.f)) {
            if(validateDownloadFromPlantToFieldDevice(honeywellDev, detailsFromFile)) {
              return true;
            }
        } else if(deviceType.equals(BHonProductType.u)) {
            detailsFromFile.addToPeripheralDeviceList(honeywellDev);
        }
        return false;
    }

    /**
     * Returns true only when the file's locations or the device's answer cannot be turned into
     * details. A tag mismatch or any version outcome returns false.
     */
    private boolean validateDownloadFromPlantToFieldDevice(BIHonDevice honeywellDev, BFirmwareDetails detailsFromFile) {
        LOG.info(() -> "Read device Details");

        //Convert bytearray information to readable details
        BHonDeviceDetails fwDetailsFromFile = BHonDeviceDetails.make(detailsFromFile.getDeviceTagLocation(), detailsFromFile.getFwVersionLocation());
        // The device is read at the memory locations named by the file header, so the comparison
        // uses the file's own layout.
        BHonDeviceDetails fwDetailsFromDevice = honeywellDev.getFwHandler().readFwDetailsFromDevice(fwDetailsFromFile);
        String devName = SlotPath.unescape(honeywellDev.getName());
        String fileName = detailsFromFile.getFileName();

        if(fwDetailsFromFile == null || fwDetailsFromDevice == null) {
            LOG.severe(() -> MessageFormat.format("Invalid device Tag and/or Fw Version from device [{0}] for file [{1}], file will be skipped for this device", devName, fileName));
            return true;
        } else {
            LOG.info(() -> MessageFormat.format("Read result from Device: Tag {0} and Firmware Version {1}", fwDetailsFromDevice.getDeviceTag(), fwDetailsFromDevice.getFwVersion()));
        }

        // The tag must match exactly as a string before versions are compared.
        if(detailsFromFile.getFwDeviceTag().equals(fwDetailsFromDevice.getDeviceTag())) {
            LOG.info(() -> MessageFormat.format("Device Tag {0} from {1} matches Tag with {2}", fwDetailsFromDevice.getDeviceTag(), devName, fileName));
            checkFwVersion(honeywellDev, detailsFromFile, fwDetailsFromDevice, devName, fileName);
        } else {
            LOG.info(() -> MessageFormat.format("Device Tag {0} from {1} does not match Tag {2} from {3}", fwDetailsFromDevice.getDeviceTag(), devName, detailsFromFile.getFwDeviceTag(), fileName));
        }
        return false;
    }

    /**
     * Versions are compared as Version objects, not as strings. Only a strictly newer file version
     * adds the device. For example, a file at 2.1 against a device at 2.0.5 compares greater than
     * zero and the device is added. Equal or lower versions are only logged.
     */
    public void checkFwVersion(BIHonDevice honeywellDev, BFirmwareDetails details, BHonDeviceDetails deviceDetails, String devName, String fileName) {
        Version fwVersion = new Version(details.getFwFirmwareVersion());
        Version deviceVersion = new Version(deviceDetails.getFwVersion());
        if(fwVersion.compareTo(deviceVersion) > 0 ) {
            LOG.info(() -> MessageFormat.format("Honeywell Device {0} Firmware Version {1} is lower than Version from File {2}", devName, deviceVersion, fileName));
            details.addToDeviceList(honeywellDev);
        } else if(fwVersion.compareTo(deviceVersion) < 0 ) {
            LOG.info(() -> MessageFormat.format("Honeywell Device {0} Firmware Version {1} is higher than Version from File {2}", devName, deviceVersion, fileName));
        } else if(fwVersion.compareTo(deviceVersion) == 0 ) {
            LOG.info(() -> MessageFormat.format("Honeywell Device {0} Firmware Version {1} is same as Version from File {2}", devName, deviceVersion, fileName));
        }
    }

    /*****************************************************
     * Firmware File Handling
     ****************************************************/

    public FirmwareHeaderParser parseFile(String filename, byte[] fwFile, BHonProductType deviceType) {
        // Files shorter than the length field cannot carry a header and fall to the unknown-header
        // path.
        if (fwFile.length < HEADER_LENGTH) {
            return null;
        }
        byte[] headerLengthField = new byte[HEADER_LENGTH];
        System.arraycopy(fwFile, 0, headerLengthField, 0, HEADER_LENGTH);
        // Read as a short, so the bound check below rejects values that come back negative or that
        // exceed the bytes after the field.
        int headerLengthInt = ByteArrayUtil.readShort(headerLengthField,0);
        if (headerLengthInt < 0 || headerLengthInt > fwFile.length - HEADER_LENGTH) {
            return null;
        }
        // Example: a 100-byte file with field value 30 gives a 32-byte header copied below and a
        // 68-byte payload.
        final int headerLengthComplete = headerLengthInt + HEADER_LENGTH;
        LOG.finest(() -> "Headerlength " + headerLengthInt);

        byte[] fwHeaderBytes = new byte[headerLengthComplete];
        System.arraycopy(fwFile,0,fwHeaderBytes,0,headerLengthComplete);

        byte[] fwPayloadBytes = new byte[fwFile.length-headerLengthComplete];
        System.arraycopy(fwFile,headerLengthComplete,fwPayloadBytes,0,fwFile.length-headerLengthComplete);

        FirmwareHeaderParser firmwareHeaderParser = new FirmwareHeaderParser(fwHeaderBytes);
        try {
            // Only the header bytes, length field included, are handed to the decoder.
            firmwareHeaderParser.decode();
        } catch (IOException e) {
            LOG.severe(MessageFormat.format("Error during decoding of file [{0}]: {1}", filename, e.getMessage()));
            return null;
        }
        // The CRC covers the whole file, header included, not just the payload.
        long crc = calculateCRC(fwFile);
        LOG.finest(() -> String.format("File %s: CRC %d calculated CRC %d .", filename, firmwareHeaderParser.getCrc(), crc));
        // Both sides are masked to 32 bits, so a stored CRC returned with sign extension still
        // compares equal to CRC32's unsigned value.
        boolean crcValid = (crc & 0xFFFFFFFFL) == (firmwareHeaderParser.getCrc() & 0xFFFFFFFFL);
        if(crcValid) {
            LOG.info(() -> String.format("CRC valid for: %s ", filename));
        } else {
            LOG.warning(() ->String.format("CRC invalid for: %s, this file will not be included in Firmware download", filename));
            return null;
        }

        // A file whose name is already a slot in fwDownloadVector is rejected, and nothing is
        // stored for it.
        if (fwDownloadVector.get(filename) == null) {
            //Keep or strip the header depending on header info and device type
            if(firmwareHeaderParser.isIncludeHeader() || (BHonProductType.make(firmwareHeaderParser.getProductTypeIdentifier()).equals(BHonProductType.f) && deviceType.equals(BHonProductType.u))) {
                //Header is included in the file copy
                LOG.info(() -> String.format("File %s: Header will be included in file copy.", filename));
                // The full file, header included, is kept when the header says so, or when a
                // field-type file is prepared while the selected model is unitary.
                storeBinaryString(filename, fwFile);

            } else {
                //Header is removed before the file copy
                LOG.info(() -> String.format("File %s: Header will be removed before file copy.", filename));
                // Only the bytes after the header are stored.
                storeBinaryString(filename, fwPayloadBytes);
            }
        } else {
            LOG.warning(() -> String.format("Duplicate file name found: %s will not be downloaded", filename));
            return null;
        }
        return firmwareHeaderParser;
    }

    /**
     * Stores the given bytes Base64 encoded in the fwBinaryVector,
     * keyed by the file name without extension and with dots replaced.
     *
     * @param filename Name of the firmware file
     * @param fwBytes Bytes to store
     */
    private void storeBinaryString(String filename, byte[] fwBytes) {
        // Uses the same extension stripping and dot replacement as extractFirmwareDetails, which
        // looks the binary up under this key.
        String filenameShort = filename.replace(FIRMWARE_FILE_EXTENSION, "");
        filenameShort = filenameShort.replace(".", "_");
        BString base64BString = byteArrayToStringBase64(fwBytes);
        fwBinaryVector.add(filenameShort, base64BString);
    }

    protected long calculateCRC(byte[] input) {
        Checksum checksum = new CRC32();
        // Example: for a 100-byte input the checksum covers bytes 7 to 98, which is 92 bytes.
        checksum.update(input, 7, input.length-8); //skip the first 7 bytes and the last byte
        return checksum.getValue();
    }

    protected BString byteArrayToStringBase64(byte[] input) {
        // Base64 output is pure ASCII, so decoding it as ISO-8859-1 cannot change any character.
        return BString.make(new String(Base64.getEncoder().encode(input), StandardCharsets.ISO_8859_1));
    }


    /**
     * Create file name for the fwDownloadVector
     * @param productType
     * @param deviceTag
     * @param fwVersion
     * @return
     */
    public String createFileName(BHonProductType productType, String deviceTag, String fwVersion) {

        // Joins type identifier, tag and version with underscores, for example "f", "T1" and "1.2"
        // give "f_T1_1.2". A null tag or version appears as the text "null".
        String fileName = "";

        //productTypeIdentifier
        fileName += productType.getProductTypeIdentifier();

        fileName += "_";

        //deviceTag
        fileName += deviceTag;

        fileName += "_";

        //fwVersion
        fileName += fwVersion;

        return fileName;

    }

    /*****************************************************
     * Getter and Setter
     ****************************************************/

    public BVector getFwDownloadVector() {
        return fwDownloadVector;
    }

    public void setFwDownloadVector(BVector fwDownloadVector) {
        // Replacing the vector changes what later validation, pruning and download calls work on.
        // Entries already added to the old vector stay there.
        this.fwDownloadVector = fwDownloadVector;
    }

    public BVector getFwBinaryVector() {
        return fwBinaryVector;
    }

    public void setFwBinaryVector(BVector fwBinaryVector) {
        // extractFirmwareDetails looks binaries up in whichever vector is set when it runs, so
        // replacing this between parsing and extraction loses the stored binaries.
        this.fwBinaryVector = fwBinaryVector;
    }

    /**
     * Parsed firmware entries keyed by short file name. Filled by extractFirmwareDetails, tagged
     * during validation, then pruned.
     */
    private BVector fwDownloadVector = new BVector();
    /**
     * Base64 firmware content keyed by short file name. Filled during parsing and read by
     * extractFirmwareDetails.
     */
    private BVector fwBinaryVector = new BVector();
    private static final Logger LOG = Logger.getLogger("honeywellDevice.manager");
    /**
     * Lexicon passed with every user-facing exception raised here.
     */
    private Lexicon lex = Lexicon.make(FirmwareDownloadHelper.class);
}
