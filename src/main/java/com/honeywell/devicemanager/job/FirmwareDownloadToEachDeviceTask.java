/*
 * Downloads a list of firmware image files to one device as a Callable and records a status for
 * each file in a FirmwareDownloadDeviceTaskAttributes result. call() walks the file list in order,
 * resolves each name to its BFirmwareDetails through the shared map, reads the image from the
 * station's firmware folder and runs processFwDownload. For a file that needs an update,
 * processFwDownload unlocks it, transfers the image, locks it and sends the update command, then
 * polls the device status once a second until it leaves the in-progress state. Between steps it
 * checks whether the job is still alive. Once it is not, every file is marked failed with the
 * cancel message and the current step returns.
 */
package com.honeywell.devicemanager.job;

import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.enums.BFwFileDownloadStatusEnum;
import com.honeywell.devicemanager.enums.BFwFileHandlingCommand;
import com.honeywell.devicemanager.firmware.BFirmwareDetails;
import com.honeywell.devicemanager.firmware.BIFirmwareHandler;
import com.honeywell.devicemanager.firmware.BMemoryStructContainer;
import com.honeywell.devicemanager.manager.FirmwareDownloadDeviceTaskAttributes;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import javax.baja.job.BSimpleJob;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BString;
import javax.baja.sys.LocalizableException;
import javax.baja.sys.Sys;
import javax.baja.util.Lexicon;

public class FirmwareDownloadToEachDeviceTask implements Callable<FirmwareDownloadDeviceTaskAttributes> 
{
  /**
   * All four fields are set once by the constructor; fwList gives the download order, and each of
   * its names is looked up as a key in fwDownloadConfigMap.
   */
  private BIHonDevice honeywellDev;
  private List<String> fwList;
  private BSimpleJob job;
  private Map<String,BFirmwareDetails> fwDownloadConfigMap;
  
  private static final Logger LOG = Logger.getLogger("honBacnetDevice.manager");
  /**
   * Cancel and error messages come from the lexicon built from BFirmwareDownloadJob.
   */
  private static final Lexicon lex = Lexicon.make(BFirmwareDownloadJob.class);
  
  
  public FirmwareDownloadToEachDeviceTask(final BIHonDevice honeywellDev, final List<String> fwList, final BSimpleJob job, final Map<String,BFirmwareDetails> fwDownloadConfigMap)
  {
    this.honeywellDev = honeywellDev;
    this.fwList = fwList;
    this.fwDownloadConfigMap = fwDownloadConfigMap;
    this.job = job;
  }
  
  @Override
  public FirmwareDownloadDeviceTaskAttributes call() throws Exception 
  {
    final FirmwareDownloadDeviceTaskAttributes fwDownloadTaskAttributes = new FirmwareDownloadDeviceTaskAttributes();
    fwDownloadTaskAttributes.setHoneywellDev(honeywellDev);
    final BIFirmwareHandler fwHandler = honeywellDev.getFwHandler();
    // The slot name is unescaped so the log prefix shows the readable device name.
    final String devName = SlotPath.unescape(honeywellDev.getName());
    final int address = honeywellDev.getDevAddress();
    
    // The {1,number,0} pattern prints the address without grouping separators; a device named AHU1
    // at address 1234 gives "AHU1 [1234] :: ".
    String jobLogMessagePrefix = MessageFormat.format("{0} [{1,number,0}] :: ",devName,  address);
    
    int fileIndex = 1;
    
    for (final String filename : fwList)
    {
      final BFirmwareDetails fwDetails=fwDownloadConfigMap.get(filename);
      
      //check for job cancel
      if(checkAndSendCancelCommandToDeviceOnJobCancel(fwDownloadTaskAttributes, jobLogMessagePrefix, fwDetails, false))
      {
        // The check runs before each file and sends no cancel command; on cancel the loop stops
        // and returns the statuses recorded so far, plus a failed entry with the cancel message
        // for every file in the list.
        return fwDownloadTaskAttributes;
      }
      
      // fileIndex is 1-based, so the second of three files logs "Start Download file 2 of 3".
      job.log().message(MessageFormat.format("{0}Start Download file {1} of {2}",jobLogMessagePrefix,fileIndex,fwList.size()));
      
      // The returned object is the one passed in, so ignoring it loses nothing; an IOException
      // from reading the image propagates out of call() and the remaining files are not attempted.
      downloadSingleFile(jobLogMessagePrefix,fwDownloadTaskAttributes,fwHandler,fwDetails);
      
      fileIndex++;
    }
    
    job.log().message(MessageFormat.format("{0}Download of {1} file(s) completed",jobLogMessagePrefix,fwList.size()));    
    LOG.info(()->MessageFormat.format("{0}Download of {1} file(s) completed",jobLogMessagePrefix,fwList.size()));
    return fwDownloadTaskAttributes;
  }

