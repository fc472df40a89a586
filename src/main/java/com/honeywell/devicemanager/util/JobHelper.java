/*
 * Wraps a BCommandJob to report its lifecycle. startJob names the job, logs a start line and sets
 * progress to 10. The report and error methods write to both a java.util.logging logger and the
 * job's own log, and completeJob logs the outcome and completes the job. Worker threads record
 * failure and cancellation in sticky synchronized flags, and setJobState checks the cancel flag
 * and the job's live state so that a recorded or in-progress cancel wins over a later requested
 * state.
 */
package com.honeywell.devicemanager.util;

import com.honeywell.devicemanager.job.BCommandJob;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.baja.job.BJobState;
import javax.baja.sys.BVector;
import javax.baja.sys.Slot;
import javax.baja.util.Lexicon;

public class JobHelper {

    /**
     * The start message lists at most this many device names before appending "....".
     */
    private static final int MAX_DEVICES_SHOWN = 3;
    private static final Logger LOG = Logger.getLogger("deviceManager.commandJob");
    private static final Lexicon lex = Lexicon.make(BCommandJob.class);
    private final BCommandJob job;
    private int progressStep;
    private final int maxProgress;
    private final int minProgress;
    private int currentProgress = 10;
    private boolean isJobFailed = false;
    private boolean isJobCancelled = false;
    private String logMsgPrefix;
    private String processingDeviceName;


    public JobHelper(BCommandJob job, int maxProgress, int minProgress, int progressStep) {
        this.maxProgress = maxProgress;
        this.minProgress = minProgress;
        this.progressStep = progressStep;
        this.job = job;
        // The prefix captures the name of the thread that builds the helper, not the thread that
        // later logs through it.
        logMsgPrefix = job.getCommandJobConfig().getCommandName() + ".run:{" + Thread.currentThread().getName() + "}: ";
    }

    public JobHelper(BCommandJob job, int progressStep) {
        this.maxProgress = 100;
        this.minProgress = 0;
        this.progressStep = progressStep;
        this.job = job;
        logMsgPrefix = job.getCommandJobConfig().getCommandName() + ".run:{" + Thread.currentThread().getName() + "}: ";
    }

    /**
     * progressStep keeps its default of 0 here.
     */
    public JobHelper(BCommandJob job) {
        this.job = job;
        this.maxProgress = 100;
        this.minProgress = 0;
        logMsgPrefix = job.getCommandJobConfig().getCommandName() + ".run:{" + Thread.currentThread().getName() + "}: ";
    }

    public void setProcessingDeviceName(String deviceName) {
        this.processingDeviceName = deviceName;
    }

    public void reportProgress(int progress) {
        job.progress(progress);
    }

    public void reportMessage(String message) {
        String msg = logMsgPrefix + message;
        // The message always reaches the job log whatever the logger level; the isLoggable check
        // only guards the java.util.logging call.
        if (LOG.isLoggable(Level.FINEST)) {
            LOG.log(Level.FINEST, msg);
        }
        job.log().message(msg);
    }

    public void errorMessage(String message) {
        String msg = logMsgPrefix + message;
        if (LOG.isLoggable(Level.SEVERE)) {
            LOG.log(Level.SEVERE, msg);
        }
        job.log().failed(msg);
    }

    public void reportDevMessage(String message, String devName) {
        // Device variants insert ",dev name {name} " after the prefix; for example, device dev1
        // gives prefix + ",dev name {dev1} " + message.
        String msg = logMsgPrefix + ",dev name {" + devName + "} " + message;
        if (LOG.isLoggable(Level.FINEST)) {
            LOG.log(Level.FINEST, msg);
        }
        job.log().message(msg);
    }

    public void errorDevMessage(String message, String devName) {
        String msg = logMsgPrefix + ",dev name {" + devName + "} " + message;

        if (LOG.isLoggable(Level.SEVERE)) {
            LOG.log(Level.SEVERE, msg);
        }
        job.log().failed(msg);
    }

