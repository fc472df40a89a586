/*
 * Runs a peripheral firmware download for one device as a Callable and returns a
 * FirmwareDownloadDeviceTaskAttributes holding a status and message per file or per peripheral
 * result. call() first checks job cancellation, the handler's preconditions, peripheral support,
 * its proceed check and a one-time status read. When any of these fails, every file in fwList is
 * marked failed with the same message. Otherwise each listed file is read from the station's
 * firmware folder and written through the handler, with the device's download status polled after
 * every write. Per-peripheral status messages then decide overall success or failure. The
 * handler's peripheral download status is shared state: it is set to inProgress before the proceed
 * check and to failed or success by the later steps.
 */
package com.honeywell.devicemanager.job;

import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.enums.BFwFileDownloadStatusEnum;
import com.honeywell.devicemanager.enums.BHonPeripheralFirmwareDownloadStatus;
import com.honeywell.devicemanager.enums.BPeripheralFirmwareDownloadResultEnum;
import com.honeywell.devicemanager.enums.BPeripheralFwFileDownloadStatusCodeEnum;
import com.honeywell.devicemanager.firmware.BFirmwareDetails;
import com.honeywell.devicemanager.firmware.BIFirmwareHandler;
import com.honeywell.devicemanager.manager.BPeripheralFirmwareDownloadResult;
import com.honeywell.devicemanager.manager.BPeripheralFirmwareDownloadResultMessage;
import com.honeywell.devicemanager.manager.FirmwareDownloadDeviceTaskAttributes;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.baja.job.BSimpleJob;
import javax.baja.job.JobLog;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BString;
import javax.baja.sys.LocalizableException;
import javax.baja.sys.Sys;
import javax.baja.util.Lexicon;

/**
 * Built with the device, the ordered file names, the owning job and a map from each file name to
 * its firmware details; one instance handles one device.
 */
public class PeripheralFirmwareDownloadTask implements Callable<FirmwareDownloadDeviceTaskAttributes>
{
    private BIHonDevice honeywellDev;
    private List<String> fwList;    
    /**
     * Supplies the job log for the start message and the cancellation flag, which it can only give
     * if it is a BFirmwareDownloadJob, since that check casts it.
     */
    BSimpleJob job;
    /**
     * Looked up by each name in fwList to get the file name that is read from the station's
     * firmware folder.
     */
    HashMap<String, BFirmwareDetails> fwDownloadConfigMap;
    /**
     * Key under which every per-peripheral result message is recorded, whereas the early failures
     * in call() are keyed by file name.
     */
    private static final String PERIPHERAL = "Peripheral File Download";
    /**
     * Device download status codes: 5 is handled before either readiness check, and 0, 1 and 3 are
     * judged differently before the first write and after a write.
     */
    private static final int PERIPHERAL_FW_DOWNLOAD_FREE = 0;
    private static final int PERIPHERAL_FW_DOWNLOAD_VALIDATION_FAILED = 1;
    private static final int PERIPHERAL_FW_DOWNLOAD_BUSY = 2;
    private static final int PERIPHERAL_FW_DOWNLOAD_FREE_BUT_NOT_REPORTED = 3;
    private static final int PERIPHERAL_FW_DOWNLOAD_DEVICE_NOT_PROGRAMMED = 4;
    private static final int PERIPHERAL_FW_DOWNLOAD_NETWORK_FAILURE_DETECTED = 5;    
    /**
     * Passed to the status read: true keeps reading while the handler asks for another read, false
     * asks for a single read.
     */
    private static final boolean READ_PERIODICALLY = true;
    private static final boolean READ_ONCE = false;
    
    public PeripheralFirmwareDownloadTask(BIHonDevice honeywellDev, List<String> fwList, BSimpleJob job, Map<String, BFirmwareDetails> fwDownloadConfigMap) {      
        this.honeywellDev = honeywellDev;
        this.fwList = fwList;
        // The cast requires the caller to pass a HashMap instance.
        this.fwDownloadConfigMap = (HashMap<String, BFirmwareDetails>) fwDownloadConfigMap;
        this.job = job;
    }