  private boolean getIsFirmwareDownLoadJobCancelled()
  {
    return ((BFirmwareDownloadJob)job).getIsFirmwareDownLoadJobCancelled();
  }
  
  private void setStatusForAllFiles(final FirmwareDownloadDeviceTaskAttributes fwDownloadTaskAttributes, String message)
  {
    for (String filename : fwList) 
    {
      fwDownloadTaskAttributes.addToFirmwareDownloadStatusMap(filename,
          BFwFileDownloadStatusEnum.fwFileUpdateFailed, message);
    }
  }
  
  /**
   * Download a single file to a single device
   * 
   * @param jobLogMessagePrefix Prefix for the job log messages
   * @param fwDwnloadTaskAttributes Firmware download Task Attributes
   * @param fwHandler FirmwareHandler to handle the download process
   * @param fwDetails Details of the firmware image file
   * @return FirmwareDownloadDeviceTaskAttributes Information about the download
   * @throws IOException if the firmware image file cannot be read.
   * @throws LocalizableException if no file is available
   */
  protected FirmwareDownloadDeviceTaskAttributes downloadSingleFile(String jobLogMessagePrefix,final FirmwareDownloadDeviceTaskAttributes fwDwnloadTaskAttributes, 
    final BIFirmwareHandler fwHandler, final BFirmwareDetails fwDetails) throws IOException, LocalizableException
  { 
    final String LOG_MSG_PREFIX = "Initializing Download for";
    Path filePath = null;
    String imageFileName = null;

    // check if the firmware image file exists locally at station and read the
    // file if available..
    final Path firmwarePath = Sys.getStationHome().toPath().resolve("firmware");
    
    final String filename = fwDetails.getFileName();
     
    // Images are read from the firmware folder under the station home, so a file named app.bin
    // resolves to firmware/app.bin there.
    filePath = firmwarePath.resolve(filename);
    imageFileName = filePath.toString();
    if (imageFileName == null)
    {      
      LOG.warning(()->"No file available");
      throw new LocalizableException(lex, "download.firmware.file.not.available");
    }

    job.log().message(MessageFormat.format("{0}{1} [{2}]", jobLogMessagePrefix,LOG_MSG_PREFIX,filename));
    LOG.info(()->MessageFormat.format("{0}{1} [{2}]", jobLogMessagePrefix,LOG_MSG_PREFIX,filename));
    
    // The whole image is loaded into memory before anything is sent; a missing or unreadable file
    // throws IOException before any device command.
    final byte[] fwImage = Files.readAllBytes(filePath);
    BString outputMsgFromDeviceDownload = this.processFwDownload(fwDwnloadTaskAttributes, jobLogMessagePrefix,fwImage,fwHandler,fwDetails);

    // Only the exact text "SUCCESS" counts as success and stores an empty message; anything else,
    // including the cancel message or a status text, is stored as the failure reason.
    if (outputMsgFromDeviceDownload.getString().equals("SUCCESS"))
    {
      fwDwnloadTaskAttributes.addToFirmwareDownloadStatusMap(filename,
        BFwFileDownloadStatusEnum.fwFileDownloadSuccess, "");
    }
    else
    {
      fwDwnloadTaskAttributes.addToFirmwareDownloadStatusMap(filename,
        BFwFileDownloadStatusEnum.fwFileUpdateFailed, 
        outputMsgFromDeviceDownload.getString());
    }
     
    return fwDwnloadTaskAttributes;
    
  }
  
