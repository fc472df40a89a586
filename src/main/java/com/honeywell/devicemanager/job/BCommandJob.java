/*
 * Runs one named command against a chosen set of network devices in parallel and marks the job
 * succeeded or failed from the results. run first calls prepareJob to check that executors exist
 * for the command and that devices are selected. startCommandJobParallel then submits one task per
 * pair of matching device and executor to a pool of five threads. It polls the futures, checking
 * for cancel, reporting overall progress and recording failed devices. Executors come from a
 * static map built from the registry and shared by all instances. run needs the two-argument
 * constructor, since only it sets the config and the helper.
 */
package com.honeywell.devicemanager.job;

import com.honeywell.devicemanager.commission.BHonDeviceConfig;
import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.enums.BConfigTransferStatusEnum;
import com.honeywell.devicemanager.executor.BICommandExecutor;
import com.honeywell.devicemanager.executor.CommandMgr;
import com.honeywell.devicemanager.util.DeviceManagerLogger;
import com.honeywell.devicemanager.util.JobHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import javax.baja.job.BJobState;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.Registry;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BVector;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "nameOfJob",
  type = "String",
  defaultValue = ""
)
public class BCommandJob extends BHonBaseJob {

    //region Property "nameOfJob"

    /**
     * Slot for the {@code nameOfJob} property.
     *
     * @see #getNameOfJob
     * @see #setNameOfJob
     */
    public static final Property nameOfJob = newProperty(0, "", null);

    /**
     * Get the {@code nameOfJob} property.
     *
     * @see #nameOfJob
     */
    @Override
    public String getNameOfJob() {
        return getString(nameOfJob);
    }


    /**
     * Set the {@code nameOfJob} property.
     *
     * @see #nameOfJob
     */
    public void setNameOfJob(String v) {
        setString(nameOfJob, v, null);
    }

    //endregion Property "nameOfJob"

    //region Type

    @Override
    public Type getType() {
        return TYPE;
    }

    /**
     * @return the {@link Type} of this class
     */
    public static final Type TYPE = Sys.loadType(BCommandJob.class);

    //endregion Type
    private static final String COMMAND_JOB_TYPE = "honeywellDeviceManager:ICommandExecutor";
    /**
     * Number of threads requested from the shared executor for one run.
     */
    private static final int COMMAND_JOB_PARALLEL_JOB_SIZE = 5;
    // Delay in milliseconds before each new task is submitted to the executor
    private static final int THREAD_SLEEP_FOR_TASK_START = 100;
    /**
     * Wait applied once for each future still pending in a polling pass, so five pending tasks
     * make one pass take about a second.
     */
    private static final int THREAD_SLEEP_INTERVAL = 200;
    /**
     * Each task's progress is taken as 0 to 100, so this is both the per-task maximum and the
     * percent scale.
     */
    private static final double TOTAL_PROGRESS = 100.0;
    /**
     * Reports job state, progress and per-device messages; only the two-argument constructor sets
     * it.
     */
    private JobHelper jobHelper;


    private BCommandJobConfig commandJobConfig;
    protected BHonDeviceConfig deviceConfig;

    public BHonDeviceConfig getDeviceConfig() {
        return deviceConfig;
    }

    /**
     * Maps a CommandMgr commandName to every executor registered under it; static, so it is built
     * once and shared by every job.
     */
    private static HashMap<String, List<BICommandExecutor>> commandExecutorMap = null;
    /**
     * Unescaped names of devices whose task reported a failure; a device appears once per failed
     * executor, so it can repeat.
     */
    protected List<String> inCompleteDevices = new ArrayList<>();
    /**
     * Every task of the current run; reportProgress uses it as the progress denominator, and it is
     * cleared when polling ends.
     */
    private List<CommandExecutorToEachDeviceTask> submittedTasks = new ArrayList<>();

    @SuppressWarnings("unused")
    public BCommandJob() {
        buildCommandExecutors();
    }

