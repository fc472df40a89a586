/*
 * Runs one command against one device as a Callable, so a caller can submit one task per device
 * and collect each result. call() fails the device with a localized message if the job is
 * canceling or canceled, or if the device is disabled, down or in fault. Otherwise it hands the
 * device to the command executor and maps the returned text onto a transfer status. Each call
 * creates a new result object and also keeps it in a field, so getCommandTaskAttributes reads the
 * outcome of the last run.
 */
package com.honeywell.devicemanager.job;

import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.enums.BConfigTransferStatusEnum;
import com.honeywell.devicemanager.executor.BICommandExecutor;

import java.util.concurrent.Callable;
import java.util.logging.Logger;

import javax.baja.job.BJobState;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.BString;
import javax.baja.util.Lexicon;

/**
 * CommandExecutorToEachDeviceTask. Used by BCommandJob.
 *
 */
public class CommandExecutorToEachDeviceTask
  implements Callable<ConfigTransferDeviceTaskAttributes>
{
  /**
   * Lexicon keys looked up in the lexicon built from BCommandJob; each message takes the device's
   * string form as its {0} argument.
   */
  public static final String CANCEL_LEXICON_MSG = "BCommandJob.USER_CANCEL_MSG";
  public static final String DEVICE_NOT_ONLINE_LEXICON_MSG = "BCommandJob.DEVICE_NOT_ONLINE_LEXICON_MSG";
  
  private final BIHonDevice honDevice;
  private final BSimpleJob job;
  private final BICommandExecutor commandExecutor;
  /**
   * Null until call() runs; each call replaces it with a new object.
   */
  private ConfigTransferDeviceTaskAttributes commandTaskAttributes = null;
  
  private static final Logger LOG = Logger.getLogger(CommandExecutorToEachDeviceTask.class.getName());
  private static final Lexicon lex = Lexicon.make(BCommandJob.class);

  public CommandExecutorToEachDeviceTask(BIHonDevice bacnetHonDevice, BSimpleJob job, BICommandExecutor commandExecutor)
  {
    this.honDevice = bacnetHonDevice;
    this.job = job;
    this.commandExecutor = commandExecutor;
  }
  
  public ConfigTransferDeviceTaskAttributes getCommandTaskAttributes()
  {
    return commandTaskAttributes;
  }

  @Override
  public ConfigTransferDeviceTaskAttributes call()
  {
    commandTaskAttributes = new ConfigTransferDeviceTaskAttributes();
    commandTaskAttributes.setHonBacnetDevice(honDevice);
    String [] lexMsg = null;
    
    // Check if the job was canceled
    if(isJobCanceled())
    {
      lexMsg = new String[] {String.valueOf(honDevice)};
      commandTaskAttributes.setConfigTransferStatusEnum(BConfigTransferStatusEnum.configTransferFailed);
      commandTaskAttributes.setOutputMsg(lex.getText(CANCEL_LEXICON_MSG, (Object[] )lexMsg));
      return commandTaskAttributes;
    } 
    // If device not online, fail immediately
    else if(honDevice.isDisabled() || honDevice.isDown() || honDevice.isFault())
    { 
      lexMsg = new String[] {String.valueOf(honDevice)};
      commandTaskAttributes.setConfigTransferStatusEnum(BConfigTransferStatusEnum.configTransferFailed);
      commandTaskAttributes.setOutputMsg(lex.getText(DEVICE_NOT_ONLINE_LEXICON_MSG, (Object[] )lexMsg));
      return commandTaskAttributes;
    }
    // process command
    else
    {
      executeCommand();
      return commandTaskAttributes;
    }
  }
  /**
   * Executes the command and records the resulting status, and the
   * failure message if the command did not succeed.
   */
  protected  ConfigTransferDeviceTaskAttributes executeCommand()
  {
    final BString commandResult = processCommand();
    
    // Exact, case-sensitive match: "SUCCESS" maps to success and "BYPASS" to bypass; any other
    // text, such as an exception message from processCommand, marks a failure and becomes the
    // output message.
    if (commandResult.getString().equals("SUCCESS"))
    {
      commandTaskAttributes.setConfigTransferStatusEnum(BConfigTransferStatusEnum.configTransferSuccess);
    }
    else if (commandResult.getString().equals("BYPASS"))
    { 
      commandTaskAttributes.setConfigTransferStatusEnum(BConfigTransferStatusEnum.configByPass);
    }
    else
    {
      commandTaskAttributes.setConfigTransferStatusEnum(BConfigTransferStatusEnum.configTransferFailed);
      commandTaskAttributes.setOutputMsg(commandResult.getString());
    }
    
    return commandTaskAttributes;
  }
  
 /**
  * Sends the command to the device being processed
  * 
  * @return Success message or error message
  */
  protected BString processCommand()
  {
    try
    {
      // Progress is 0 before the executor runs and is set to 100 only when execute returns
      // normally; if it throws, progress stays 0.
      commandTaskAttributes.setProgress(0);
      // The job is cast to BCommandJob, so a job of another type throws ClassCastException here,
      // which the catch below turns into failure text.
      String result = commandExecutor.execute((BCommandJob)job, honDevice, commandTaskAttributes);
      commandTaskAttributes.setProgress(100);
      return BString.make(result);
    }
    catch (Exception e)
    {
      // The exception is logged and returned as text rather than thrown, so executeCommand records
      // it as the failure message, for example "execute command failed because of timeout".
      LOG.warning(()->"execute command failed because of " + e.getMessage());
      return BString.make("execute command failed because of " + e.getMessage());
    }
  }
  
  private boolean isJobCanceled()
  {
    // Both the canceling and canceled states count, so a task whose call starts after a cancel is
    // requested fails without contacting the device.
    return job.getJobState().equals(BJobState.canceling) || 
        job.getJobState().equals(BJobState.canceled);
  }
}