    /**
     * Runs the checks in a fixed order and returns at the first that fails, so files are only
     * written to a device that is not cancelled, meets preconditions, supports peripheral
     * download, may proceed and reports a ready status. Each early return fills the attributes
     * through setStatusForAllFiles; only the full path fills them from per-peripheral messages.
     */
    @Override
    public FirmwareDownloadDeviceTaskAttributes call()
    {
        final String LOG_MSG_PREFIX = getClass().getTypeName() + ".call ";
        // Unescaped from its slot form so logs show the readable device name.
        final String deviceName = SlotPath.unescape(honeywellDev.getName());
        LOG.fine(() -> LOG_MSG_PREFIX);
        FirmwareDownloadDeviceTaskAttributes firmwareDownloadDeviceTaskAttributes = new FirmwareDownloadDeviceTaskAttributes();
        firmwareDownloadDeviceTaskAttributes.setHoneywellDev(honeywellDev);
        
        // Cancellation is read only here, before any device access.
        if(getIsFirmwareDownLoadJobCancelled())
        {
            LOG.fine(() -> MessageFormat.format("{0} FirmwareDownLoadJobCancelled for {1}", 
                    LOG_MSG_PREFIX, deviceName));
            setStatusForAllFiles(firmwareDownloadDeviceTaskAttributes, lex.getText("BFirmwareDownloadJob.USER_CANCEL_MSG", new Object[] { String.valueOf(honeywellDev) }));
            return firmwareDownloadDeviceTaskAttributes;
        }    
        
        BIFirmwareHandler fwHandler = honeywellDev.getFwHandler();
        String preConditionsForPeripheral = fwHandler.checkPreconditionsForPeripheralDownload();
        LOG.fine(() -> MessageFormat.format("{0} Device {1} pre-conditions check: {2}", 
                LOG_MSG_PREFIX, deviceName, preConditionsForPeripheral));
        // The handler signals a pass with the literal SUCCESS; any other string is itself the
        // message stored against every file.
        if (!preConditionsForPeripheral.equals("SUCCESS"))
        {
            setStatusForAllFiles(firmwareDownloadDeviceTaskAttributes, preConditionsForPeripheral);
            LOG.fine(() -> MessageFormat.format("{0} Device {1} has not passed the pre-conditions check for "
                    + "Peripheral Download", 
                    LOG_MSG_PREFIX, deviceName));
            return firmwareDownloadDeviceTaskAttributes;
        }
        else {
            LOG.fine(() -> MessageFormat.format("{0} Device {1} has passed the pre-conditions check for "
                    + "Peripheral Download", 
                    LOG_MSG_PREFIX, deviceName));
        }        

        // Holds device address and readable name, reused by the not-supported text and the start
        // message.
        String[] lexMsgParam = getLexiconMsgParam(honeywellDev);

        LOG.fine(() -> MessageFormat.format("{0} Start check if Device {1} supports peripheral download", 
                LOG_MSG_PREFIX, deviceName));
        if (!fwHandler.isPeripheralFwDownloadSupportedForOnlineDevice())
        {
            LOG.fine(() -> MessageFormat.format("{0} Device {1} does not support Peripheral Download", 
                    LOG_MSG_PREFIX, deviceName));
            setStatusForAllFiles(
                firmwareDownloadDeviceTaskAttributes,
                lex.getText("BFirmwareDownloadJob.PERIPHERAL_FIRMWARE_DOWNLOAD_NOT_SUPPORTED", lexMsgParam)                   
            );   
            return firmwareDownloadDeviceTaskAttributes;
        }
        LOG.fine(() -> MessageFormat.format("{0} Device {1} supports Peripheral Download", 
                LOG_MSG_PREFIX, deviceName));
        // Marked in progress before the proceed check; later failure paths in the write loop and
        // the final status check set failed or success.
        fwHandler.setPeripheralFirmwareDownloadStatus(BHonPeripheralFirmwareDownloadStatus.inProgress);
        logDeviceDownloadStartedMsg(lexMsgParam, deviceName);                
        // Follows the same SUCCESS convention as the precondition check.
        String outputMsgFromDeviceDownload = fwHandler.canPeripheralFirmwareDownloadProceed(firmwareDownloadDeviceTaskAttributes);      
        // Copied to a final local because the variable is reassigned below and the lambda needs an
        // effectively final capture.
        final String finalOutputMsgFromDeviceDownload = outputMsgFromDeviceDownload;
        LOG.fine(() -> MessageFormat.format("FirmwareDownloadDeviceTaskAttributes.call(): fwHandler."
                + "call: Can Peripheral Download Proceed {0}", finalOutputMsgFromDeviceDownload));
        if (!outputMsgFromDeviceDownload.equals("SUCCESS"))
        {
            setStatusForAllFiles( firmwareDownloadDeviceTaskAttributes, outputMsgFromDeviceDownload);
            return firmwareDownloadDeviceTaskAttributes;            
        }       
        // Reads the status once: busy (2) or not programmed (4) stop here with the not-ready
        // message, and 5 gives the network failure message.
        outputMsgFromDeviceDownload =  isDeviceReadyToReceiveInitialFile(fwHandler);        
        if (!outputMsgFromDeviceDownload.equals("SUCCESS"))
        {
            setStatusForAllFiles(firmwareDownloadDeviceTaskAttributes, outputMsgFromDeviceDownload);
            return firmwareDownloadDeviceTaskAttributes;            
        }       

        // Writes all files and evaluates the outcome; its flag and messages are then turned into
        // status-map entries.
        BPeripheralFirmwareDownloadResult peripheralFirmwareDownloadResult = performPeripheralFwFileDownload(fwHandler);
        List<BPeripheralFirmwareDownloadResultMessage> resultMessages= peripheralFirmwareDownloadResult.getAllMessages();
        updateTaskAttributes(firmwareDownloadDeviceTaskAttributes, peripheralFirmwareDownloadResult, resultMessages);            
        return firmwareDownloadDeviceTaskAttributes;
    }
    
