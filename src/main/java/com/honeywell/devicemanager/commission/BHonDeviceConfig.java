package com.honeywell.devicemanager.commission;

import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.firmware.BFirmwareDownloadHandler;
import com.honeywell.devicemanager.job.BCommandJob;
import com.honeywell.devicemanager.job.BCommandJobConfig;
import com.honeywell.devicemanager.job.BFirmwareDownloadJob;
import com.honeywell.devicemanager.job.BHonBaseJob;
import com.honeywell.devicemanager.util.ComponentHelper;
import com.tridium.util.CompUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import javax.baja.driver.BDeviceFolder;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.file.BIFile;
import javax.baja.job.BIJobService;
import javax.baja.job.BJobService;
import javax.baja.job.BJobState;
import javax.baja.job.BSimpleJob;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Base component for the Honeywell device configuration of a device network.
 *
 */
@NiagaraType
@NiagaraProperty(name = "firmwareDownloadHandler", type = "BFirmwareDownloadHandler", defaultValue = "new BFirmwareDownloadHandler()", flags = Flags.HIDDEN)
@NiagaraActions({
        @NiagaraAction(name = "setDeviceManagerActive", parameterType = "BBoolean", defaultValue = "BBoolean.make(false)", flags = Flags.HIDDEN),
        @NiagaraAction(name = "initiateFirmwareDownload", parameterType = "BVector", defaultValue = "new BVector()", flags = Flags.HIDDEN),
        @NiagaraAction(name = "getRunningHonBaseJob", returnType = "BOrd", flags = Flags.HIDDEN),
        @NiagaraAction(name = "executeCommand", returnType = "baja:Ord", parameterType = "baja:CommandJobConfig", defaultValue = "new BCommandJobConfig()", flags = Flags.HIDDEN)
})
public class BHonDeviceConfig extends BComponent
{
    /**
     * Slot for the {@code firmwareDownloadHandler} property.
     */
    public static final Property firmwareDownloadHandler = newProperty(Flags.HIDDEN, new BFirmwareDownloadHandler(), null);

    //region Property "firmwareDownloadHandler"


    public BFirmwareDownloadHandler getFirmwareDownloadHandler() {
        return (BFirmwareDownloadHandler) get(firmwareDownloadHandler);
    }


    public void setFirmwareDownloadHandler(BFirmwareDownloadHandler v) {
        set(firmwareDownloadHandler, v, null);
    }

    //endregion Property "firmwareDownloadHandler"

    //region Action "setDeviceManagerActive"

    /**
     * Slot for the {@code setDeviceManagerActive} action.
     */
    public static final Action setDeviceManagerActive = newAction(Flags.HIDDEN, BBoolean.make(false), null);


    public void setDeviceManagerActive(BBoolean parameter) {
        invoke(setDeviceManagerActive, parameter, null);
    }

    //endregion Action "setDeviceManagerActive"

    //region Action "initiateFirmwareDownload"

    /**
     * Slot for the {@code initiateFirmwareDownload} action.
     */
    public static final Action initiateFirmwareDownload = newAction(Flags.HIDDEN, new BVector(), null);


    public void initiateFirmwareDownload(BVector parameter) {
        invoke(initiateFirmwareDownload, parameter, null);
    }

    //endregion Action "initiateFirmwareDownload"

    //region Action "getRunningHonBaseJob"

    /**
     * Slot for the {@code getRunningHonBaseJob} action.
     */
    public static final Action getRunningHonBaseJob = newAction(Flags.HIDDEN, null);


    public BOrd getRunningHonBaseJob() {
        return (BOrd) invoke(getRunningHonBaseJob, null, null);
    }

    //endregion Action "getRunningHonBaseJob"

    //region Action "executeCommand"

    /**
     * Slot for the {@code executeCommand} action.
     */
    public static final Action executeCommand = newAction(Flags.HIDDEN, new BCommandJobConfig(), null);


    public BOrd executeCommand(BCommandJobConfig parameter) {
        return (BOrd) invoke(executeCommand, parameter, null);
    }

