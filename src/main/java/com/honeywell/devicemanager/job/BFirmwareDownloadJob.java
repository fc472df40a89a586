package com.honeywell.devicemanager.job;

import com.honeywell.devicemanager.commission.BHonDeviceConfig;
import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.enums.BFwFileDownloadStatusEnum;
import com.honeywell.devicemanager.enums.BHonProductType;
import com.honeywell.devicemanager.exception.FirmwareFileDownloadFailed;
import com.honeywell.devicemanager.firmware.BFirmwareDetails;
import com.honeywell.devicemanager.firmware.BFirmwareDownloadHandler;
import com.honeywell.devicemanager.manager.FirmwareDownloadDeviceTaskAttributes;
import com.tridium.nre.util.tuple.Pair;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Stream;

import javax.baja.job.BJobState;
import javax.baja.job.BSimpleJob;
import javax.baja.job.JobLogItem;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BFirmwareDownloadJob extends BHonBaseJob
{
  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BFirmwareDownloadJob.class);

  protected BHonDeviceConfig config;
  protected BFirmwareDownloadHandler handler;
  protected BVector fwDownloadConfig;

  protected Map<String, BFirmwareDetails> fwDownloadConfigMap = new HashMap<>();
  protected List<String> inCompleteDevices = new ArrayList<>();

  public BFirmwareDownloadJob()
  {
  }

  public BFirmwareDownloadJob(BHonDeviceConfig config, BVector fwDownloadConfig)
  {
    this.config = config;
    handler = config.getFirmwareDownloadHandler();
    this.fwDownloadConfig = fwDownloadConfig;
  }

  @Override
  public void run(Context cx) throws Exception
  {
    super.run(cx);

    final String LOG_USER_MSG_PREFIX = "Firmware Update Job: ";
    progress(0);
    log().message(LOG_USER_MSG_PREFIX + "Start");

    // The map must be built before startCopyAndInitDownload and before runFileDownload, which
    // rejects an empty map.
    fwDownloadConfigMap = convertVectorToHashMap(fwDownloadConfig);
    Map<String, Pair<List<String>, List<String>>> devicesAndFwList = createDevicesAndFwList(fwDownloadConfigMap);

    String message = handler.startCopyAndInitDownload(fwDownloadConfigMap);
    // Any result other than the exact text "SUCCESS" is treated as a failure message and ends the
    // job before any device task is submitted.
    if (!message.equals("SUCCESS"))
    {
      log().failed(message);
      setJobState(BJobState.failed);
      return;
    }

    try
    {
      runFileDownload(this, devicesAndFwList);
      log().message(LOG_USER_MSG_PREFIX + "Completed");
    }
    catch (CancellationException exc)
    {
      log().message(exc.getMessage());
      super.canceled();
    }
    progress(100);
  }

  /**
   * Create map for firmware files to be transferred for the devices
   *
   * @param inputMap
   * @return
   */
  public Map<String, Pair<List<String>, List<String>>> createDevicesAndFwList(Map<String, BFirmwareDetails> inputMap)
  {
    final String LOG_USER_MSG_PREFIX = "createDevicesAndFwList. ";
    HashMap<String, Pair<List<String>, List<String>>> devicesAndFwList = new HashMap<>();

    // both direct and peripheral download marked firmwares are copied, associating each firmware <HName,HValue> to
    // device by putting required direct/peripheral firmwareList
    for (Map.Entry<String, BFirmwareDetails> entry : inputMap.entrySet())
    {
      BVector deviceVector = entry.getValue().getDeviceVector();
      for (BString name : deviceVector.getChildren(BString.class))
      {
        // A device can appear under several firmware files; the first file creates its Pair and
        // later files append to the same lists, so list order follows the map's iteration order
        // (file sequence when sorted).
        if (devicesAndFwList.containsKey(name.getString()))
        {
          List<String> fwListForDirectDownload = devicesAndFwList.get(name.getString()).getFirst();
          fwListForDirectDownload.add(entry.getKey());
        }
        else
        {
          LOG.finest(() -> "createDevicesAndFwList.  create new FileList for direct file download " + name.getString());
          List<String> fwListForDirectDownload = new ArrayList<>();
          fwListForDirectDownload.add(entry.getKey());
          devicesAndFwList.put(name.getString(), new Pair<>(fwListForDirectDownload, new ArrayList<>()));
        }
      }

      deviceVector = entry.getValue().getPeripheralDownloadVector();
      for (BString name : deviceVector.getChildren(BString.class))
      {
        if (devicesAndFwList.containsKey(name.getString()))
        {
          List<String> fwListForPeripheralDownload = devicesAndFwList.get(name.getString()).getSecond();
          fwListForPeripheralDownload.add(entry.getKey());
        }
        else
        {
          LOG.finest(() -> "createDevicesAndFwList.  create new FileList for peripheral file download " + name.getString());
          List<String> newFwListForPeripheralDownload = new ArrayList<>();
          newFwListForPeripheralDownload.add(entry.getKey());
          // A device first seen as a peripheral target gets an empty direct list, which
          // processFwFileListForDevice checks before submitting a direct task.
          devicesAndFwList.put(name.getString(), new Pair<>(new ArrayList<>(), newFwListForPeripheralDownload));
        }
      }
    }
    return devicesAndFwList;
  }

  /**
   * Convert vector to hashmap of selected/configured firmware
   *
   * @param vector
   * @return returnValue
   */
  public static Map<String, BFirmwareDetails> convertVectorToHashMap(BVector vector)
  {
    final String LOG_USER_MSG_PREFIX = "convertVectorToHashMap.";

    Map<String, BFirmwareDetails> returnValue = new HashMap<>();
    for (BFirmwareDetails firmwareDetails : vector.getChildren(BFirmwareDetails.class))
    {
      LOG.finest(() -> LOG_USER_MSG_PREFIX + " copied " + firmwareDetails.getFileName() + " from Vector to HashMap");
      // Keyed by file name, so two details with the same file name collapse to the last one read
      // from the vector.
      returnValue.put(firmwareDetails.getFileName(), firmwareDetails);
    }

    // A single entry needs no ordering; with two or more, the returned map is a LinkedHashMap
    // whose iteration order follows ascending file sequence, which is the order handed to the
    // handler and the per-device tasks.
    if (returnValue.size() > 1)
    {
      returnValue = sortMapByFileSequence(returnValue);
    }

    return returnValue;
  }

  /**
   * Sort hashmap in ascending order by matching fileSequence
   *
   * @param unsortedMap
   * @return sortedMap
   */
  public static Map<String, BFirmwareDetails> sortMapByFileSequence(Map<String, BFirmwareDetails> unsortedMap)
  {
    final String LOG_USER_MSG_PREFIX = "sortMapByFileSequence.";

    Map<String, BFirmwareDetails> sortedMap = new LinkedHashMap<>();
    ArrayList<Integer> list = new ArrayList<>();
    for (Map.Entry<String, BFirmwareDetails> entry : unsortedMap.entrySet())
    {
      list.add(entry.getValue().getFileSequence());
    }
    // sorting the list
    Collections.sort(list);

    // Each distinct sequence number is visited once per occurrence, so two files sharing a
    // sequence are both put twice; the LinkedHashMap keeps the first insertion position, so order
    // stays ascending. Example: sequences {3,1,3} give list [1,3,3], and the two files with 3 keep
    // their HashMap iteration order.
    for (int num : list)
    {
      for (Map.Entry<String, BFirmwareDetails> entry : unsortedMap.entrySet())
      {
        if (entry.getValue().getFileSequence() == num)
        {
          LOG.finest(
            () -> LOG_USER_MSG_PREFIX + " sorted " + entry.getValue().getFileName() + " with File Sequence " + entry
              .getValue().getFileSequence());
          sortedMap.put(entry.getKey(), entry.getValue());
        }
      }
    }
    return sortedMap;
  }

  /**
   * run firmware download accepts a devices and firmwares selected for download
   *
   * @param job              background job to which success or failure is reported (nullable)
   * @param devicesAndFwList devicesAndFwList
   */
  private void runFileDownload(BSimpleJob job, Map<String, Pair<List<String>, List<String>>> devicesAndFwList)
    throws FirmwareFileDownloadFailed, IOException, InterruptedException
  {
    String LOG_MSG_PREFIX = getType().getTypeName() + ".runFileDownload";

    // Guards against a second overlapping run on this job; the flag is cleared in the finally
    // block, so a failed run does not leave it set.
    if (fileUpdateIsRunning)
    {
      log().message("Firmware download is already running");
      throw new FirmwareFileDownloadFailed("Firmware download is already running");
    }

    if (fwDownloadConfigMap.isEmpty())
    {
      log().message("No devices or firmware for download found");
      throw new FirmwareFileDownloadFailed("No devices or firmware for download found");
    }

    try
    {
      fileUpdateIsRunning = true;
      boolean isSuccess = startFirmwareDownloadParallel(devicesAndFwList);
      if (isSuccess)
      {
        log().message("Download of all files successful");
      }
      else
      {
        // A false result can come from a failed device or from cancel; only the cancel case is
        // turned into an exception here, failed devices are reported later by
        // throwExceptionIfFirmwareDownloadFails.
        checkJob();
        if (getIsFirmwareDownLoadJobCancelled())
        {
          complete(BJobState.canceled);
          throw new FirmwareFileDownloadFailed(lex.getText("BFirmwareDownloadJob.FIRMWARE_DOWNLOAD_CANCELLED"));
        }
      }
      if (job != null)
      {
        job.progress(99);
      }
    }
    catch (FirmwareFileDownloadFailed | InterruptedException exc)
    {
      log().message(MessageFormat.format("{0} something went wrong", LOG_MSG_PREFIX), String.valueOf(exc));
      throw exc;
    }
    finally
    {
      fileUpdateIsRunning = false;
      if (job != null)
      {
        job.progress(100);
      }
    }
    // Runs only when no exception escaped the try block, so on cancel or interrupt the copied
    // firmware files stay on disk.
    deleteFirmwareFiles();
    throwExceptionIfFirmwareDownloadFails();
    // Reached only when no device was recorded as incomplete, since the check above throws
    // otherwise.
    complete(BJobState.success);
  }

  /**
   * throwExceptionIfFirmwareDownloadFails
   */
  private void throwExceptionIfFirmwareDownloadFails() throws FirmwareFileDownloadFailed
  {
    if (!inCompleteDevices.isEmpty())
    {
      StringBuilder message = new StringBuilder();
      // Device names are joined with single spaces, leaving a trailing space, and appended to the
      // localized failure text.
      inCompleteDevices.forEach(d -> message.append(d).append(" "));
      log().failed(lex.getText("BFirmwareDownloadJob.FIRMWARE_JOB_FAILED") + message);
      complete(BJobState.failed);
      throw new FirmwareFileDownloadFailed(lex.getText("BFirmwareDownloadJob.FIRMWARE_JOB_FAILED") + message);
    }
  }

  /**
   * checkJob.
   */
  private void checkJob()
  {
    if (isJobCancelled())
    {
      setIsFirmwareDownLoadJobCancelled(true);
    }
  }

  /**
   * delete firmware files after the download operation
   *
   * @throws IOException
   */
  private void deleteFirmwareFiles() throws IOException
  {
    // Without a running station there is no station home to resolve the firmware folder against.
    if (Sys.getStation() == null)
    {
      return;
    }

    Path firmwarePath = Sys.getStationHome().toPath().resolve("firmware");
    if (firmwarePath.toFile().exists())
    {
      Stream<Path> files = Files.walk(firmwarePath);
      // Reverse order visits children before their parent directories, so each directory is empty
      // by the time it is deleted; delete results are ignored.
      files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
      files.close();
    }
  }

  /**
   * start fw file download in parallel
   *
   * @param devicesAndFwList devices and its selected firmware to be transferred
   * @return isAllJobsSucceed set to true when all files are downloaded
   *
   * @throws InterruptedException
   */
  public boolean startFirmwareDownloadParallel(Map<String, Pair<List<String>, List<String>>> devicesAndFwList)
    throws InterruptedException
  {
    String LOG_MSG_PREFIX = getType().getTypeName() + ".startFirmwareDownloadParallel";
    progress(PROGRESS);
    setIsFirmwareDownLoadJobCancelled(false);
    LOG.fine(() -> LOG_MSG_PREFIX);
    // At most two device tasks run at once; further submissions wait in the executor.
    ExecutorService executor = BHonDeviceConfig.getExecutor(FIRMWARE_DOWNLOAD_PARALLEL_JOB_SIZE);
    int progress = INCREMENT_VAL;
    boolean isAllJobsSucceed = true;
    Map<Future<FirmwareDownloadDeviceTaskAttributes>, BIHonDevice> firmwareDownloadDeviceResultMap = submitFirmwareDownloadTaskToExecutor(
      executor, devicesAndFwList);

    try
    {
      // Each pass counts finished futures from zero; the loop ends only when every future in the
      // map is done in the same pass.
      while (firmwareDownloadDeviceResultMap.size() > 0)
      {
        int firmwareDownloadDeviceDoneSize = 0;
        LOG.fine(
          () -> LOG_MSG_PREFIX + " Size of uncompleted downloads " + firmwareDownloadDeviceResultMap.size());

        // wait until all devices in the result map completes the download
        for (Map.Entry<Future<FirmwareDownloadDeviceTaskAttributes>, BIHonDevice> entry : firmwareDownloadDeviceResultMap
          .entrySet())
        {
          // check if user has canceled the job
          checkCancel(lex.get(CANCEL_LEXICON_MSG));

          Future<FirmwareDownloadDeviceTaskAttributes> future = entry.getKey();
          if (future.isDone())
          {
            LOG.fine(() -> LOG_MSG_PREFIX + " Device: " + entry.getValue().getName() + " download completed");
            firmwareDownloadDeviceDoneSize++;
            // Finished futures are fetched again on every pass, so isAllJobsSucceed relies on the
            // downloaded-status flag to report each device only once.
            FirmwareDownloadDeviceTaskAttributes firmwareDownloadDeviceTaskAttributes;
            try
            {
              firmwareDownloadDeviceTaskAttributes = future.get();
            }
            catch (ExecutionException exc)
            {
              LOG.log(Level.FINER, exc.getMessage(), exc);
              String devName = SlotPath.unescape(entry.getValue().getName());
              if (!inCompleteDevices.contains(devName))
              {
                log().failed(MessageFormat.format("Download FAILED for the device :: {0}", devName));
                inCompleteDevices.add(devName);
              }
              isAllJobsSucceed = false;
              continue;
            }

            isAllJobsSucceed = isAllJobsSucceed(isAllJobsSucceed, firmwareDownloadDeviceTaskAttributes);
          }
          else
          {
            // if job is not done, increment progress bar
            progress = setProgressBar(progress);
            // Every unfinished device adds a three second wait, so one pass can take several times
            // the interval when many devices are still running.
            sleepMilliSeconds(THREAD_SLEEP_INTERVAL);
          }
        }
        if (firmwareDownloadDeviceDoneSize == firmwareDownloadDeviceResultMap.size())
        {
          break;
        }
      }
      firmwareDownloadDeviceResultMap.clear();
      return isAllJobsSucceed;
    }
    catch (InterruptedException ex)
    {
      LOG.log(Level.FINER, ex.getMessage(), ex);
      isAllJobsSucceed = false;
      Thread.currentThread().interrupt();
    }
    catch (Exception ex)
    {
      LOG.log(Level.FINER, ex.getMessage(), ex);
      isAllJobsSucceed = false;
    }
    return isAllJobsSucceed;
  }

  /**
   * isAllJobsSucceed.
   *
   * @param isAllJobsSucceed
   * @param firmwareDownloadDeviceTaskAttributes
   * @return isAllJobsSucceed returns true when firmware download for all devices is successful else returns false
   *
   */
  private boolean isAllJobsSucceed(boolean isAllJobsSucceed,
    FirmwareDownloadDeviceTaskAttributes firmwareDownloadDeviceTaskAttributes)
  {
    String LOG_MSG_PREFIX = getClass().getTypeName() + ".isAllJobsSucceed ";

    // The downloaded-status flag is set before reporting, so a result seen on later polling passes
    // is skipped and its messages are logged once.
    if ((null != firmwareDownloadDeviceTaskAttributes) && (!(firmwareDownloadDeviceTaskAttributes
      .getisDownloadedStatus())))
    {
      firmwareDownloadDeviceTaskAttributes.setisDownloadedStatus(true);
      BIHonDevice honeywellDev = firmwareDownloadDeviceTaskAttributes.getHoneywellDev();
      String devName = SlotPath.unescape(honeywellDev.getName());
      Map<String, Map<BFwFileDownloadStatusEnum, String>> firmwareDownloadStatusMap = firmwareDownloadDeviceTaskAttributes
        .getFirmwareDownloadStatusMap();

      LOG.info(() -> LOG_MSG_PREFIX + "Result Map size: " + firmwareDownloadStatusMap.size());
      {
        for (Map.Entry<String, Map<BFwFileDownloadStatusEnum, String>> entry : firmwareDownloadStatusMap.entrySet())
        {
          Map<BFwFileDownloadStatusEnum, String> status = entry.getValue();

          // SuccessCases
          String successStatus = status.get(BFwFileDownloadStatusEnum.fwFileDownloadSuccess);
          if (null != successStatus)
          {
            log().message(
              MessageFormat.format("Download Completed for the device :: {0} :: {1}", devName, entry.getKey()));
            String[] msgs = successStatus.split("\n");
            // split never returns an empty array for a non-empty string; the branch covers only an
            // empty status text.
            if (msgs.length == 0)
            {
              addSuccessLogMessages(devName, entry, successStatus);
            }
            else
            {
              for (String msg : msgs)
              {
                addSuccessLogMessages(devName, entry, msg);
              }
            }
          }

          // Fail Cases
          Iterator<BFwFileDownloadStatusEnum> statusEnums = status.keySet().iterator();
          while (statusEnums.hasNext())
          {
            BFwFileDownloadStatusEnum nextStatus = statusEnums.next();
            if (!BFwFileDownloadStatusEnum.fwFileDownloadSuccess.equals(nextStatus))
            {
              String outputMsg = status.get(nextStatus);
              failedLogWithDetails(
                MessageFormat.format("Download FAILED for the device :: {0} :: {1}", devName, entry.getKey()),
                outputMsg);
              String[] msgs = outputMsg.split("\n");
              if (msgs.length == 0)
              {
                addFailureLogMessages(devName, entry, outputMsg);
              }
              else
              {
                for (String msg : msgs)
                {
                  addFailureLogMessages(devName, entry, msg);
                }
              }
              // The device is added once per failed status, so one device can appear several times
              // in the final failure message.
              inCompleteDevices.add(SlotPath.unescape(honeywellDev.getName()));
              // only one file download break the job
              isAllJobsSucceed = false;
            }
          }
        }
      }
    }
    return isAllJobsSucceed;
  }

  /**
   * addSuccessLogMessages
   *
   * @param devName
   * @param entry
   * @param successStatus
   */
  private void addSuccessLogMessages(String devName, Map.Entry<String, Map<BFwFileDownloadStatusEnum, String>> entry,
    String successStatus)
  {
    LOG.info(() -> MessageFormat.format("Download Completed for the device :: {0} :: {1} {2}", devName, entry.getKey(),
      successStatus));
    if (null != successStatus && !successStatus.isEmpty())
    {
      log().success("*** " + successStatus + " ***");
    }
  }

  /**
   * addFailureLogMessages
   *
   * @param devName
   * @param entry
   * @param msg
   */
  private void addFailureLogMessages(String devName, Map.Entry<String, Map<BFwFileDownloadStatusEnum, String>> entry,
    String msg)
  {
    LOG.severe(
      () -> MessageFormat.format("Download FAILED for the device :: {0} :: {1} {2}", devName, entry.getKey(), msg));
    if (null != msg && !msg.isEmpty())
    {
      log().failed("*** " + msg + " ***");
    }
  }

  private void failedLogWithDetails(String msg, String details)
  {
    // A FAILED log item is built here so it can hold the detail text, which the plain failed()
    // call cannot carry.
    log().add(new JobLogItem(JobLogItem.FAILED, msg, details));
  }

  /**
   * submit firmware download task to executor which runs parallel
   *
   * @param executor         parallel job execution
   * @param devicesAndFwList devices and its selected firmware to be transferred
   * @return firmwareDownloadDeviceResultMap result returned from executor
   */
  private Map<Future<FirmwareDownloadDeviceTaskAttributes>, BIHonDevice> submitFirmwareDownloadTaskToExecutor(
    ExecutorService executor, Map<String, Pair<List<String>, List<String>>> devicesAndFwList)
    throws InterruptedException
  {
    Map<Future<FirmwareDownloadDeviceTaskAttributes>, BIHonDevice> firmwareDownloadDeviceResultMap = new HashMap<>();
    String LOG_MSG_PREFIX = getType().getTypeName() + ".submitFirmwareDownloadTaskToExecutor";
    // Only devices present in the network are matched by name; selected names with no such device
    // are silently skipped.
    BIHonDevice[] deviceList = config.getAllhoneywellDevicesInNetwork();

    LOG.fine(() -> LOG_MSG_PREFIX + " Honeywell Devices in Network: " + deviceList.length + ", "
      + "checking selected devices: " + devicesAndFwList.size());

    for (BIHonDevice honeywellDev : deviceList)
    {
      for (Map.Entry<String, Pair<List<String>, List<String>>> entry : devicesAndFwList.entrySet())
      {
        if (entry.getKey().equals(honeywellDev.getName()))
        {
          // checks for user Cancel operation
          checkCancel(lex.get(CANCEL_LEXICON_MSG));

          processFwFileListForDevice(executor, firmwareDownloadDeviceResultMap, honeywellDev, entry);
        }
      }
    }
    return firmwareDownloadDeviceResultMap;
  }

  /**
   * based on device connection type process File List For Directly Attached Device
   *
   * @param executor                        parallel job execution
   * @param firmwareDownloadDeviceResultMap result returned from executor
   * @param honeywellDev                    device to which download is done
   * @param entry                           key is device name and value is list of firmware assigned to device
   */
  private void processFwFileListForDevice(ExecutorService executor,
    Map<Future<FirmwareDownloadDeviceTaskAttributes>, BIHonDevice> firmwareDownloadDeviceResultMap,
    BIHonDevice honeywellDev, Map.Entry<String, Pair<List<String>, List<String>>> entry) throws InterruptedException
  {
    String LOG_MSG_PREFIX = getType().getTypeName() + ".processFwFileListForDevice";
    LOG.fine(() -> LOG_MSG_PREFIX + " process File List for Device " + SlotPath.unescape(honeywellDev.getName()));

    // based on device connection type process File List For Direct Download and Peripheral Download
    if (honeywellDev.getDeviceType().equals(BHonProductType.f)) // if device is directly connected to platform
    {
      processFwFileListForDirectDownload(executor, firmwareDownloadDeviceResultMap, honeywellDev, entry);
    }
    else if (honeywellDev.getDeviceType().equals(BHonProductType.u)) // device is part of gateway
    {
      // A gateway device can receive two tasks; the result map is keyed by future, so both are polled.
      if (!(entry.getValue().getFirst().isEmpty()))
      {
        processFwFileListForDirectDownload(executor, firmwareDownloadDeviceResultMap, honeywellDev, entry);
      }
      if (!(entry.getValue().getSecond().isEmpty()))
      {
        processFwFileListForPeripheralDownload(executor, firmwareDownloadDeviceResultMap, honeywellDev, entry);
      }
    }
  }

  /**
   * process File List For Peripheral Attached Device
   *
   * @param executor                        parallel job execution
   * @param firmwareDownloadDeviceResultMap result returned from executor
   * @param honeywellDev                    device to which download is done
   * @param entry                           key is device name and value is list of firmware assigned to device
   */

  private void processFwFileListForPeripheralDownload(ExecutorService executor,
    Map<Future<FirmwareDownloadDeviceTaskAttributes>, BIHonDevice> firmwareDownloadDeviceResultMap,
    BIHonDevice honeywellDev, Map.Entry<String, Pair<List<String>, List<String>>> entry) throws InterruptedException
  {
    String LOG_MSG_PREFIX = getType().getTypeName() + ".processFwFileListForPeripheralDownload";
    PeripheralFirmwareDownloadTask peripheralFirmwareDownloadTask = new PeripheralFirmwareDownloadTask(honeywellDev,
      entry.getValue().getSecond(), this, fwDownloadConfigMap);
    // Short pause before each submission to stagger task starts.
    Thread.sleep(THREAD_SLEEP_FOR_TASK_START);

    // submit file transfer task to executor and store result of each device in the Map
    Future<FirmwareDownloadDeviceTaskAttributes> future = executor.submit(peripheralFirmwareDownloadTask);
    LOG.fine(
      () -> LOG_MSG_PREFIX + " process peripheral download with " + entry.getValue().getSecond().size() + " files for "
        + "device " + SlotPath.unescape(honeywellDev.getName()));
    firmwareDownloadDeviceResultMap.put(future, honeywellDev);
  }

  /**
   * process File List For Direct Device for provided device and firmwareList
   *
   * @param executor                        parallel job execution
   * @param firmwareDownloadDeviceResultMap result returned from executor
   * @param honeywellDev                    device to which download is done
   * @param entry                           key is device name and value is list of firmware assigned to device
   */
  private void processFwFileListForDirectDownload(ExecutorService executor,
    Map<Future<FirmwareDownloadDeviceTaskAttributes>, BIHonDevice> firmwareDownloadDeviceResultMap,
    BIHonDevice honeywellDev, Map.Entry<String, Pair<List<String>, List<String>>> entry) throws InterruptedException
  {
    String LOG_MSG_PREFIX = getType().getTypeName() + ".processFwFileListForDirectDownload";
    // process the download of firmware to device
    FirmwareDownloadToEachDeviceTask firmwareDownloadToEachDeviceTask = new FirmwareDownloadToEachDeviceTask(
      honeywellDev, entry.getValue().getFirst(), this, fwDownloadConfigMap);
    Thread.sleep(THREAD_SLEEP_FOR_TASK_START);

    // submit file transfer task to executor and store result of each device in the Map
    Future<FirmwareDownloadDeviceTaskAttributes> future = executor.submit(firmwareDownloadToEachDeviceTask);
    LOG.fine(() -> LOG_MSG_PREFIX + " process direct Download with " + entry.getValue().getFirst().size() + " files "
      + "for device " + SlotPath.unescape(honeywellDev.getName()));
    firmwareDownloadDeviceResultMap.put(future, honeywellDev);
  }

  /**
   * increment the progress bar
   *
   * @param currentProgress
   * @return progress
   */
  private int setProgressBar(int currentProgress)
  {
    // The bar steps by one per wait and wraps back to 1 on reaching 100, so it shows activity
    // rather than real completion.
    int progress = currentProgress + INCREMENT_VAL;
    progress(progress);
    if (progress >= MAX_INCREMENT_VAL)
    {
      progress = INCREMENT_VAL;
      progress(progress);
    }
    return progress;
  }

  private void setIsFirmwareDownLoadJobCancelled(boolean isFirmwareDownLoadJobCancelled)
  {
    this.isFirmwareDownLoadJobCancelled = isFirmwareDownLoadJobCancelled;
  }

  public boolean getIsFirmwareDownLoadJobCancelled()
  {
    return isFirmwareDownLoadJobCancelled;
  }

  /**
   * @param milliSecs -milliseconds to delay thread
   */
  public void sleepMilliSeconds(int milliSecs)
  {
    try
    {
      Thread.sleep(milliSecs);
    }
    catch (InterruptedException exc)
    {
      // Restore interrupted state...
      Thread.currentThread().interrupt();
    }
  }

  public void checkCancel(String cancelMsg)
  {
    if (isJobCancelled())
    {
      setIsFirmwareDownLoadJobCancelled(true);
    }

    // Cancel state is recorded first; the exception is thrown only once the job is no longer
    // alive.
    if (!isAlive())
    {
      log().message(cancelMsg);
      throw new BajaRuntimeException(cancelMsg);
    }
  }

  /**
   * @return cancel status
   */
  private boolean isJobCancelled()
  {
    return getJobState().equals(BJobState.canceled) || getJobState().equals(BJobState.canceling);
  }

  public void doCancel(Context cx)
  {
    // Only a running job moves to canceling; the polling loop observes it through checkCancel.
    if (getJobState() == BJobState.running)
    {
      setJobState(BJobState.canceling);
    }
  }

  // LOG
  private static final Logger LOG = Logger.getLogger("honeywellDevice.manager");
  //State
  protected boolean fileUpdateIsRunning = false;
  private static final int PROGRESS = 5;
  private static final int INCREMENT_VAL = 1;
  private static final int FIRMWARE_DOWNLOAD_PARALLEL_JOB_SIZE = 2;
  private static final int MAX_INCREMENT_VAL = 100;
  private boolean isFirmwareDownLoadJobCancelled = false;
  public static final int THREAD_SLEEP_INTERVAL = 3000;
  private static final int THREAD_SLEEP_FOR_TASK_START = 100;
  public static final String CANCEL_LEXICON_MSG = "BFirmwareDownloadJob.USER_CANCEL_MSG";

  public static final String PERIPHERAL_FIRMWARE_DOWNLOAD_NOT_SUPPORTED_MSG = "BFirmwareDownloadJob.PERIPHERAL_FIRMWARE_DOWNLOAD_NOT_SUPPORTED";
}