    /**
     * On overall success every message is recorded as a download success; on overall failure each
     * message keeps its own flag, success or failed, and messages with any other flag are dropped.
     * A result flag other than success or failed adds nothing. All entries share the PERIPHERAL
     * key.
     */
    private void updateTaskAttributes(FirmwareDownloadDeviceTaskAttributes firmwareDownloadDeviceTaskAttributes, BPeripheralFirmwareDownloadResult peripheralFirmwareDownloadResult, List<BPeripheralFirmwareDownloadResultMessage> resultMessages)    
    {
        final String LOG_MSG_PREFIX = getClass().getTypeName() + ".updateTaskAttributes ";
        if(peripheralFirmwareDownloadResult.getFlag().equals(BPeripheralFirmwareDownloadResultEnum.success))
        {
            resultMessages.forEach(
                resultMessage ->                         
                    firmwareDownloadDeviceTaskAttributes.addToFirmwareDownloadStatusMap(
                        PERIPHERAL, BFwFileDownloadStatusEnum.fwFileDownloadSuccess, resultMessage.getMessages())
            );
            LOG.fine(() -> MessageFormat.format("{0}PeripheralFirmwareDownloadResult Flag:  "
                    + "PeripheralFirmwareDownloadResult success", LOG_MSG_PREFIX));
        }
        else if(peripheralFirmwareDownloadResult.getFlag().equals(BPeripheralFirmwareDownloadResultEnum.failed))
        {
            for(BPeripheralFirmwareDownloadResultMessage resultMessage : resultMessages)
            {                        
                if(resultMessage.getFlag().equals(BPeripheralFirmwareDownloadResultEnum.success))
                {
                    firmwareDownloadDeviceTaskAttributes.addToFirmwareDownloadStatusMap(
                    PERIPHERAL, BFwFileDownloadStatusEnum.fwFileDownloadSuccess, resultMessage.getMessages());
                }
                else if(resultMessage.getFlag().equals(BPeripheralFirmwareDownloadResultEnum.failed))
                {
                    firmwareDownloadDeviceTaskAttributes.addToFirmwareDownloadStatusMap(
                    PERIPHERAL, BFwFileDownloadStatusEnum.fwFileUpdateFailed, resultMessage.getMessages());			
                }
            }            
            LOG.fine(() -> MessageFormat.format("{0}PeripheralFirmwareDownloadResult Flag:  "
                    + "PeripheralFirmwareDownloadResult failed", LOG_MSG_PREFIX));            
        }  
    }
    