    public BCommandJob(BHonDeviceConfig deviceConfig, BCommandJobConfig jobConfig) {
        this.commandJobConfig = jobConfig;
        this.deviceConfig = deviceConfig;
        this.jobHelper = new JobHelper(this);
        buildCommandExecutors();
    }

    public BCommandJobConfig getCommandJobConfig() {
        return commandJobConfig;
    }

    @Override
    public void run(Context ctx) throws Exception {
        // prepareJob runs outside the try, so its exceptions leave run before any completeJob
        // call.
        super.run(ctx);
        prepareJob();

        boolean isSuccess = true;
        try {
            isSuccess = startCommandJobParallel();
        } catch (Exception exc) {
            isSuccess = false;
            String excMsg = MessageFormat.format(lex.getText("BCommandJob.GENERAL_EXCEPTION_MESSAGE"), String.valueOf(exc));
            jobHelper.errorMessage(excMsg);
        } finally {
            // Cancellation also lands here as a failure, because the poll loop catches the cancel
            // exception and returns false.
            if (isSuccess) {
                jobHelper.completeJob(BJobState.success);
            } else {
                jobHelper.completeJob(BJobState.failed);
                // Throwing from finally replaces any exception still in flight.
                throwCommandJobException();
            }
        }
    }

    private boolean startCommandJobParallel() {
        // Create a thread pool for parallel
        ExecutorService executor = BHonDeviceConfig.getExecutor(COMMAND_JOB_PARALLEL_JOB_SIZE);
        boolean isAllJobsSucceed = true;
        BVector selectedHwDevices = commandJobConfig.getDeviceList();

        // Selected devices are dynamic slots of the vector, and their slot names are the escaped
        // device names.
        String[] selectedDevices = Arrays.stream(selectedHwDevices.getDynamicPropertiesArray())
                .map(Slot::getName)
                .toArray(String[]::new);
        //Based on selected hw devices to build task map
        Map<Future<ConfigTransferDeviceTaskAttributes>, BIHonDevice> commandJobResultMap = submitCommandTaskToExecutor(executor, selectedDevices);
        try {
            // Check for getting task back until all assigned tasks are finished
            while (commandJobResultMap.size() > 0) {
                for (Iterator<Map.Entry<Future<ConfigTransferDeviceTaskAttributes>, BIHonDevice>> iter = commandJobResultMap.entrySet().iterator(); iter.hasNext(); ) {
                    // A cancel throws here for every entry visited; the throw is caught below and
                    // the job ends as a failure.
                    checkCancel(lex.get("BCommandJob.USER_CANCEL_MSG"));
                    Map.Entry<Future<ConfigTransferDeviceTaskAttributes>, BIHonDevice> entry = iter.next();
                    Future<ConfigTransferDeviceTaskAttributes> future = entry.getKey();
                    reportProgress();
                    if (future.isDone()) {
                        if (!processCommandExecuteResult(future)) {
                            isAllJobsSucceed = false;
                        }
                        // Removing through the iterator allows removal while the map is being
                        // iterated.
                        iter.remove();
                    } else {
                        Thread.sleep(THREAD_SLEEP_INTERVAL);
                    }
                }
            }
        } catch (InterruptedException ex) {
            jobHelper.errorMessage(ex.getMessage());
            isAllJobsSucceed = false;
            // Restores the interrupt flag that the sleep cleared.
            Thread.currentThread().interrupt();
        } catch (Exception ex) {
            jobHelper.errorMessage(ex.getMessage());
            isAllJobsSucceed = false;
        } finally {
            // Dropping only references here; tasks still in the pool are not touched.
            commandJobResultMap.clear();
            submittedTasks.clear();
        }

        return isAllJobsSucceed;
    }

    /**
     * Throws once the job is canceling or cancelled; otherwise it returns and the job continues.
     */
    public void checkCancel(String cancelMsg) {
        // Logs the message before throwing, so the cause shows in the job log.
        if (jobHelper.isJobCancelled()) {
            jobHelper.errorMessage(cancelMsg);
            throw new BajaRuntimeException(cancelMsg);
        }
    }


