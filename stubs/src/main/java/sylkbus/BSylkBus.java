/* Stand-in for a device: a Sylk bus controller with its wall modules, simulated, that keeps what it is sent. */
package sylkbus;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BSylkJob;
import com.honeywell.sylkdevice.BTR75XSylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.INotificationHandler;
import com.honeywell.sylkdevice.ITransactionalBatchPVIDNotificationHandler;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BSylkTime;
import com.honeywell.sylkdevice.configuration.BTR42NWSetpointAdditionalConfig;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.baja.naming.BOrd;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFloat;
import javax.baja.sys.BNumber;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The Sylk bus controller that holds Sylk devices (its child BSylkDevices). It hands out host PVIDs
 * from nextPvid, keeps the host send and mapping tables and its log (one entry a line), sums the
 * power its devices use, and keeps the host time. The values of its wall modules are its dynamic
 * slots "pvid<n>" (a script may add them): a PVID written is kept there and reads back; reading a
 * PVID without a value gives a fault. Its action validate runs the checks a download of a device
 * starts with; poll and write read and write the wall modules' values as the controller does (a TR75's
 * schedule with the schedule block it holds, see BSylkScheduleBlock);
 * download, upload and resourceUsage work with the wall modules' proxy files (see SylkProxyFiles).
 */