    /**
     * The write loop returns a map whose key is the last status read, or the empty Optional passed
     * in when an exception stopped it; its value is a failed result if the loop stopped early, or
     * null if every file was accepted. Only in the null case are per-peripheral statuses read.
     */
    public BPeripheralFirmwareDownloadResult performPeripheralFwFileDownload(BIFirmwareHandler fwHandler) {
        final String LOG_MSG_PREFIX = getClass().getTypeName() + ".performPeripheralFwFileDownload";
        LOG.fine(() -> MessageFormat.format("{0} Device {1} starts peripheral Download", 
                LOG_MSG_PREFIX, SlotPath.unescape(honeywellDev.getName())));
    
        // Starts empty; the write loop uses it as the key when an exception ends the loop.
        Optional<Integer> fwDwlStatus = Optional.empty();
        Map<Optional<Integer>, BPeripheralFirmwareDownloadResult> result = writeAllPeripheralFirmwareFilesToUnitaryDevice(fwList, fwDwlStatus, fwHandler);
        // Takes the map's key, which every exit of the write loop leaves as its only one.
        fwDwlStatus = result.keySet().iterator().next();
        
        //writeAllPeripheralFirmwareFilesToUnitaryDevice() failed return the result
        if (null != result.get(fwDwlStatus)) {
            return result.get(fwDwlStatus);        
        }
        
        return checkAndReturnPeripheralFirmwareDownloadStatus(fwDwlStatus, fwHandler);
    }

    
    /**
     * Uses READ_ONCE so a busy device is not waited on before the first file; returns SUCCESS or
     * the lexicon text explaining why the first file cannot be sent. An absent status falls
     * through to the readiness check and yields the not-ready text.
     */
    private String isDeviceReadyToReceiveInitialFile(BIFirmwareHandler fwHandler)
    {
        Optional<Integer> fwDownloadStatus = retrieveFirmwareDownloadStatus(READ_ONCE, fwHandler);
        if(fwDownloadStatus.isPresent() && fwDownloadStatus.get()==PERIPHERAL_FW_DOWNLOAD_NETWORK_FAILURE_DETECTED)
        {
            return lex.getText("PeripheralFirmwareDownloadTask.PERIPHERAL_FW_DOWNLOAD_NETWORK_FAILURE_DETECTED");
        }
        else
        {            
            if (!isReadyToReceiveInitialFile(fwDownloadStatus))
            {
                return lex.getText("PeripheralFirmwareDownloadTask.DEVICE_NOT_READY_TO_RECEIVE_FIRST_FILE");
            }
            LOG.fine(() -> MessageFormat.format("Device {0} starts peripheral Download", SlotPath.unescape(honeywellDev.getName())));
            return "SUCCESS";
        }
    }
    
    /**
     *
     * @param readPeriodically -> this flag tells the function to read status periodically if the first read returns the status as busy
     * @return Peripheral Download Status
     */
    private Optional<Integer> retrieveFirmwareDownloadStatus(boolean readPeriodically, BIFirmwareHandler fwHandler) {
        // Each pass asks the handler for a one-entry map from status to a keep-reading flag; the
        // loop repeats while that flag is true and fewer than five reads in a row came back empty.
        // A present status resets the counter, so while a status keeps arriving with the flag set,
        // only the handler clearing the flag ends the loop. Example: five empty reads with the
        // flag true leave retryCount at 5 and return an empty Optional.
        final String LOG_MSG_PREFIX = getClass().getTypeName() + ".retrieveFirmwareDownloadStatus";
        int retryCount = 0;
        Optional<Integer> status;
        do
        {
            Map<Optional<Integer>, Boolean> readStatus = fwHandler. readPeripheralFirmwareDownloadStatusFromUnitaryDevice(readPeriodically);
            status = readStatus.keySet().iterator().next();

            if(status.isPresent()) {
                Optional<Integer> finalStatus = status;
                LOG.fine(() -> MessageFormat.format("{0}status {1}", LOG_MSG_PREFIX, finalStatus.get()));
            }

            if(!status.isPresent()) {
                //Trying to read one more time if status is not populated
                retryCount++;
            } else {
                //Setting the retry count to default value to read the status periodically when we are busy
                retryCount = 0;
            }

            final int finalRetryCount = retryCount;

            // The flag used for the next read is the one the handler returned, so the caller's
            // argument only governs the first read.
            readPeriodically = readStatus.get(status);
            boolean finalReadPeriodically = readPeriodically;

            LOG.fine(() -> MessageFormat.format("{0}retry count {1}, readPeriodically {2}", 
                    LOG_MSG_PREFIX,
                    finalRetryCount,
                    finalReadPeriodically
            ));
        } while(readPeriodically && retryCount<5);
        return status;
    }
    
