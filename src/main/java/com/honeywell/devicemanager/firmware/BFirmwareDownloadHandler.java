package com.honeywell.devicemanager.firmware;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BFirmwareDownloadHandler
 * Copies firmware files into the firmware folder of the station.
 *
 */

@NiagaraType
public class BFirmwareDownloadHandler
        extends BComponent
{

    public Type getType()
    {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BFirmwareDownloadHandler.class);

    /**
     * Gets list of filenames resource and creates files in firmware folder of station.
     *
     * @param fwDownloadConfigMap contains List of filenames of firmware BIN file.
     * @return SUCCESS if all files are successfully written, or the error message of the
     * file preparation or copy.
     * @throws IOException if there is an I/O error
     */
    public String startCopyAndInitDownload(Map<String, BFirmwareDetails> fwDownloadConfigMap)
            throws IOException
    {
        // The firmware files are all emptied or created before any data is written, so a failed
        // preparation leaves nothing half-written from this call.
        LOG.info(() -> "Start file copy and initialize download");
        List<String> filenames = new ArrayList<>();
        for (Map.Entry<String, BFirmwareDetails> entry : fwDownloadConfigMap.entrySet())
        {
            LOG.info(() -> String.format("%s added to Copy List", entry.getValue()
                    .getFileName()));
            filenames.add(entry.getValue()
                    .getFileName());
        }
        // First, Delete the file from firmware directory if it is already present
        // and Create an empty file with the name of filenames
        BString message = initiateFileCopy(filenames.toArray(new String[filenames.size()]));
        // Preparation failures are returned as-is and no chunk is written, since copyBinaryString
        // appends and needs the fresh empty files.
        if (!"SUCCESS".equals(message.getString()))
        {
            LOG.info(message.getString());
            return message.getString();
        }
        // With an empty map this stays "", but initiateFileCopy already rejects zero files, so an
        // empty map never gets this far.
        String copySuccess = "";
        for (Map.Entry<String, BFirmwareDetails> entry : fwDownloadConfigMap.entrySet())
        {
            // The map key is only logged; the file written to is the file name held in the
            // details.
            LOG.info(() -> String.format("Copy file %s", entry.getKey()));
            String fileName = entry.getValue()
                    .getFileName();
            String base64EncodedString = entry.getValue()
                    .getBinaryString();
            // Each copy appends to a file emptied above, so the files must be prepared first or
            // old content would stay in front.
            copySuccess = copyBinaries(fileName, base64EncodedString);
            if (!"SUCCESS".equals(copySuccess))
            {
                // Stops at the first failing file, and files after it keep whatever they hold,
                // which is empty after preparation.
                break;
            }
        }
        if (!"SUCCESS".equals(copySuccess))
        {
            LOG.info(copySuccess);
            return copySuccess;
        }
        return copySuccess;
    }

    /**
     * Splits the binary into chunks and writes each one through a BFirmwareDownloadConfig object.
     *
     * @param filename contains name of the firmware
     * @param binaryString byte array converted into a base 64 string format
     * @return SUCCESS if file is successfully written, or the error message of copyBinaryString().
     */
    protected String copyBinaries(String filename, String binaryString)
    {
        // The whole payload is decoded first so it can be re-split on byte boundaries rather than
        // on base64 text.
        byte[] byteArray = Base64.getDecoder()
                .decode(binaryString);
        // An empty binary skips the loop, so message keeps its default value and is returned as
        // the result instead of SUCCESS.
        BString message = BString.DEFAULT;
        // write the binary in base64 encoded chunks of MAX_TRANSFER_LENGTH bytes
        for (int i = 0; i < byteArray.length; i += MAX_TRANSFER_LENGTH)
        {
            byte[] chunk = Arrays.copyOfRange(byteArray, i, Math.min(i + MAX_TRANSFER_LENGTH, byteArray.length));
            String base64String = new String(Base64.getEncoder()
                    .encode(chunk), StandardCharsets.ISO_8859_1);
            message = copyBinaryString(BFirmwareDownloadConfig.make(filename, base64String));
            if (!BString.make("SUCCESS")
                    .equals(message))
            {
                // Later chunks are not sent after a failure, so the file holds only the chunks
                // written so far.
                break;
            }
        }
        if (!"SUCCESS".equals(message.getString()))
        { return message.getString(); }
        return "SUCCESS";
    }

    /**
     * Appends the contents of a base64 string to the file in the station's firmware folder.
     *
     * @param config to get a file name and binary string
     * @return BString of the message received which could be SUCCESS or an error message
     * when the station is not running or the file could not be written
     */
    public BString copyBinaryString(BFirmwareDownloadConfig config)
    {
        // Without a running station there is no station home to resolve the firmware folder
        // against.
        if (Sys.getStation() == null)
        { return BString.make("FAILED: Station is not running."); }
        String fileName = config.getFileName();
        try
        {
            byte[] binaries = Base64.getDecoder()
                    .decode(config.getBinaryString());
            Path firmwarePath = Sys.getStationHome()
                    .toPath()
                    .resolve("firmware");
            // A name that escapes the folder, such as one with "..", or that names the folder
            // itself, is rejected before any write.
            Path filePath = resolveInFirmwareFolder(firmwarePath, fileName);
            if (filePath == null)
            {
                throw new IOException("Invalid firmware file name: " + fileName);
            }
            LOG.finest(() -> String.format("Copy binary String for %s to %s", fileName, filePath));
            // APPEND requires the file to exist already, so the write fails unless
            // initiateFileCopy created it; chunks therefore must arrive in order.
            Files.write(filePath, binaries, StandardOpenOption.APPEND);
        }
        catch (IOException e)
        {
            LOG.warning(() -> "copy failed because of " + e);
            // Every I/O failure, including a rejected name, gives the same message; the cause only
            // goes to the log.
            return BString.make("downloadFile.Exception");
        }
        return BString.make("SUCCESS");
    }

    /**
     * This API is used to prepare the station for getting the new firmware files. It prepares the station by
       deleting any previous files with the name identical to that of new file list and creates a new directory 
       if such directory is not present. 
     *
     * @param filenames names of the files to prepare
     * @return SUCCESS will be returned if the station is prepared. Any failure will return corresponding error message.
     * @throws IOException if there is an I/O error
     */
    public BString initiateFileCopy(String[] filenames)
            throws IOException
    {
        // An empty list is refused before the station check and before any folder is created.
        if (filenames.length == 0)
        { return BString.make("No files given for copy"); }
        LOG.info(() -> "Initialize file copy");
        if (Sys.getStation() == null)
        { return BString.make("FAILED: Station is not running."); }

        Path firmwarePath = Sys.getStationHome()
                .toPath()
                .resolve("firmware");
        if (!firmwarePath.toFile()
                .exists())
        {
            // An effectively final copy is needed because the lambda below cannot capture
            // firmwarePath, which is reassigned.
            Path finalFirmwarePath = firmwarePath;
            LOG.info(() -> String.format("No Firmware path found, new Firmware path created: %s",
                    finalFirmwarePath));
            firmwarePath = Files.createDirectories(firmwarePath);
        }
        for (String filename : filenames)
        {
            LOG.info(() -> String.format("Filename: %s", filename));
            // Names are checked one at a time, so an invalid name stops the loop after earlier
            // files have already been emptied.
            Path firmwareFilePath = resolveInFirmwareFolder(firmwarePath, filename);
            if (firmwareFilePath == null)
            {
                LOG.warning(() -> MessageFormat.format("Invalid firmware file name ''{0}''", filename));
                return BString.make(MessageFormat.format("Invalid firmware file name: {0}", filename));
            }
            // An existing file is deleted rather than truncated, so createFile below always starts
            // from an empty file.
            if (Files.deleteIfExists(firmwareFilePath))
            {
                LOG.info(() -> MessageFormat.format("file ''{0}'' already exists inside station''s firmware folder: deleted",
                        filename));
            }
            try
            {
                LOG.info(() -> MessageFormat.format("InitiateFileCopy started for ''{0}''", filename));
                // createFile fails if the file exists, for example a name given twice keeps only
                // the first creation and then returns the error.
                Files.createFile(firmwareFilePath);
                LOG.info(() -> MessageFormat.format("New file is created inside stations firmware folder with name {0}",
                        filename));
            }
            catch (IOException e)
            {
                LOG.warning(() -> "file download failed because of " + e);
                return BString.make(MessageFormat.format("There is an error occurred while downloading file ({0}): {1}",
                        filename,
                        e));
            }
        }
        return BString.make("SUCCESS");
    }

    /**
     * Resolves a file name inside the firmware folder.
     *
     * @return the resolved path, or null if the name does not denote a file inside the folder
     */
    private static Path resolveInFirmwareFolder(Path firmwarePath, String fileName)
    {
        // The base is normalized too so that startsWith compares like paths; resolve alone would
        // keep "..".
        Path base = firmwarePath.toAbsolutePath().normalize();
        Path resolved = base.resolve(fileName).normalize();
        // startsWith compares whole path names, so "firmware2/x" does not count as being inside
        // "firmware".
        if (resolved.equals(base) || !resolved.startsWith(base))
        {
            return null;
        }
        return resolved;
    }

    private static final Logger LOG = Logger.getLogger("honeywellDevice.manager");

    /**
     * Chunk size before base64; each encoded chunk is about 6668 characters.
     */
    private static final int MAX_TRANSFER_LENGTH = 5 * 1000;   // bytes per chunk

}