    //endregion Action "executeCommand"

    //region Type

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BHonDeviceConfig.class);

    //endregion Type

    protected static final BIcon icon = BIcon.std("widgets/ellipse.png");

    /**
     * Max threads allowed for the service which is shared across the devices
     */
    public static final int MAX_THREADS_ALLOWED = 5;
    // Created at class load with the default size; getExecutor(int) may later shut this pool down
    // and replace it, so callers should not keep a reference across size changes.
    protected static ExecutorService executor = Executors.newFixedThreadPool(MAX_THREADS_ALLOWED);
    private static final Logger LOG = Logger.getLogger("honeywellDeviceConfig.manager");
    protected boolean deviceManagerActive = false; // activation state set by the setDeviceManagerActive action
    protected BDeviceNetwork network;

    // Only stores the flag; nothing in this class reads it.
    public void doSetDeviceManagerActive(BBoolean isActive) {
        deviceManagerActive = isActive.getBoolean();
    }

    @SuppressWarnings({"unused"})
    public BIHonDevice[] getAllhoneywellDevicesInNetwork() {
        List<BIHonDevice> honDevices = getAllHoneywellDevices(getNetwork());
        return honDevices.toArray(new BIHonDevice[0]);
    }

    // Walks the subtree depth first, descending into device folders but not into devices or other
    // components, so a device nested under a non-folder component is never found. An empty subtree
    // gives an empty list.
    public List<BIHonDevice> getAllHoneywellDevices(BComponent pComp) {
        List<BIHonDevice> honDevices = new ArrayList<>();

        BComponent[] comps = pComp.getChildComponents();
        for (BComponent comp : comps) {
            if (comp instanceof BIHonDevice) {
                honDevices.add((BIHonDevice) comp);
            } else if (comp instanceof BDeviceFolder) // since folders are allowed we should look at them too
            {
                honDevices.addAll(getAllHoneywellDevices(comp));
            }
        }
        return honDevices;
    }

    public BIcon getIcon() {
        return icon;
    }

    // Looks up the enclosing network once and caches it; if no parent network is found yet, the
    // lookup is repeated on the next call.
    protected BDeviceNetwork getNetwork() {
        if (null == network) {
            network = ComponentHelper.findParent(this, BDeviceNetwork.class);
        }
        return network;
    }

    /**
     * Used to access the executor to be used by device tasks
     *
     * @return Executorservice to be shared by the devices tasks
     */
    public static ExecutorService getExecutor() {
        // Requests the default size of 5, so a pool that an earlier caller resized will be rebuilt
        // back to 5 threads.
        return getExecutor(MAX_THREADS_ALLOWED);
    }

    public static synchronized ExecutorService getExecutor(int jobSize) {
        initializeExecutorForGivenSize(jobSize);
        return executor;
    }

    // Rebuilds the shared pool whenever the requested size differs from the current maximum. The
    // old pool is shut down without interrupting: the tasks already given to it still run to their
    // end. A size of zero or less makes newFixedThreadPool throw IllegalArgumentException after the
    // old pool is already shut down. getExecutor holds the class lock, so callers take turns.
    private static void initializeExecutorForGivenSize(int jobSize) {
        if (null != executor) {
            // The cast holds because every pool assigned here comes from newFixedThreadPool, which
            // returns a ThreadPoolExecutor.
            if (jobSize == ((ThreadPoolExecutor) executor).getMaximumPoolSize()) {
                return;
            }

            executor.shutdown();  // shutting existing pool to create new pool with new size
            executor = null;
        }

        executor = Executors.newFixedThreadPool(jobSize);
        LOG.fine("Job pool size initialized to new size of '" + ((ThreadPoolExecutor) executor).getMaximumPoolSize() + "'");
    }

    // Submitted with Context.NULL, so the job runs without the caller's context, unlike
    // executeCommand.
    public void doInitiateFirmwareDownload(BVector vector) {
        BSimpleJob job = new BFirmwareDownloadJob(this, vector);
        job.submit(Context.NULL);
    }

    public BOrd doExecuteCommand(BCommandJobConfig config, Context ctx) {
        return new BCommandJob(this, config).submit(ctx);
    }

    /**
     * @param jobType job type to check for state
     * @return returns true if any of the jobs of the type matching {@code jobType} parameter is in running state.
     */
    protected boolean isJobRunning(Type jobType) {

        return Arrays.stream(getJobService().getJobs())  // stream all jobs
                .filter(configJob -> configJob.getType().equals(jobType))  // filter for jobs of the given type
                .anyMatch(configJob -> configJob.getJobState().getOrdinal() == BJobState.RUNNING);  // look for at least 1 that is running
    }

    // If add returns null, the last property of the network is taken to be the newly added config,
    // which relies on add appending at the end.
    protected static void attachDeviceConfigToNetwork(BDeviceNetwork network, BHonDeviceConfig deviceConfig, String slotName)             // attach the device config to the network
    {
        Property configProperty = network.add(SlotPath.escape(slotName), deviceConfig);

        if (null == configProperty)  // if add failed, fall back to the last property of the network
        {
            Property[] properties = network.getPropertiesArray();
            configProperty = properties[properties.length - 1];
        }

        // Moves the config to the first slot of the network.
        network.reorderToTop(configProperty); // keep the device config first on the network
    }

    @SuppressWarnings({"unused"})
    public BIHonDevice[] getAllHoneywellDevicesInNetwork() {
        List<BIHonDevice> honDevices = getAllDevices(getNetwork());
        return honDevices.toArray(new BIHonDevice[0]);
    }


    // Same traversal as getAllHoneywellDevices; the two are kept in step.
    public List<BIHonDevice> getAllDevices(BComponent pComp) {
        List<BIHonDevice> honDevices = new ArrayList<>();

        BComponent[] comps = pComp.getChildComponents();
        for (BComponent comp : comps) {
            if (comp instanceof BIHonDevice) {
                honDevices.add((BIHonDevice) comp);
            } else if (comp instanceof BDeviceFolder) // since folders are allowed we should look at them too
            {
                honDevices.addAll(getAllDevices(comp));
            }
        }
        return honDevices;
    }


    protected BIJobService getJobService() {
        return BJobService.getService();
    }

    // Only the last BHonBaseJob child of the job service is checked; if that one is not running,
    // null is returned even when an earlier job is still running.
    public BOrd doGetRunningHonBaseJob() {
        BHonBaseJob[] jobObjs = ((BJobService) getJobService()).getChildren(BHonBaseJob.class);


        if (null != jobObjs && jobObjs.length > 0) {
            BHonBaseJob bj = jobObjs[jobObjs.length - 1];
            if (bj.getJobState() == BJobState.running) {
                return bj.getSlotPathOrd();
            }
        }
        return null;
    }

    // Passes the request to every BIHonDeviceConfig descendant. If any of them returns an empty
    // string or "SUCCESS", all collected error text is dropped and an empty string is returned;
    // otherwise the failure messages are joined, each prefixed with a space and ending with a
    // newline.
    public String handleFilesWithUnknownFirmwareHeader(List<BIHonDevice> honeywellDevList, BIFile filesWithUnknownFirmwareHeader) {
        StringBuilder message = new StringBuilder();
        // getDescendants is called twice; the second result is the one used.
        if (CompUtil.getDescendants(this, BIHonDeviceConfig.class) != null) {
            BIHonDeviceConfig[] honConfigs = (BIHonDeviceConfig[]) CompUtil.getDescendants(this, BIHonDeviceConfig.class);
            boolean isSucceed = false;


            for (BIHonDeviceConfig honDeviceConfig : honConfigs) {
                String result = honDeviceConfig.handleFilesWithUnknownFirmwareHeader(honeywellDevList, filesWithUnknownFirmwareHeader);
                if (result.isEmpty() || result.equals("SUCCESS")) {
                    isSucceed = true;
                } else {
                    message.append(" ").append(result).append("\n");
                }
            }
            if (isSucceed) {
                message.setLength(0);
            }
        }
        return message.toString();
    }
}