    /**
     * Runs only after every file was accepted. With a known last status it reads one message per
     * peripheral and fails the run if any code is not download-success, unless
     * checkFileDownloadStatus clears it. It sets the handler status to match and attaches all
     * messages. With no status it fails with a cannot-read message.
     */
    private BPeripheralFirmwareDownloadResult checkAndReturnPeripheralFirmwareDownloadStatus(Optional<Integer> fwDwlStatus, BIFirmwareHandler fwHandler) {
        final String LOG_MSG_PREFIX = getClass().getTypeName() + ".checkAndReturnPeripheralFirmwareDownloadStatus ";

        final String devName = SlotPath.unescape(honeywellDev.getName());
        
        if (fwDwlStatus.isPresent()) {
            int statusCode = fwDwlStatus.get();
            LOG.fine(() -> MessageFormat.format(lex.get("PeripheralFirmwareDownloadTask.LAST_FIRMWARE_DOWNLOAD_STATUS_CODE"), statusCode));
            List<BPeripheralFirmwareDownloadResultMessage> smartSensorFwDownloadStatusMessages = fwHandler.readPeripheralDeviceFwDownloadStatus() ;            
            // True as soon as any single code differs from download-success.
            boolean anyFailed = smartSensorFwDownloadStatusMessages.stream().anyMatch((resultMessage -> resultMessage.getStatusCode().getOrdinal() != BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_DOWNLOAD_SUCCESS));
            if (anyFailed) {
                // Called only when something differs, so here the helper can only turn true into
                // false.
                anyFailed = checkFileDownloadStatus(smartSensorFwDownloadStatusMessages, anyFailed);
            }

            BPeripheralFirmwareDownloadResult localResult;
            if (anyFailed) {
                LOG.fine(() -> MessageFormat.format("{0} {1} PeripheralFirmwareDownloadStatus: failed", LOG_MSG_PREFIX, devName));
                fwHandler.setPeripheralFirmwareDownloadStatus(BHonPeripheralFirmwareDownloadStatus.failed);
                localResult = BPeripheralFirmwareDownloadResult.makeFailed();                
            } else {
                LOG.fine(() -> MessageFormat.format("{0} {1} PeripheralFirmwareDownloadStatus: success", LOG_MSG_PREFIX, devName));
                fwHandler.setPeripheralFirmwareDownloadStatus(BHonPeripheralFirmwareDownloadStatus.success);
                localResult = BPeripheralFirmwareDownloadResult.makeSuccess();                
            }

            localResult.addMessages(smartSensorFwDownloadStatusMessages);
            return localResult;
        } else {
            LOG.fine(() -> MessageFormat.format(lex.get("PeripheralFirmwareDownloadTask.FIRMWARE_FAILED_CAN_NOT_READ_DOWNLOAD_STATUS"), devName));
            BPeripheralFirmwareDownloadResult localResult = BPeripheralFirmwareDownloadResult.makeFailed();
                localResult.addMessage(BPeripheralFirmwareDownloadResultMessage.makeFailed(
                    lex.getText("PeripheralFirmwareDownloadTask.FIRMWARE_FAILED_CAN_NOT_READ_DOWNLOAD_STATUS", new Object[]{devName})));
            return localResult;
        }
    }
    
    /**
     * Works on the distinct status codes; as called here, with anyFailed true, the only case that
     * clears it is exactly two distinct codes, success and not-compatible. Example: success,
     * not-compatible, success give that pair and the run counts as a success; success,
     * not-compatible and any third code give three distinct codes and it stays failed. A single
     * distinct code or an empty list also stays failed.
     */
    private boolean checkFileDownloadStatus(List<BPeripheralFirmwareDownloadResultMessage> smartSensorFwDownloadStatusMessages, boolean anyFailed)
    {
        Set<Integer> statusCodes = smartSensorFwDownloadStatusMessages.stream().map(resultMessage -> resultMessage.getStatusCode().getOrdinal()).collect(Collectors.toSet());
        if (statusCodes.size() == 2) {
            if (statusCodes.contains(BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_DOWNLOAD_SUCCESS) && statusCodes.contains(BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_NOT_COMPATIBLE)) {
                anyFailed = false;
            }
        } else if (statusCodes.size() == 1) {
            if (statusCodes.contains(BPeripheralFwFileDownloadStatusCodeEnum.FW_FILE_NOT_COMPATIBLE)) {                        
                anyFailed = true;
            }
        } else {
            anyFailed = true;
        }
        return anyFailed;
    }
    