    public synchronized void setJobFailed(boolean isJobFailed) {
        // OR-assignment makes the flag sticky: once it is true, passing false leaves it true. The
        // methods are synchronized so flags set from several threads are seen consistently.
        this.isJobFailed |= isJobFailed;
    }

    public synchronized boolean hasJobFailed() {
        return isJobFailed;
    }

    public synchronized void setJobCancelled(boolean isJobCancelled) {
        this.isJobCancelled |= isJobCancelled;
    }

    /**
     * Reads the recorded flag, unlike isJobCancelled below, which checks the job's live state.
     */
    public synchronized boolean isJobBeenCancelled() {
        return isJobCancelled;
    }

    public boolean isJobCancelled() {
        return (job.getJobState().equals(BJobState.canceled) || job.getJobState().equals(BJobState.canceling));
    }

    /**
     * Canceling counts as active, so a job still winding down after a cancel request reports true
     * here and also in isJobCancelled.
     */
    public boolean isJobActive() {
        return (job.getJobState().equals(BJobState.running) || job.getJobState().equals(BJobState.canceling));
    }

    public void setJobState(BJobState bJobState) {
        if (LOG.isLoggable(Level.FINEST)) {
            LOG.log(Level.FINEST, MessageFormat.format("{0} ({1}) set to {2}", logMsgPrefix, processingDeviceName, bJobState));
        }
        BJobState jobState;
        // Order matters. A running job asked to cancel moves to canceling even when the cancel
        // flag is set. Otherwise a set flag, or a job already canceling, forces canceled, so a
        // request for success after a cancel ends as canceled.
        if (job.getJobState() == BJobState.running && bJobState == BJobState.canceling) {
            jobState = BJobState.canceling;
        } else if (isJobBeenCancelled()) {
            jobState = BJobState.canceled;
        } else if (job.getJobState() == BJobState.canceling) {
            jobState = BJobState.canceled;
        } else {
            jobState = bJobState;
        }
        job.setJobState(jobState);
    }

    public void startJob() {
        BVector deviceList = job.getCommandJobConfig().getDeviceList();
        // Device names are the dynamic property slot names of the configured device list. With
        // five devices a to e, the start line shows "a,b,c...." while the FINEST detail line lists
        // all five.
        List<String> devNameList = Arrays.stream(deviceList.getDynamicPropertiesArray()).map(Slot::getName).collect(Collectors.toList());
        String commandName = job.getCommandJobConfig().getCommandName();
        String displayName = job.getCommandJobConfig().getCommandDisplayName();
        String devNameString = "";
        if (devNameList.size() > MAX_DEVICES_SHOWN) {
            devNameString = String.join(",", devNameList.subList(0, MAX_DEVICES_SHOWN)) + "....";
        } else {
            devNameString = String.join(",", devNameList);
        }
        job.setNameOfJob(displayName);
        job.log().message(MessageFormat.format(lex.getText("BCommandJob.START"), commandName, devNameString));
        if (LOG.isLoggable(Level.FINEST)) {
            LOG.log(Level.FINEST, MessageFormat.format(lex.get("BCommandJob.START_DETAIL"), commandName, String.join(",", devNameList)));
        }
        job.progress(10);
    }

    public void completeJob(BJobState jobState) {
        // States other than success, canceled and failed log nothing here but are still passed to
        // complete.
        if (jobState.equals(BJobState.success)) {
            job.log().success("execute command {" + job.getCommandJobConfig().getCommandName() + "} successfully");
        } else if (jobState.equals(BJobState.canceled)) {
            job.log().message("command {" + job.getCommandJobConfig().getCommandName() + "} was canceled");
        } else if (jobState.equals(BJobState.failed)) {
            job.log().failed("command {" + job.getCommandJobConfig().getCommandName() + "} failed");
        }
        job.complete(jobState);
    }
}