    private Map<Future<ConfigTransferDeviceTaskAttributes>, BIHonDevice> submitCommandTaskToExecutor(
            ExecutorService executor, String[] selectedHwDevices) {

        Map<Future<ConfigTransferDeviceTaskAttributes>, BIHonDevice> commandJobResultMap = new HashMap<>();
        // Every network device is checked against every selected name, and all executors for the
        // command run on each match.
        BIHonDevice[] deviceList = deviceConfig.getAllHoneywellDevicesInNetwork();
        // Not null here only because prepareJob has already rejected a missing or empty executor
        // list.
        List<BICommandExecutor> commandExecutors = commandExecutorMap.get(commandJobConfig.getCommandName());
        for (BIHonDevice honeywellDev : deviceList) {
            for (String deviceName : selectedHwDevices) {
                // Device names are escaped before comparison to match the escaped slot names.
                if (deviceName.equals(SlotPath.escape(honeywellDev.getName()))) {
                    commandExecutors.forEach(commandExecutor -> {
                        CommandExecutorToEachDeviceTask task = new CommandExecutorToEachDeviceTask(honeywellDev, this, commandExecutor);
                        //sleep 100ms before submitting each task
                        try {
                            // Submissions are spaced out; for example, 3 devices with 2 executors
                            // give 6 tasks and about 600 ms of delay before polling starts.
                            Thread.sleep(THREAD_SLEEP_FOR_TASK_START);
                        } catch (InterruptedException e) {
                            throw new BajaRuntimeException(e);
                        }
                        // Each submit returns a distinct Future, so every task gets its own map
                        // entry even when devices repeat.
                        Future<ConfigTransferDeviceTaskAttributes> future = executor.submit(task);
                        commandJobResultMap.put(future, honeywellDev);
                        submittedTasks.add(task);
                    });
                }
            }
        }

        return commandJobResultMap;
    }

    private boolean processCommandExecuteResult(Future<ConfigTransferDeviceTaskAttributes> future) throws InterruptedException, ExecutionException {
        // The future is already done, so get does not block; an exception thrown by a task arrives
        // as ExecutionException and ends the whole poll loop as failed.
        ConfigTransferDeviceTaskAttributes commandTaskAttributes = future.get();
        boolean isSucceed = true;
        // Setting the flag stops the same result from being reported twice; a null result counts
        // as success.
        if (null != commandTaskAttributes && !commandTaskAttributes.getIsConfigTransferredStatus()) {
            commandTaskAttributes.setIsConfigTransferredStatus(true);
            BIHonDevice honBacnetDevice = commandTaskAttributes.getHonBacnetDevice();
            String devName = SlotPath.unescape(honBacnetDevice.getName());

            BConfigTransferStatusEnum transferStatusEnum = commandTaskAttributes.getConfigTransferStatusEnum();
            // Statuses other than success and failed report nothing and count as success.
            if (transferStatusEnum.equals(BConfigTransferStatusEnum.configTransferSuccess)) {
                jobHelper.reportDevMessage(lex.getText("BCommandJob.EXECUTE_SUCCESS"), devName);
            } else if (transferStatusEnum.equals(BConfigTransferStatusEnum.configTransferFailed)) {
                String outputMsg = commandTaskAttributes.getOutputMsg();
                jobHelper.errorDevMessage(outputMsg, devName);
                inCompleteDevices.add(devName);
                isSucceed = false;

            }
        }
        return isSucceed;
    }

    private void reportProgress() {
        int sumProgress = 0;
        for (CommandExecutorToEachDeviceTask commandExecutorToEachDeviceTask : submittedTasks) {
            if (commandExecutorToEachDeviceTask.getCommandTaskAttributes() != null && commandExecutorToEachDeviceTask.getCommandTaskAttributes().getProgress() != null) {
                sumProgress += commandExecutorToEachDeviceTask.getCommandTaskAttributes().getProgress().intValue();
            }
        }
        // Example: 4 tasks reporting 100, 50, 0 and none give a sum of 150 against a total of 400,
        // and 0.375 × 100 is truncated to 37.
        double totalProgress = submittedTasks.size() * TOTAL_PROGRESS;
        int progress = (int) ((sumProgress / totalProgress) * TOTAL_PROGRESS);
        jobHelper.reportProgress(progress);
    }