    /**
     * Before the first write, free (0), validation failed (1) and free but not reported (3) allow
     * the download, the last two with a warning; busy (2), not programmed (4), any other code and
     * an absent status refuse it.
     */
    private boolean isReadyToReceiveInitialFile(Optional<Integer> peripheralDownloadStatusOptional) {
        if(peripheralDownloadStatusOptional.isPresent())
        {
            int peripheralDownloadStatus = peripheralDownloadStatusOptional.get();

            LOG.fine(() -> lex.getText("PeripheralFirmwareDownloadTask.RECEIVED_FW_STATUS", new Object[]{SlotPath.unescape(honeywellDev.getName()), peripheralDownloadStatus}));

            if(peripheralDownloadStatus == PERIPHERAL_FW_DOWNLOAD_FREE)
            {
                return true;
            }
            else if(peripheralDownloadStatus == PERIPHERAL_FW_DOWNLOAD_VALIDATION_FAILED)
            {
                LOG.warning(lex.get("PeripheralFirmwareDownloadTask.DEVICE_REPORTED_VALIDATION_ERROR"));
                return true;
            }
            else if(peripheralDownloadStatus == PERIPHERAL_FW_DOWNLOAD_BUSY)
            {
                LOG.warning(lex.get("PeripheralFirmwareDownloadTask.DEVICE_IS_BUSY"));
                return false;
            }
            else if(peripheralDownloadStatus == PERIPHERAL_FW_DOWNLOAD_FREE_BUT_NOT_REPORTED)
            {
                LOG.warning(lex.get("PeripheralFirmwareDownloadTask.DEVICE_IS_READY_BUT_NOT_REPORTED"));
                return true;
            }
            else if(peripheralDownloadStatus == PERIPHERAL_FW_DOWNLOAD_DEVICE_NOT_PROGRAMMED)
            {
                LOG.warning(lex.get("PeripheralFirmwareDownloadTask.DEVICE_NOT_PROGRAMMED"));
                return false;
            }
        }
    return false;
    }    
    