  /**
   * Processes the firmware download to perform unlock, transfer, lock and reboot commands based on the 
   * firmware requiring to do an update.
   *   
   * @param fwDownloadTaskAttributes Firmware download Task Attributes
   * @param jobLogMessagePrefix Prefix for the job log messages
   * @param fwImage firmware image to be sent to device
   * @param fwHandler FirmwareHandler to handle the download process
   * @param fwDetails Details of the firmware file
   * @return String Success or fail
   */
  protected BString processFwDownload(final FirmwareDownloadDeviceTaskAttributes fwDownloadTaskAttributes, String jobLogMessagePrefix, final byte[] fwImage, final BIFirmwareHandler fwHandler, final BFirmwareDetails fwDetails)
  {    
    //extract the firmware file name, file handling command location and download status
    final String fwName= fwDetails.getFileName();// filename
    final BMemoryStructContainer fwFileHandlingCmd = fwDetails.getFwFileHandlingCommandLocation();
    // The status is read once before any command, so a device already in the provisioning period
    // is sent nothing.
    final int downloadStatus=fwHandler.readFwFileDownloadStatus(fwDetails.getFwFileDownloadStatusIdentifier());
    
    //If the device already reports download status 9, update the final status and return
    if(downloadStatus == BFwFileDownloadStatusEnum.FW_FILE_PROVISIONING_PERIOD)
    {
      final BFwFileDownloadStatusEnum fwStatus = BFwFileDownloadStatusEnum.make(downloadStatus);
      // This path returns the provisioning-period text, not "SUCCESS", so downloadSingleFile
      // records the file as update-failed with that text.
      return  updateJobConsoleLogAndGetMessage(jobLogMessagePrefix, fwStatus);
    }
    
    //check whether a firmware update is required
    if(fwDetails.getFwUpdateRequired())
    {
      //check for job cancel
      if (checkAndSendCancelCommandToDeviceOnJobCancel(fwDownloadTaskAttributes, jobLogMessagePrefix, fwDetails, false))
      {
          return BString.make(lex.getText("BFirmwareDownloadJob.USER_CANCEL_MSG", 
            new Object[]{String.valueOf(honeywellDev)}));
      }
      
      //Unlock the file   --> 1 
      String logParameter = jobLogMessagePrefix + "Unlock the file and ready to accept the file transfer";
      // Unlock, lock and reboot happen only when the details mark an update as required, while the
      // transfer always runs; a failed unlock returns its text before any transfer.
      BString outputMsgFromDeviceDownload = this.lockAndUnlockFile(fwFileHandlingCmd, logParameter, BFwFileHandlingCommand.unlockFile);
      if(!outputMsgFromDeviceDownload.getString().equals("SUCCESS"))
      {
        return outputMsgFromDeviceDownload;
      }
    }
    
    // Transfer the file Writefile   --> 2
    final BMemoryStructContainer fwId = fwDetails.getFwLocation();
    // This check and the ones around unlock, lock and reboot pass false, so they only mark the
    // files failed and send no cancel command to the device.
    if (checkAndSendCancelCommandToDeviceOnJobCancel(fwDownloadTaskAttributes, jobLogMessagePrefix, fwDetails, false))
    {
        return BString.make(lex.getText("BFirmwareDownloadJob.USER_CANCEL_MSG", 
          new Object[]{String.valueOf(honeywellDev)}));
    }
    
    job.log().message(MessageFormat.format("{0}Start transfer of [{1}]",jobLogMessagePrefix,fwName));  
    LOG.info(()->MessageFormat.format("{0}Start transfer of [{1}]",jobLogMessagePrefix,fwName));
    
    // The handler's reply is wrapped as is; the cancel check below runs before the reply is
    // examined, so a cancel during the write takes precedence over the write's outcome.
    BString outputMsgFromDeviceDownload = BString.make(fwHandler.writeFile(fwImage,fwId,job));
    
    // This is the only check that passes true, so the device gets the cancel command only when the
    // job has stopped by the time the write returns.
    if (checkAndSendCancelCommandToDeviceOnJobCancel(fwDownloadTaskAttributes, jobLogMessagePrefix, fwDetails, true))
    {
        return BString.make(lex.getText("BFirmwareDownloadJob.USER_CANCEL_MSG", 
          new Object[]{String.valueOf(honeywellDev)}));
    }
    
    if(!outputMsgFromDeviceDownload.getString().equals("SUCCESS"))
    {
      return outputMsgFromDeviceDownload;
    }
  
    job.log().message(MessageFormat.format("{0}Transfer of [{1}] completed successfully",jobLogMessagePrefix,fwName));
    LOG.info(()->MessageFormat.format("{0}Transfer of [{1}] completed successfully",jobLogMessagePrefix,fwName));
    
    
    // check whether a firmware update is required
    if(fwDetails.getFwUpdateRequired())
    {
      //check for job cancel
      if (checkAndSendCancelCommandToDeviceOnJobCancel(fwDownloadTaskAttributes, jobLogMessagePrefix, fwDetails, false))
      {
          return BString.make(lex.getText("BFirmwareDownloadJob.USER_CANCEL_MSG", 
            new Object[]{String.valueOf(honeywellDev)}));
      }
      
      // Lock the file lockFile   --> 3
      String logParameter = jobLogMessagePrefix + "File transfer complete, lock the file";
      // A failed lock returns here, so the reboot step is skipped.
      outputMsgFromDeviceDownload = this.lockAndUnlockFile(fwFileHandlingCmd, logParameter, BFwFileHandlingCommand.lockFile);
      if(!outputMsgFromDeviceDownload.getString().equals("SUCCESS"))
      {
        return outputMsgFromDeviceDownload;
      }
    }
    
    // check whether a firmware update is required
    if(fwDetails.getFwUpdateRequired())
    {
      //check for job cancel
      if (checkAndSendCancelCommandToDeviceOnJobCancel(fwDownloadTaskAttributes, jobLogMessagePrefix, fwDetails, false))
      {
        return BString.make(lex.getText("BFirmwareDownloadJob.USER_CANCEL_MSG", 
          new Object[]{String.valueOf(honeywellDev)}));
      }
      
      // reboot the device   --> 4
      job.log().message(MessageFormat.format("{0}Reboot device, perform the updates for all the received firmware files",jobLogMessagePrefix));
      LOG.info(()->MessageFormat.format("{0}Reboot device, perform the updates for all the received firmware files", jobLogMessagePrefix));
      
      // The reboot result replaces the transfer's "SUCCESS"; when no update is required, the
      // transfer result is what gets returned.
      outputMsgFromDeviceDownload= this.rebootDevice(fwDownloadTaskAttributes,jobLogMessagePrefix, fwFileHandlingCmd, fwHandler,fwDetails);
      
    }
    
    job.log().message(MessageFormat.format("{0}Download process for [{1}] completed",jobLogMessagePrefix,fwName));
    return outputMsgFromDeviceDownload;
  }
  /**
   * Logs the message and sends the given file handling command to the device.
   */
  protected BString lockAndUnlockFile(final BMemoryStructContainer fwFileHandlingCmd, String logParameter,  BFwFileHandlingCommand cmd)
  {
    job.log().message(logParameter);
    LOG.info(()->logParameter);
    
    // Uses the device's own firmware handler rather than one passed in, and wraps the handler's
    // reply text unchanged.
    return BString.make(honeywellDev.getFwHandler().sendFwFileHandCmd(cmd, fwFileHandlingCmd));
  }
  
  
  /**
   * Logs the message and sends the given cancel command to the device.
   */
  protected BString sendCancelCommand(final BMemoryStructContainer fwFileHandlingCmd, String logParameter,  BFwFileHandlingCommand cmd)
  {
    job.log().message(logParameter);
    LOG.info(()->logParameter);
    
    // Uses the same send path as lockAndUnlockFile; only the command passed by the caller differs.
    return BString.make(honeywellDev.getFwHandler().sendFwFileHandCmd(cmd, fwFileHandlingCmd));
  }
  