    /**
     * Synchronized and static, so jobs constructed at the same time still build the map only once.
     */
    private static synchronized void buildCommandExecutors() {
        try {
            if (Objects.isNull(commandExecutorMap)) {
                // The map is assigned before it is filled, so after a failure part way through it
                // stays partial and is never rebuilt.
                commandExecutorMap = new HashMap<>();
                // Get all impl from Niagara registry to map
                Registry registry = Sys.getRegistry();
                // Gets every registered type that implements the command executor interface.
                TypeInfo[] factoryTypes = registry.getTypes(registry.getType(COMMAND_JOB_TYPE));
                List<TypeInfo> filteredTypes = Arrays.stream(factoryTypes)
                        .filter(type -> !type.isInterface() && !type.isAbstract())
                        .filter(typeInfo -> Objects.nonNull(typeInfo.getInstance().getType().getTypeClass().getAnnotation(CommandMgr.class)))
                        .collect(Collectors.toList());
                if (!filteredTypes.isEmpty()) {
                    for (TypeInfo filteredType : filteredTypes) {
                        BICommandExecutor commandExecutor = (BICommandExecutor) filteredType.getInstance();
                        String commandName = filteredType.getInstance().getType().getTypeClass().getAnnotation(CommandMgr.class).commandName();
                        // Several executors may share a command name; each of them then runs on
                        // every selected device.
                        if (commandExecutorMap.containsKey(commandName)) {
                            commandExecutorMap.get(commandName).add(commandExecutor);
                        } else {
                            List<BICommandExecutor> commandExecutors = new ArrayList<>();
                            commandExecutors.add(commandExecutor);
                            commandExecutorMap.put(commandName, commandExecutors);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A build failure is only logged; later, prepareJob rejects any command left without
            // executors.
            DeviceManagerLogger.LOGGER.warning(lex.getText("BCommandJob.BUILD_COMMAND_MAP_FAILED"));
        }
    }

    private void prepareJob() {
        // A command name not found in the map yields null, which is treated like an empty list.
        List<BICommandExecutor> commandExecutors = commandExecutorMap.get(commandJobConfig.getCommandName());
        if (commandExecutors == null || commandExecutors.isEmpty()) {
            String errorMsg = MessageFormat.format(lex.getText("BCommandJob.EXECUTOR_NOT_FOUND_FAILED"), commandJobConfig.getCommandName());
            jobHelper.errorMessage(errorMsg);
            throw new BajaRuntimeException(errorMsg);
        }
        // Uses slot count; startCommandJobParallel reads only the dynamic properties.
        if (commandJobConfig.getDeviceList().getSlotCount() == 0) {
            String errorMsg = lex.getText("BCommandJob.NO_DEVICE_SELECT");
            jobHelper.errorMessage(errorMsg);
            throw new BajaRuntimeException(errorMsg);
        }
        // Marks the job started only after both checks pass.
        jobHelper.startJob();
    }

    private void throwCommandJobException() {
        String msg = MessageFormat.format(lex.getText("BCommandJob.JOB_FAILED"),  commandJobConfig.getCommandName());
        if (!inCompleteDevices.isEmpty()) {
            // Device names are deduplicated, because one device can fail under several executors.
            throw new BajaRuntimeException(msg + ",failed device:" + inCompleteDevices.stream().distinct().collect(Collectors.joining(",")));
        } else {
            throw new BajaRuntimeException(msg);
        }
    }

    public boolean isJobCancel(){
        // Treats both the in-progress and the finished cancel states as cancelled.
        return getJobState().equals(BJobState.canceled)
                || getJobState().equals(BJobState.canceling);
    }
}