    /**
     * This method reads Firmware Binary Image and starts writing all the
     * firmware files to Peripheral. After each write it reads the download
     * status, polling while the device reports busy.
     *
     * @param fwList names of the firmware files to write
     * @param fwDwlStatus status used as key when an exception occurs
     * @return Status of the last downloaded firmware, mapped to a failed result or null
     */
    private Map<Optional<Integer>, BPeripheralFirmwareDownloadResult> writeAllPeripheralFirmwareFilesToUnitaryDevice(List<String> fwList, Optional<Integer> fwDwlStatus, BIFirmwareHandler fwHandler)
    {
        final String LOG_MSG_PREFIX = getClass().getSimpleName() + ".writeAllPeripheralFirmwareFilesToUnitaryDevice ";
        // Each exit leaves one entry: keyed by the status read after the current write, or by
        // fwDwlStatus on an exception.
        Map<Optional<Integer>, BPeripheralFirmwareDownloadResult> firmwareResult = new HashMap<>();
        for (String name: fwList) {
            LOG.fine(() -> MessageFormat.format(lex.get("PeripheralFirmwareDownloadTask.DOWNLOADING_PERIPHERAL_FILE"), name));
            // Only the result of the file written last is kept.
            firmwareResult.clear();
            try {
                Path filePath = null;
                String imageFileName = null;
                // Files come from the firmware folder under the station home, named by the config
                // entry for this list name.
                Path firmwarePath = Sys.getStationHome().toPath().resolve("firmware");
                String fileName = fwDownloadConfigMap.get(name).getFileName();
                filePath = firmwarePath.resolve(fileName);
                imageFileName = filePath.toString();

                if(imageFileName == null)
                {
                    LOG.warning(() -> lex.get("PeripheralFirmwareDownloadTask.NO_FILE_AVAILABLE"));
                    throw new LocalizableException(lex, "PeripheralFirmwareDownloadTask.NO_FILE_AVAILABLE");
                }

                // The whole file is read into memory and handed to the handler in one write call;
                // a read failure is caught below as IOException.
                byte []binaries = Files.readAllBytes(filePath);
                BString fwWriteStatusString = fwHandler.writePeripheralFirmwareToDevice(binaries);
                LOG.fine(() -> MessageFormat.format("{0}Write status: {1}", LOG_MSG_PREFIX, fwWriteStatusString.getString()));

                // Polls with READ_PERIODICALLY, so a device that reports busy after the write is
                // read again while the handler asks for it.
                Optional<Integer> dwlStatus = retrieveFirmwareDownloadStatus(READ_PERIODICALLY, fwHandler);

                // A network failure (5) ends the loop at once with a failed result naming the
                // device address and raw name.
                if(dwlStatus.isPresent() && dwlStatus.get()==PERIPHERAL_FW_DOWNLOAD_NETWORK_FAILURE_DETECTED)
                {
                    fwHandler.setPeripheralFirmwareDownloadStatus(BHonPeripheralFirmwareDownloadStatus.failed);
                    BPeripheralFirmwareDownloadResult result = BPeripheralFirmwareDownloadResult.makeFailed();
                    result.addMessage(BPeripheralFirmwareDownloadResultMessage.makeFailed(
                            lex.getText("PeripheralFirmwareDownloadTask.PERIPHERAL_FW_DOWNLOAD_NETWORK_FAILURE_DETECTED"
                                    ,new Object[]{honeywellDev.getDevAddress(), 
                                        honeywellDev.getName()})));             
                    firmwareResult.put(dwlStatus, result);
                    return firmwareResult;
                }

                // After a write, free (0) is treated as the device having restarted, which is why
                // the failure message here is the power-cycle one.
                if(!isReadyToReceiveNextFile(dwlStatus))
                {
                    LOG.fine(()->String.format("%s Device %s is not ready to receive next File", LOG_MSG_PREFIX,
                            SlotPath.unescape(honeywellDev.getName())));
                    fwHandler.setPeripheralFirmwareDownloadStatus(BHonPeripheralFirmwareDownloadStatus.failed);
                    
                    BPeripheralFirmwareDownloadResult result = BPeripheralFirmwareDownloadResult.makeFailed();
                    result.addMessage(BPeripheralFirmwareDownloadResultMessage.makeFailed(
                            lex.getText("PeripheralFirmwareDownloadTask.DEVICE_POWERCYCLE_DURING_FW_DOWNLOAD"
                                    ,new Object[]{honeywellDev.getDevAddress(), 
                                        honeywellDev.getName()})));
                    
                    firmwareResult.put(dwlStatus, result);
                    return firmwareResult;
                }
                else{
                    LOG.fine(lex.get("PeripheralFirmwareDownloadTask.DEVICE_READY_TO_RECEIVE_NEXT_FILE"));
                    // A null value marks a file written and accepted.
                    firmwareResult.put(dwlStatus, null);
                }
            } catch (IOException | LocalizableException e) {
                // An IOException from reading the file or a LocalizableException ends the loop;
                // the entry is keyed by the caller's fwDwlStatus, not by a read status, and the
                // handler status is also set failed inside makeAndShowExceptionMsg.
                fwHandler.setPeripheralFirmwareDownloadStatus(BHonPeripheralFirmwareDownloadStatus.failed);
                BPeripheralFirmwareDownloadResult result = BPeripheralFirmwareDownloadResult.makeFailed();
                result.addMessage(BPeripheralFirmwareDownloadResultMessage.makeFailed(makeAndShowExceptionMsg(e, fwHandler)));
                firmwareResult.put(fwDwlStatus, result);
                return  firmwareResult;
            }
        }
        LOG.fine(() -> MessageFormat.format("{0}Size of results of Download: {1}", LOG_MSG_PREFIX, firmwareResult.size()));
        // Only non-null values are logged, so after every file was accepted nothing is logged
        // here.
        for (Map.Entry<Optional<Integer>, BPeripheralFirmwareDownloadResult> entry : firmwareResult.entrySet()) {
            if (null != entry.getValue()) {
                LOG.fine(() -> MessageFormat.format("{0}Result of Download: {1}", LOG_MSG_PREFIX, entry.getValue().getFlag()));
            }
        }
        return firmwareResult;
    }
    