  /**
   * Maps the success status to the literal "SUCCESS" that callers compare against, and maps the
   * validation-failed, update-failed and provisioning-period statuses to their display text.
   */
  private BString getOutputMsgFromFwDownloadStatus(BFwFileDownloadStatusEnum fwStatus)
  {
    BString outputMsgFromDeviceDownload=null;
    
    if(fwStatus.equals(BFwFileDownloadStatusEnum.fwFileDownloadSuccess))
    {
      outputMsgFromDeviceDownload= BString.make("SUCCESS");  
    }
    else if(fwStatus.equals(BFwFileDownloadStatusEnum.fwFileValidationFailed))
    {
      outputMsgFromDeviceDownload=BString.make(BFwFileDownloadStatusEnum.fwFileValidationFailed.getText());
    }
    else if(fwStatus.equals(BFwFileDownloadStatusEnum.fwFileUpdateFailed))
    {
      outputMsgFromDeviceDownload= BString.make(BFwFileDownloadStatusEnum.fwFileUpdateFailed.getText());
    }else if(fwStatus.equals(BFwFileDownloadStatusEnum.fwFileProvisioningPeriod))
    {
      outputMsgFromDeviceDownload= BString.make(BFwFileDownloadStatusEnum.fwFileProvisioningPeriod.getText());
    }
    
    return outputMsgFromDeviceDownload;
  }
  
