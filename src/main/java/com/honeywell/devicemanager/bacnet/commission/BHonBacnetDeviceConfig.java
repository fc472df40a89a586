package com.honeywell.devicemanager.bacnet.commission;

import com.honeywell.devicemanager.bacnet.util.DeviceManagerLogger;
import com.honeywell.devicemanager.commission.BHonDeviceConfig;
import com.honeywell.devicemanager.device.BIHonDevice;
import com.tridium.bacnet.asn.AsnUtil;
import com.tridium.bacnet.services.unconfirmed.IAmRequest;
import com.tridium.bacnet.stack.IAmListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.io.ErrorException;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
    @NiagaraProperty(
        name = "idRangeMin",
        type = "int",
        defaultValue = "5",
        facets = {
            @Facet(name = "BFacets.MIN", value = "BInteger.make(0)"),
            @Facet(name = "BFacets.MAX", value = "BInteger.make(4194302)")
        }
    ),
    @NiagaraProperty(
        name = "idRangeMax",
        type = "int",
        defaultValue = "9999",
        facets = {
            @Facet(name = "BFacets.MIN", value = "BInteger.make(0)"),
            @Facet(name = "BFacets.MAX", value = "BInteger.make(4194302)")
        }
    )
})
@NiagaraActions({
    @NiagaraAction(
        name = "getNextFreeInstanceId",
        returnType = "baja:Integer",
        flags = Flags.HIDDEN
    ),
    @NiagaraAction(
        name = "cleanup",
        flags = Flags.HIDDEN
    ),
    @NiagaraAction(
        name = "updateFreeIdList",
        parameterType = "BVector",
        defaultValue = "new BVector()",
        flags = Flags.HIDDEN
    ),
    @NiagaraAction(
        name = "getSerialNumber",
        returnType = "BString",
        parameterType = "BInteger",
        defaultValue="BInteger.make(-1)",
        flags = Flags.HIDDEN
    )
})
public class BHonBacnetDeviceConfig
    extends BHonDeviceConfig
{

    /*+ ------------ BEGIN NIAGARA SIGNATURE (DO NOT EDIT) ------------ +*/
    /* <editor-fold defaultstate="collapsed" desc="Signature"> */
    // Properties

    public static final Property idRangeMin = newProperty(0, 5, BFacets.make(BFacets.make(BFacets.MIN, BInteger.make(0)), BFacets.make(BFacets.MAX, BInteger.make(4194302))));

    public int getIdRangeMin() {
        return getInt(idRangeMin);
    }

    public void setIdRangeMin(int v) {
        setInt(idRangeMin, v, null);
    }

    public static final Property idRangeMax = newProperty(0, 9999, BFacets.make(BFacets.make(BFacets.MIN, BInteger.make(0)), BFacets.make(BFacets.MAX, BInteger.make(4194302))));

    public int getIdRangeMax() {
        return getInt(idRangeMax);
    }

    public void setIdRangeMax(int v) {
        setInt(idRangeMax, v, null);
    }


    //actions


    public static final Action getNextFreeInstanceId = newAction(Flags.HIDDEN, null);

    public BInteger getNextFreeInstanceId() {
        return (BInteger)invoke(getNextFreeInstanceId, null, null);
    }

    public static final Action cleanup = newAction(Flags.HIDDEN, null);

    public void cleanup() {
        invoke(cleanup, null, null);
    }


    public static final Action updateFreeIdList = newAction(Flags.HIDDEN, new BVector(), null);

    public void updateFreeIdList(BVector parameter) {
        invoke(updateFreeIdList, parameter, null);
    }

    public static final Action getSerialNumber = newAction(Flags.HIDDEN, BInteger.make(-1), null);

    public BString getSerialNumber(BInteger parameter)  {
        return (BString) invoke(getSerialNumber, parameter, null);
    }

    //TYPE

    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BHonBacnetDeviceConfig.class);

    /* </editor-fold> */
    /*- ------------ END NIAGARA SIGNATURE (DO NOT EDIT) ------------ -*/

    private static final int SERVICE_ID_IAM = 0x1a;
    private static final int BAC_PROP_ID_SERIALNO = 372;
    private static final int MAX_LIST_SIZE = 500;
    private static final int MIN_LIST_SIZE = 100;

    private final List<Integer> freeIdsList = Collections.synchronizedList(new ArrayList<>());
    private final Set<Integer> allocatedIds = Collections.synchronizedSet(new HashSet<>());
    private List<Integer> discoveredDeviceList = Collections.synchronizedList(new ArrayList<>());

    private final Map<Integer, String> iAmDeviceSerialNumbers = Collections.synchronizedMap(new HashMap<>());
    private boolean isScanRunning = false;
    
    private HonIAmListener iAmListener;
    @Override
    public void started() throws Exception
    {
        if (!(getParent() instanceof BBacnetNetwork))
        {
            return;
        }
        iAmListener = new HonIAmListener();
        getNetwork().getBacnetComm().registerBacnetListener(iAmListener, SERVICE_ID_IAM);
        doUpdateFreeIdList(null);
        super.started();
    }

    @Override
    public void stopped() throws Exception
    {
        if (!(getParent() instanceof BBacnetNetwork))
        {
            return;
        }
        
        if (null != iAmListener)
        {
            getNetwork().getBacnetComm().unregisterBacnetListener(iAmListener, SERVICE_ID_IAM);
            iAmListener = null;
        }
        super.stopped();
    }

    @Override
    public void changed(Property property, Context context)
    {
        if (context == Context.decoding)
        {
            return;
        }

        if (!(getParent() instanceof BBacnetNetwork))
        {
            return;
        }

        if ((property == idRangeMin) || (property == idRangeMax))
        {
            doUpdateFreeIdList(null);
        }
    }

    public BInteger doGetNextFreeInstanceId()
    {
        Integer nextFree = null;
        
        synchronized (freeIdsList)
        {
            if (! freeIdsList.isEmpty())
            {
                nextFree = freeIdsList.remove(0);
                allocatedIds.add(nextFree);
            }
        }

        if (null != nextFree)
        {
        
            if (freeIdsList.size() < MIN_LIST_SIZE)
            {
                Thread freeIdThread = new Thread(() -> doUpdateFreeIdList(null));
                freeIdThread.setName("doGetNextFreeInstanceId.doUpdateFreeIdList");
                freeIdThread.start();
            }
            
            var freeId = nextFree;
            DeviceManagerLogger.LOGGER.info(() -> MessageFormat.format("Allocating free BACnet id: {0}", freeId));
        }

        if(null == nextFree) {
        	
        		DeviceManagerLogger.LOGGER.info(() -> MessageFormat.format(
            "All device instances between ${0} & ${1} has been already allocated. "
            + "Please increase the ID Range in Device Config to "
            + "allocate unique free id.", getIdRangeMin(), getIdRangeMax()));
        }
        
        return (nextFree != null) ?
            BInteger.make(nextFree) :
            null;
    }

    public void updateFreeIdListOnDeviceAddedChanged(int instanceNo)
    {
        allocatedIds.remove(instanceNo);
        if (freeIdsList.contains(instanceNo))
        {
            freeIdsList.remove(Integer.valueOf(instanceNo));
            
            if (freeIdsList.size() < MIN_LIST_SIZE)
            {
                Thread freeIdThread = new Thread(() -> doUpdateFreeIdList(null));
                freeIdThread.setName("updateFreeIdListOnDeviceAddedChanged.doUpdateFreeIdList");
                freeIdThread.start();
            }
        }
    }

    public void updateFreeIdListOnDeviceDelete(int instanceNo)
    {
        allocatedIds.remove(instanceNo);
        if (!freeIdsList.contains(instanceNo))
        {
            freeIdsList.add(instanceNo);
        }
    }

    public void doUpdateFreeIdList(BVector discoveredDeviceIds)
    {
        synchronized(freeIdsList)
        {
            freeIdsList.clear();

            List<Integer> databaseDeviceList = getDatabaseDevicesIdList();
            discoveredDeviceList = getDiscoveredDevicesIdList(discoveredDeviceIds);
            int startNumber = getIdRangeMin();
            while (startNumber <= getIdRangeMax() && freeIdsList.size() < MAX_LIST_SIZE)
            {
                if (!databaseDeviceList.contains(startNumber) &&
                    !discoveredDeviceList.contains(startNumber) &&
                    !allocatedIds.contains(startNumber) &&
                    !checkChildrenIfIdIsTaken(startNumber))
                {
                    freeIdsList.add(startNumber);
                }
                startNumber++;
            }
        }
    }

    private boolean checkChildrenIfIdIsTaken(int id)
    {
        return Arrays.stream(getPropertiesArray()).
            filter(BIHonBacnetConfig.class::isInstance).
            anyMatch(child -> ((BIHonBacnetConfig) child).isIdTaken(id));
    }

    private List<Integer> getDiscoveredDevicesIdList(BVector discoveredDeviceIds)
    {
        if (null == discoveredDeviceIds)
        {
            return discoveredDeviceList;
        }

        return Arrays.stream(discoveredDeviceIds.getDynamicPropertiesArray()).
            map(prop -> discoveredDeviceIds.get(prop.asProperty())).
            filter(BBacnetObjectIdentifier.class::isInstance).
            map(BBacnetObjectIdentifier.class::cast).
            map(BBacnetObjectIdentifier::getInstanceNumber).
            collect(Collectors.toList());
    }

    protected List<Integer> getDatabaseDevicesIdList()
    {
        return Arrays.stream(getAllhoneywellDevicesInNetwork()).
            map(BBacnetDevice.class::cast).
            map(device -> device.getConfig().getDeviceObject().getObjectId().getInstanceNumber()).
            filter(instanceNo -> instanceNo >= 0).
            collect(Collectors.toList());
    }


    public static BHonBacnetDeviceConfig getInstance(BBacnetNetwork network)
    {
        if (null == network)
        {
            return null;
        }
        
        try
        {
            network.getBacnetComm().loadSlots();
            
            BHonBacnetDeviceConfig[] deviceConfigs = network.getChildren(BHonBacnetDeviceConfig.class);
            if (deviceConfigs.length != 0)
            {
                return deviceConfigs[0];
            }
            
            BHonBacnetDeviceConfig newDeviceConfig = new BHonBacnetDeviceConfig(); 
            String slotname = BHonBacnetDeviceConfig.class.getSimpleName().substring(1);
            
            attachDeviceConfigToNetwork(network, newDeviceConfig, slotname);
            
            return newDeviceConfig;
        }
        catch (Exception exception)
        {
            DeviceManagerLogger.LOGGER.warning(() -> MessageFormat.format("Could not retrieve instance of HoneywellDeviceConfig {0} ", exception));
            return null;
        }
    }

    public BString doGetSerialNumber(BInteger deviceId)
    {
        String serial = iAmDeviceSerialNumbers.getOrDefault(deviceId.getInt(), "");
        return BString.make(serial);
    }
    public void doCleanup()
    {
        var devices = getAllhoneywellDevicesInNetwork();

        for (BIHonDevice dev : devices) {
            var serialNo = dev.getSerialNo();
            
            if (serialNo.isEmpty()) 
            {
                continue;
            }

            var prop = this.getProperty(SlotPath.escape(serialNo));
            if (prop != null) 
            {
                remove(prop);
            }
        }
    }

    @Override
    public BBacnetNetwork getNetwork()
    {
        return (BBacnetNetwork)super.getNetwork();
    }

    private class ReadSerialsWorker implements Runnable
    {
        private IAmRequest iAmRequest;
        private BBacnetAddress bBacnetAddress;

        ReadSerialsWorker(IAmRequest iAmRequest, BBacnetAddress bBacnetAddress)
        {
            this.iAmRequest = iAmRequest;
            this.bBacnetAddress = bBacnetAddress;
        }

        @Override
        public void run()
        {
            var objectId = iAmRequest.getObjectId();
            var serialNo = "";
            try
            {
                var bytes = getNetwork().getBacnetComm().
                    readProperty(this.bBacnetAddress, objectId, BAC_PROP_ID_SERIALNO);

                if (null != bytes)
                {
                    serialNo = AsnUtil.fromAsnCharacterString(bytes);
                    
                    var logSerialNo = serialNo;
                    DeviceManagerLogger.LOGGER.fine(() -> "Serial Number for " + objectId.toString() + " = " + logSerialNo);
                }
            }
            catch (ErrorException e)
            {
                if (e.getErrorType().getErrorClass() == ErrorException.PROPERTY &&
                    e.getErrorType().getErrorCode() == ErrorException.UNKNOWN_PROPERTY)
                {
                    // property / unknown-property: device has no serial number, not worth a warning
                }
                else
                {
                    DeviceManagerLogger.LOGGER.warning(() -> 
                    MessageFormat.format("{0}.run exception: {1}", getClass().getSimpleName(), e));
                }
            }
            catch (Exception e) 
            {
                DeviceManagerLogger.LOGGER.warning(() -> 
                MessageFormat.format("{0}.run exception: {1}", getClass().getSimpleName(), e));
            }
            finally
            {
                synchronized (iAmDeviceSerialNumbers)
                {
                    iAmDeviceSerialNumbers.put(objectId.getInstanceNumber(), serialNo);
                }
            }
        }
    }

    private class HonIAmListener implements IAmListener
    {
        @Override
        public void receiveIAm(IAmRequest iAmRequest, BBacnetAddress bBacnetAddress)
        {
            DeviceManagerLogger.LOGGER.finest(() -> "receive I am");
            if (deviceManagerActive || isScanRunning)
            {
                new ReadSerialsWorker(iAmRequest, bBacnetAddress).run();
            }
        }
    }

	public List<Integer> getFreeIdsList() {
		return freeIdsList;
	}
    
}
