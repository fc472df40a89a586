/*
 * Niagara service interface for the host that owns Sylk devices. Implementers must provide PVID
 * allocation, PVID reads and writes, batch transfers, progress and logging callbacks, host address
 * and time, job submission and device pinging. The other methods are defaults: most are empty
 * hooks or return fixed answers. The three addEntryToHostSendTable overloads chain from an int
 * interval code to an enum interval and then to the six-argument form.
 */
package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BSylkWeekDayEnum;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIService;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BISylkContainer extends BIService
{
    /*-[[@TYPE]]@*/
    public static final Type TYPE = Sys.loadType(BISylkContainer.class);
    /*-[[@?END]]@*/
    
    default int addEntryToHostSendTable(int PVID, int sylkAddress, int offset, int parameterSendInterval)
    {
        BParamSendIntervalEnum type;

        // Maps the int code to an enum: 0 gives five, 1 and 2 give sixty, and any other value
        // gives seventyFive. For example, a code of 7 or -1 reaches the default branch and gives
        // seventyFive.
        switch (parameterSendInterval)
        {
            case 0:
                type = BParamSendIntervalEnum.five;
                break;
            case 1:
                type =
                    BParamSendIntervalEnum.sixty;
                break;
            case 2:
                type =
                    BParamSendIntervalEnum.sixty;
                break;
            default:
                type =
                    BParamSendIntervalEnum.seventyFive;
                break;

        }
        // Passes a difference value of 0.0. The result of this call is not used, so this overload
        // always returns 0.
        addEntryToHostSendTable(PVID, sylkAddress, offset, type, 0.0);

        return 0;

    }
    
    default int addEntryToHostSendTable(int PVID, int sylkAddress, int offset, BParamSendIntervalEnum sitype, double diffValue,
            boolean Fullrefresh)
    {
        // The last link in the chain. Unless an implementer overrides it, no entry is stored and 0
        // is returned.
        return 0;
    }
    
    default int addEntryToHostSendTable(int PVID, int sylkAddress, int offset, BParamSendIntervalEnum sitype, double diffValue)
    {
        // Adds Fullrefresh = false, so the five-argument form never asks for a full refresh.
        return addEntryToHostSendTable(PVID, sylkAddress, offset, sitype, diffValue, false);

    }
    
    int getSylkNewPVID(BComponent sylkComponent);
    
    default int getSylkSchedulePVID(BComponent sylkComponent, BSylkWeekDayEnum weekDay, int reportScheduleId)
    {
        // By default the week day and report schedule id are ignored, so a schedule gets the same
        // PVID as any other new component would.
        return this.getSylkNewPVID(sylkComponent);
    }
    
    default void removeSylkParam(BSylkParam param)
    {

    }
    
    void logSylkMessage(java.util.logging.Level level, String logMsg);
    
    void writeSylkPVID(INotificationHandler handler, Property prop, int PVID, float value);
    void readSylkPVID(INotificationHandler handler, Property prop, int PVID);
    
    default void addEntryToHostMappingTable(int PVID)
    {

    }
    
    void sylkProgress(int progressIndicatorPercent);
    
    int getHostSylkAddress();
    void setHostSylkAddress(int SylkAddress);
    boolean isSylkOperationCancelled();
    /**
     * Defaults to true. Implementers whose devices sit under another parent override this to
     * return false.
     */
    default boolean isSylkContainerParentOfSylkDevice( )
    {
        return true;
    }
    
    BSylkDevice[] getSylkDevices();
    
    BSylkDevice getSylkDevice(String deviceName);
    void writeSylkBatchPVIDs(ITransactionalBatchPVIDNotificationHandler notificationHandler, Map<Integer, Float> deviceSubscriptionMap);
    void readSylkBatchPVIDs(ITransactionalBatchPVIDNotificationHandler notificationHandler,List<Integer> lPVIDs);

    default void serviceStarted() throws Exception
    {
        
    }

    default void serviceStopped() throws Exception
    {
        
    }
    void updateSylkDownloadStatus(boolean status);
    default void updateSylkDevicePowerConsumption(BSylkDevice sylkDevice) { }
    default boolean isTR42ParamLimitsEditable()
    {
        return true;
    }
    void setSylkHostTime(BAbsTime absTime);
    BAbsTime getSylkHostTime();
    default void notifySylkComponentSubscription(BComponent subscribedComponent)
    {

    }

    default void notifySylkComponentUnsubscription(BComponent unSubscribedComponent)
    {

    }
    
    void submitJob(BSylkJob sylkJob, Context context);
    default void notifySylkParamChangedToContainer(BComponent sylkParam, Property changedProperty, Context context)
    {

    }

    void pingSylkDevice(BSylkDevice sylkDevice);

    void updateSylkPowerConsumptionOnHost();

    default boolean enableCategoriesParamsNodeOnSylkDevice()
    {
        return true;
    }

    /**
     * 0 by default, which means no invalid reads are ignored before they count.
     */
    default int getRetryCountToIgnoreInvalidReadSylkValues()
    {
        return 0;
    }

    default boolean isCustomDefinedSendIntervalEnabled()
    {
        return false;
    }
    
    default boolean validateSylkPowerConsumption()
    {
        return true;
    }

    default boolean isPVIDValueWriteSupported()
    {
        return true;
    }
}