public class BSylkBus extends BComponent implements BISylkContainer
{
  public static final Property hostSylkAddress = newProperty(0, 0, null);
  public static final Property nextPvid = newProperty(0, 1, null);
  public static final Property powerConsumption = newProperty(0, 0, null);
  public static final Property hostTime = newProperty(0, BAbsTime.NULL, null);
  public static final Property progress = newProperty(0, 0, null);
  public static final Property downloaded = newProperty(0, false, null);
  public static final Property operationCancelled = newProperty(0, false, null);
  public static final Property hostSendTable = newProperty(0, new BVector(), null);
  public static final Property hostMappingTable = newProperty(0, new BVector(), null);
  public static final Property log = newProperty(0, new BVector(), null);
  public static final Action validate = newAction(0, BString.make(""), null);
  public static final Action poll = newAction(0, BString.make(""), null);
  public static final Action write = newAction(0, BString.make(""), null);
  public static final Action download = newAction(0, null);
  public static final Action upload = newAction(0, BString.make(""), null);
  public static final Action resourceUsage = newAction(0, BString.make(""), null);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkBus.class);

  /** Validates a device as a download does first: its errors are logged, and the first fails the action. */
  public void doValidate(BString deviceName) { getSylkDevice(deviceName.getString()).doValidate(this); }

  /** Reads from the wall modules, at the slot path below the bus, a device's parameters, a parameter or a time. */
  public void doPoll(BString path)
  {
    BObject c = BOrd.make("slot:" + path).get(this);
    if (c instanceof BSylkDevice)
    {
      ((BSylkDevice)c).readAndUpdateParameterValuesFromOnlineSylkDevice();
    }
    else if (c instanceof BSylkTime)
    {
      ((BSylkTime)c).readAndUpdateSylkTimeFromOnlineSylkDevice();
    }
    else
    {
      ((BSylkParam)c).readAndUpdateParameterValueFromOnlineSylkDevice();
    }
  }

  /** Writes to its wall module, at the slot path below the bus, a parameter's value, a TR42 setpoint's settings, the host time or a TR75's schedule. */
  public void doWrite(BString path)
  {
    BObject c = BOrd.make("slot:" + path).get(this);
    if (c instanceof BTR42NWSetpointAdditionalConfig)
    {
      ((BTR42NWSetpointAdditionalConfig)c).writeSylkParameterValueToOnlineSylkDevice();
    }
    else if (c instanceof BSylkTime)
    {
      ((BSylkTime)c).writeSylkTimeToOnlineSylkDevice();
    }
    else if (c instanceof BTR75XSylkDevice)
    {
      ((BTR75XSylkDevice)c).writeSylkParameterValueToOnlineSylkDevice();
    }
    else
    {
      ((BSylkParam)c).writeSylkParameterValueToOnlineSylkDevice();
    }
  }

  /** Downloads the devices to their wall modules (see SylkProxyFiles). */
  public void doDownload() { SylkProxyFiles.download(this); }

  /** The TR42 values decompiled from a TR42's proxy file. */
  public BString doUpload(BString deviceName) throws java.io.IOException { return SylkProxyFiles.upload(this, getSylkDevice(deviceName.getString())); }

  /** Counts a TR7X's resource usage into its sylkDeviceResourceUsage. */
  public void doResourceUsage(BString deviceName) { SylkProxyFiles.resourceUsage(this, (BTR7XSylkDevice)getSylkDevice(deviceName.getString())); }

  @Override
  public int getSylkNewPVID(BComponent sylkComponent)
  {
    int pvid = getInt(nextPvid);
    if (pvid > 0xFFFE)
    {
      return -1;
    }
    setInt(nextPvid, pvid + 1, null);
    return pvid;
  }

  @Override
  public int addEntryToHostSendTable(int pvid, int sylkAddress, int offset, BParamSendIntervalEnum interval, double diffValue, boolean fullRefresh)
  {
    ((BVector)get(hostSendTable)).add(null, BString.make("pvid=" + pvid + " address=" + sylkAddress + " offset=" + offset
      + " interval=" + interval + " delta=" + diffValue + " fullRefresh=" + fullRefresh));
    return 0;
  }

  @Override
  public void addEntryToHostMappingTable(int pvid) { ((BVector)get(hostMappingTable)).add(null, BString.make(String.valueOf(pvid))); }

  @Override
  public void logSylkMessage(Level level, String logMsg) { ((BVector)get(log)).add(null, BString.make(level + " " + logMsg)); }

  @Override
  public void writeSylkPVID(INotificationHandler handler, Property prop, int pvid, float value)
  {
    store("pvid" + pvid, BFloat.make(value));
    handler.notify(handler, prop, BStatus.ok, "", value);
  }

  @Override
  public void readSylkPVID(INotificationHandler handler, Property prop, int pvid)
  {
    BValue v = get("pvid" + pvid);
    if (v instanceof BNumber)
    {
      handler.notify(handler, prop, BStatus.ok, "", ((BNumber)v).getFloat());
    }
    else
    {
      handler.notify(handler, prop, BStatus.fault, "No value for PVID " + pvid, Float.NaN);
    }
  }

  @Override
  public void writeSylkBatchPVIDs(ITransactionalBatchPVIDNotificationHandler handler, Map<Integer, Float> values)
  {
    values.forEach((pvid, value) -> store("pvid" + pvid, BFloat.make(value)));
    handler.notifyTransactionalWriteBatchUpdate(handler, values, BStatus.ok);
  }

  @Override
  public void readSylkBatchPVIDs(ITransactionalBatchPVIDNotificationHandler handler, List<Integer> pvids)
  {
    Map<Integer, Float> values = new LinkedHashMap<>();
    BStatus status = BStatus.ok;
    for (int pvid : pvids)
    {
      BValue v = get("pvid" + pvid);
      if (v instanceof BNumber)
      {
        values.put(pvid, ((BNumber)v).getFloat());
      }
      else
      {
        status = BStatus.fault;
      }
    }
    handler.notifyTransactionalReadBatchUpdate(handler, values, status);
  }

  void store(String name, BValue value)
  {
    if (getProperty(name) == null)
    {
      add(name, value);
    }
    else
    {
      set(name, value);
    }
  }

  @Override
  public void sylkProgress(int progressIndicatorPercent) { setInt(progress, progressIndicatorPercent, null); }

  @Override
  public int getHostSylkAddress() { return getInt(hostSylkAddress); }

  @Override
  public void setHostSylkAddress(int address) { setInt(hostSylkAddress, address, null); }

  @Override
  public boolean isSylkOperationCancelled() { return getBoolean(operationCancelled); }

  @Override
  public BSylkDevice[] getSylkDevices() { return getChildren(BSylkDevice.class); }

  @Override
  public BSylkDevice getSylkDevice(String deviceName)
  {
    BValue v = get(deviceName);
    return v instanceof BSylkDevice ? (BSylkDevice)v : null;
  }

  @Override
  public void updateSylkDownloadStatus(boolean status) { setBoolean(downloaded, status, null); }

  @Override
  public void setSylkHostTime(BAbsTime absTime) { set(hostTime, absTime); }

  @Override
  public BAbsTime getSylkHostTime() { return (BAbsTime)get(hostTime); }

  @Override
  public void submitJob(BSylkJob sylkJob, Context context) { sylkJob.submit(context); }

  /** A device answers when it has an address on the bus. */
  @Override
  public void pingSylkDevice(BSylkDevice sylkDevice)
  {
    logSylkMessage(Level.INFO, sylkDevice.getName() + (sylkDevice.getAddress().getOrdinal() == -1 ? " does not answer" : " answers"));
  }

  /** Sums the power that the devices use. */
  @Override
  public void updateSylkPowerConsumptionOnHost()
  {
    int sum = 0;
    for (BSylkDevice device : getSylkDevices())
    {
      sum += device.getPowerConsumption();
    }
    setInt(powerConsumption, sum, null);
  }
}