  /**
   * Log messages print the prefix followed by the status.
   */
  protected BString rebootDevice(final FirmwareDownloadDeviceTaskAttributes fwDownloadTaskAttributes, final String logPrefix, final BMemoryStructContainer fwFileHandlingCmd, final BIFirmwareHandler fwHandler, final BFirmwareDetails fwDetails)
  {
   
    final String MSG_PREFIX = "{0}Status: {1}";
    
    // The reply to the update command is not checked; the outcome comes from polling the status
    // below.
    fwHandler.sendFwFileHandCmd(BFwFileHandlingCommand.update, fwFileHandlingCmd);
    
    // read status updates
    BFwFileDownloadStatusEnum fwStatus = BFwFileDownloadStatusEnum.fwFileUpdateInProgress;
    int status = fwStatus.getOrdinal();
    // keep polling while the device reports status 3 or -1
    while (status == BFwFileDownloadStatusEnum.FW_FILE_UPDATE_IN_PROGRESS || status == -1)
    {
      String jobLogMessagePrefix = MessageFormat.format("{0} [{1,number,0}] :: ",logPrefix, honeywellDev.getDevAddress());
      //check for job cancel
      if (checkAndSendCancelCommandToDeviceOnJobCancel(fwDownloadTaskAttributes, jobLogMessagePrefix, fwDetails, false))
      {
        return BString.make(lex.getText("BFirmwareDownloadJob.USER_CANCEL_MSG", 
          new Object[]{String.valueOf(honeywellDev)}));
      }
      // Each pass re-reads the status by the file's download-status identifier; the loop ends as
      // soon as the device reports anything other than in progress or -1.
      status = fwHandler.readFwFileDownloadStatus(fwDetails.getFwFileDownloadStatusIdentifier());
      // Logs the status just read; a failed read (-1) logs the in-progress text.
      final String finalStatus = status == -1 ? fwStatus.getText() : BFwFileDownloadStatusEnum.make(status).getText();
      // After logging, the job sleeps one second before the next poll, so a device that stays in
      // progress keeps the task here until its status changes or the job stops.
      job.log().message(MessageFormat.format(MSG_PREFIX, logPrefix, finalStatus));
      LOG.info(()->MessageFormat.format(MSG_PREFIX, logPrefix, finalStatus));
      
      ((BFirmwareDownloadJob)job).sleepMilliSeconds(1000);
    }
    
    // status 9 is reported as status 0
    if (status == BFwFileDownloadStatusEnum.FW_FILE_PROVISIONING_PERIOD)
    {
      status = BFwFileDownloadStatusEnum.FW_FILE_DOWNLOAD_SUCCESS;
    }
    
    // A final read of 9 has just been turned into the download-success value, so it is logged and
    // returned as success, while a validation failure returns its own text.
    fwStatus = BFwFileDownloadStatusEnum.make(status);
    return updateJobConsoleLogAndGetMessage(logPrefix, fwStatus);
  }

  /**
   * Logs the status text to both the job log and the station logger before converting it, so every
   * final status appears in both.
   */
  private BString updateJobConsoleLogAndGetMessage(final String logPrefix, final BFwFileDownloadStatusEnum fwStatus) 
  {
    final String MSG_PREFIX = "{0}Status: {1}";
    
    job.log().message(MessageFormat.format(MSG_PREFIX, logPrefix, fwStatus.getText()));
    LOG.info(()->MessageFormat.format(MSG_PREFIX, logPrefix, fwStatus.getText()));
    
    return getOutputMsgFromFwDownloadStatus(fwStatus);
  }
  
  private boolean checkAndSendCancelCommandToDeviceOnJobCancel(final FirmwareDownloadDeviceTaskAttributes fwDownloadTaskAttributes,
    String jobLogMessagePrefix, final BFirmwareDetails fwDetails, boolean sendCancel)
  {
    // Cancellation is detected by the job no longer being alive rather than by its state; with a
    // null job this never reports a cancel.
    if (null!=job && !job.isAlive())
    { 
      // Every file in the list gets a failed entry with the cancel message, including files
      // handled earlier in this task.
      this.setStatusForAllFiles(fwDownloadTaskAttributes,
          lex.getText("BFirmwareDownloadJob.USER_CANCEL_MSG", 
              new Object[]{String.valueOf(honeywellDev)}));
      
      String logMsg = jobLogMessagePrefix + " Cancel Command being issued";
      
      // The message is logged only when the cancel command is actually sent.
      if(sendCancel)
      {
        this.sendCancelCommand(fwDetails.getFwFileHandlingCommandLocation(), logMsg, BFwFileHandlingCommand.cancel);
      }
      
      return true;
    }
    return false;
  }
}