    /**
     * After a write, validation failed (1) and free but not reported (3) let the next file go.
     * Free (0) is logged as a power cycle and refused, as are busy (2), not programmed (4), any
     * other code and an absent status. Unlike the initial check, 0 means not ready here.
     */
    private boolean isReadyToReceiveNextFile(Optional<Integer> peripheralDownloadStatusOptional) {
        
        if(peripheralDownloadStatusOptional.isPresent())
        {
            int peripheralDownloadStatus = peripheralDownloadStatusOptional.get();

            LOG.fine(() -> lex.getText("PeripheralFirmwareDownloadTask.RECEIVED_FW_STATUS", 
                    new Object[]{SlotPath.unescape(honeywellDev.getName()), peripheralDownloadStatus}));

            if(peripheralDownloadStatus == PERIPHERAL_FW_DOWNLOAD_FREE)
            {                
                LOG.warning(lex.getText("PeripheralFirmwareDownloadTask.DEVICE_POWERCYCLE_DURING_FW_DOWNLOAD",
                        new Object[]{honeywellDev.getDevAddress(), 
                            SlotPath.unescape(honeywellDev.getName())}));
                return false;
            }
            else if(peripheralDownloadStatus == PERIPHERAL_FW_DOWNLOAD_VALIDATION_FAILED)
            {
                LOG.warning(lex.get("PeripheralFirmwareDownloadTask.DEVICE_REPORTED_VALIDATION_ERROR"));
                return true;
            }
            else if(peripheralDownloadStatus == PERIPHERAL_FW_DOWNLOAD_BUSY)
            {
                LOG.warning(lex.get("PeripheralFirmwareDownloadTask.DEVICE_IS_BUSY"));
                return false;
            }
            else if(peripheralDownloadStatus == PERIPHERAL_FW_DOWNLOAD_FREE_BUT_NOT_REPORTED)
            {
                LOG.warning(lex.get("PeripheralFirmwareDownloadTask.DEVICE_IS_READY_BUT_NOT_REPORTED"));
                return true;
            }
        }    
        return false;
    }    
    
    private boolean getIsFirmwareDownLoadJobCancelled()
    {
        return ((BFirmwareDownloadJob)job).getIsFirmwareDownLoadJobCancelled(); 
    }
    
    /**
     * Records the same failure message against every file name in fwList; an empty list records
     * nothing.
     */
    private void setStatusForAllFiles(FirmwareDownloadDeviceTaskAttributes firmwareDownloadDeviceTaskAttributes, String message)
    {
        for (String filename : fwList)		
        {
            firmwareDownloadDeviceTaskAttributes.addToFirmwareDownloadStatusMap(
                filename,
                BFwFileDownloadStatusEnum.fwFileUpdateFailed,
                message
            );
        }
    }
    
    /**
     * Logs the exception with its stack trace at WARNING, marks the handler's status failed and
     * returns the lexicon failure text with the exception message as its parameter.
     */
    public BString makeAndShowExceptionMsg(Exception exc, BIFirmwareHandler fwHandler)
    {
        if (LOG.isLoggable(Level.WARNING))
        {            
            LOG.log(Level.WARNING, exc.getMessage(), exc);
        }
        String msg = lex.getText("PeripheralFirmwareDownloadTask.FIRMWARE_FILE_FAIL_EXCEPTION_MSG", 
                new Object[]{exc.getMessage()});
        fwHandler.setPeripheralFirmwareDownloadStatus( BHonPeripheralFirmwareDownloadStatus.failed); 
        return BString.make(msg);
    }
    
    /**
     * Besides the fine-level logger line, writes the localized start message to the job log so it
     * appears in the job's own output.
     */
    private synchronized void logDeviceDownloadStartedMsg(
        String[] lexMsgParam,
        String name
    ) {
        LOG.fine(() -> MessageFormat.format("Peripheral Firmware download started for: {0}", name));
        log().message(lex.getText("BFirmwareDownloadJob.FIRMWARE_DEVICE_DOWNLOAD_START_MSG", lexMsgParam));
    }
    
    
    /**
     * Address first and unescaped name second, used as parameters 0 and 1 of the lexicon texts.
     */
    private String[] getLexiconMsgParam(BIHonDevice honeywellDev) {
        Integer devNum = honeywellDev.getDevAddress();
        String devName = SlotPath.unescape(honeywellDev.getName());

        return new String[] { String.valueOf(devNum), devName };
    }

    private JobLog log()
    {
        return job.log();
    }
    
    private static final Logger LOG = Logger.getLogger("honDevice.manager");
    /**
     * Made from BFirmwareDownloadJob, so keys prefixed with this class's name are also looked up
     * in that job's lexicon.
     */
    private static final Lexicon lex = Lexicon.make(BFirmwareDownloadJob.class);   
}
