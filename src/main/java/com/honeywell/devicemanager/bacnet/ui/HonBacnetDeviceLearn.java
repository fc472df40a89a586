/*
 * Extends the BACnet device learn table so that discovered devices whose vendor id and model are
 * known to the device cache get a serial number, an instance id inside the configured range and
 * matching device types. When discovery finishes, jobComplete replaces each discovered device slot
 * on the job with an extended discovery record that carries its serial number. It also stores a
 * serial-number-to-slot-name vector, updates the config's free id list and passes the job to every
 * learn registered in the cache. toRow later reads those extended records, replaces out-of-range
 * instance ids with free ids and remembers them per serial number in deviceIdCache. toTypes
 * narrows the offered types to the cached devices that match.
 */
package com.honeywell.devicemanager.bacnet.ui;

import com.honeywell.devicemanager.bacnet.commission.BHonBacnetDeviceConfig;
import com.honeywell.devicemanager.bacnet.device.BIHonBacnetDevice;
import com.honeywell.devicemanager.bacnet.learn.BIHonBacnetDeviceLearn;
import com.honeywell.devicemanager.bacnet.util.DeviceManagerLogger;
import com.honeywell.devicemanager.commission.BHonDiscoveryDeviceEx;
import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.ui.BIHonDeviceManager;
import com.honeywell.devicemanager.util.HonDeviceCache;
import com.honeywell.devicemanager.util.HonDeviceLearnUtil;
import com.honeywell.devicemanager.util.HonDeviceUtil;
import com.tridium.bacnet.job.BDiscoveryDevice;
import com.tridium.bacnet.ui.device.BBacnetDeviceManager;
import com.tridium.bacnet.ui.device.BacnetDeviceLearn;
import com.tridium.sys.schema.NProperty;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.job.BJob;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * The "Honeywell BACnet Device Manager" view adds custom columns to the table editor.
 * BacnetDeviceLearn contains the Table Model and associated helper methods.
 * Overridden to have the Honeywell Serial Number custom column displayed
 * and also to ensure that the instance Ids field is populated.
 */
public class HonBacnetDeviceLearn extends BacnetDeviceLearn
{

  private static final String LOG_CLASS_PREFIX = HonBacnetDeviceLearn.class.getSimpleName();
  public static final String HON_DEVICE_CONFIG = "honDeviceConfig";
  /**
   * Name of the job slot that jobComplete adds, mapping each escaped serial number to the slot
   * name of its discovery record.
   */
  public static final String HON_SERIAL_NUMBER_NAME_VECTOR = "serialNumberNameVector";

  /**
   * Shared helper bound to the same manager; it builds the custom columns and collects model names
   * during jobComplete.
   */
  private HonDeviceLearnUtil commonDeviceLearn;
  /**
   * Holds a serial number and device id pair to avoid multiple pick up of free ids
   * for the same device when we have multiple hon devices in same network.
   */
  private Map<String, Integer> deviceIdCache = new HashMap<>();



  /**
   * Constructor
   *
   * @param mgr The BACnet device manager
   */
  public HonBacnetDeviceLearn(BBacnetDeviceManager mgr)
  {
    // The manager must also implement BIHonDeviceManager, because the next statement casts it.
    super(mgr);
    commonDeviceLearn =
        new HonDeviceLearnUtil((BIHonDeviceManager) mgr);
  }

  @Override
  protected MgrColumn[] makeColumns()
  {
    // Copies the base columns into a mutable list so the helper can append the custom columns.
    List<MgrColumn> columns = new ArrayList<>(Arrays.asList(super.makeColumns()));
    return commonDeviceLearn.makeColumns(columns);
  }

  protected HonDeviceCache getHoneywellDeviceCache()
  {
    // Assumes the manager is a BHoneywellBacnetDeviceManager; any other manager fails the cast.
    return (((BHoneywellBacnetDeviceManager) getManager()).getHoneywellDeviceCache());
  }

  protected HonDeviceUtil getHoneywellDeviceUtil()
  {
    return HonDeviceUtil.instance();
  }

  private BHoneywellBacnetDeviceManager getHonBacnetDeviceManager()
  {
    return (BHoneywellBacnetDeviceManager) getManager();
  }

  /**
   * Overridden to handle the Honeywell Discovery Row when in learn mode, in order to populate the
   * UI with the device Serial Number and a valid instance id.
   *
   * @param dis discovery device object
   * @param row edit row
   * @throws Exception
   */
  @Override
  public void toRow(Object dis, MgrEditRow row)
      throws Exception
  {
    String prefix = getClass().getCanonicalName().concat(".toRow");
    DeviceManagerLogger.LOGGER.fine(() ->
        MessageFormat.format("[{0}] discovery object {1} row {2}  ", prefix, dis, row));
    // Only extended records, which jobComplete creates, get the special handling; any other object
    // falls through to the base toRow.
    if (dis instanceof BHonDiscoveryDeviceEx)
    {
      DeviceManagerLogger.LOGGER.fine(() ->
          MessageFormat.format("[{0}] discovery object {1} row {2}  ", prefix, dis, row));
      BHonDiscoveryDeviceEx disEx = (BHonDiscoveryDeviceEx) dis;
      // Copied before any change so that setupTargetDevice receives the id exactly as discovered.
      BBacnetObjectIdentifier oldObjectIdentifier = (BBacnetObjectIdentifier)
          disEx.getObjectId().newCopy();
      DeviceManagerLogger.LOGGER.warning(() ->
          MessageFormat.format("[{0}] discovery object old/current instance number ",
              oldObjectIdentifier.getInstanceNumber()));
      BHonBacnetDeviceConfig honDeviceConfig = getDeviceConfig();
      // Special handling needs both a device config and a vendor id and model that the cache
      // recognises.
      if (honDeviceConfig != null && isHoneywellDevice(disEx))
      {
        DeviceManagerLogger.LOGGER.fine(() ->
            MessageFormat.format("[{0}] discovery object is hon device ", prefix));
        int instanceId = disEx.getObjectId().getInstanceNumber();
        String serialNo = disEx.getSerialNo();
        DeviceManagerLogger.LOGGER.fine(() ->
            MessageFormat.format("[{0}] before new instance id {1} serialNo {2}", prefix,
                serialNo, serialNo));

        // Replaces the id when it is invalid, negative or outside [min, max]; with a range of 1000
        // to 1999, a discovered 5 becomes the next free id (say 1000), while 1500 is kept.
        if ((!disEx.getObjectId().isValid())
            ||
            (instanceId < 0)
            || (instanceId < honDeviceConfig.getIdRangeMin()
            || instanceId > honDeviceConfig.getIdRangeMax()))
        {
          // The same serial number reuses the id picked earlier in this learn, so toRow being
          // called repeatedly for one device does not consume several free ids; devices without
          // a serial number each get their own.
          if (!serialNo.isEmpty() && deviceIdCache.get(serialNo)!=null)
          {
            instanceId = deviceIdCache.get(serialNo);
          }
          else{

            BInteger freeId = honDeviceConfig.getNextFreeInstanceId();
            // With no free id left, the discovered instance id stays as it is.
            if (freeId != null)
            {
              instanceId = freeId.getInt();
              deviceIdCache.put(serialNo,instanceId);
            }
          }

        }

        // Effectively final copy so the lambda can log the chosen id.
        int logInstanceId = instanceId;
        DeviceManagerLogger.LOGGER.fine(() ->
            MessageFormat.format("[{0}] new instance id {1} serialNo {2}", prefix,
                logInstanceId, serialNo));
        // A negative id skips the rewrite, and the row is filled from the unchanged record.
        if (instanceId >= 0)
        {
          BBacnetObjectIdentifier newObjectId =
              BBacnetObjectIdentifier.make(disEx.getObjectId().getObjectType(), instanceId);
          // Works on a copy so the record held by the job keeps its discovered object id.
          disEx = (BHonDiscoveryDeviceEx) disEx.newCopy();
          disEx.setObjectId(newObjectId);
          if (row.getTarget() instanceof BIHonBacnetDevice)
          {
            BBacnetDevice targetDev =
                (BBacnetDevice) row.getTarget();
            // Only when the row is not matched to an existing device does the manager set up the
            // target; every BIHonBacnetDeviceLearn in the cache then gets the same call.
            if (!row.getEdit().isMatch())
            {
              getHonBacnetDeviceManager().setupTargetDevice(disEx, oldObjectIdentifier, serialNo,
                  targetDev);

            }
            BHonDiscoveryDeviceEx deviceDisEx = disEx;
            HonDeviceCache cache = getHoneywellDeviceCache();
            cache.getHoneywellDeviceLearns().stream()
                .filter(BIHonBacnetDeviceLearn.class::isInstance)
                .map(BIHonBacnetDeviceLearn.class::cast).forEach(hwDeviceLearn ->
                hwDeviceLearn.setupTargetDevice(deviceDisEx, oldObjectIdentifier, serialNo,
                    targetDev));
          }

        }

        DeviceManagerLogger.LOGGER.fine(() ->
            MessageFormat.format("[{0}] serialNo not empty", prefix));
        // The base fills the row from the copy with the new id, and the COV column is then forced
        // to false for these devices.
        super.toRow(disEx, row);
        row.setCell(((BHoneywellBacnetDeviceManager) getManager()).bacModel().colUseCov,
            BBoolean.FALSE);
        DeviceManagerLogger.LOGGER.fine(() ->
            MessageFormat.format("[{0}] return because of hon device", prefix));
        // Returning here keeps the generic path below from filling the row a second time.
        return;
      }
    }
    DeviceManagerLogger.LOGGER.fine(() ->
        MessageFormat.format("[{0}] handle non hon device", prefix));
    super.toRow(dis, row);
  }

  /**
   * Overridden to set the provided Device Manager inactive when learn is complete
   */
  @Override
  public void jobComplete(BJob job)
  {
    // Custom columns are hidden first, even if the rest of this method fails.
    commonDeviceLearn.hideCustomCols();
    final String METHOD_PREFIX = "jobComplete";
    try
    {

      BHonBacnetDeviceConfig deviceconfig = getDeviceConfig();
      List<BDiscoveryDevice> lastLearn = new ArrayList<>();
      if (null != deviceconfig)
      {
        BVector serialNumberNameVector = new BVector();

        // Set the device manager inactive when learn is complete
        // to change the Device Manager button icon back to inactive version
        // then re-map the BDiscovery object to our version (BDiscoveryDeviceEx)
        Property[] properties = job.getDynamicPropertiesArray();
        BVector discoveredDeviceIds = new BVector();
        for (Property p : properties)
        {
          if (((NProperty) p).value instanceof BDiscoveryDevice)
          {
            BDiscoveryDevice discovery =
                (BDiscoveryDevice) ((NProperty) p).value;
            // Devices that are not recognised still get wrapped, but with an empty serial number,
            // so they add no entry to the vector.
            String serialNumber = "";

            if (isHoneywellDevice(discovery))
            {
              lastLearn.add(discovery);
              // The serial number is looked up in the config by the device's discovered instance
              // number.
              serialNumber =
                  deviceconfig.getSerialNumber(BInteger.make(discovery.getObjectId().getInstanceNumber())).getString();
              String logSerialNo = serialNumber;
              DeviceManagerLogger.LOGGER.fine(() ->
                  MessageFormat.format("[{0}.{1}] serialNo {2}", METHOD_PREFIX,
                      LOG_CLASS_PREFIX, logSerialNo));
            }

            BHonDiscoveryDeviceEx ddEx =
                BHonDiscoveryDeviceEx.make(discovery, serialNumber);
            // The slot is re-added under the same name with the wrapped record, which is what
            // toRow later receives.
            job.remove(p);
            job.add(p.getName(), ddEx);
            // Collects slot name to object id pairs that the config uses to update its free id
            // list.
            discoveredDeviceIds.add(p.getName(), ddEx.getObjectId());

            if (!serialNumber.isEmpty())
            {
              // Escaped because the serial number becomes a slot name; the value is the name of
              // the discovery slot.
              serialNumberNameVector.add(SlotPath.escape(serialNumber), BString.make(p.getName()));
            }
          }
        }
        deviceconfig.setDeviceManagerActive(BBoolean.make(false));
        deviceconfig.updateFreeIdList(discoveredDeviceIds);
        job.add(HON_SERIAL_NUMBER_NAME_VECTOR, serialNumberNameVector);
      }

      HonDeviceCache cache = getHoneywellDeviceCache();
      // Each cached learn receives the job and the config, which is null when the manager has
      // none.
      cache.getHoneywellDeviceLearns().forEach(hwDeviceLearn ->
          hwDeviceLearn.jobComplete(job, deviceconfig));

      // Rescans the job after the other learns have run and adds the model name of every extended
      // record to the helper's list.
      Property[] properties = job.getDynamicPropertiesArray();
      for (Property p : properties)
      {
        if (((NProperty) p).value instanceof BHonDiscoveryDeviceEx)
        {
          BHonDiscoveryDeviceEx discovery = (BHonDiscoveryDeviceEx)
              (((NProperty) p).value);
          commonDeviceLearn.addDeviceToList(discovery.getModelName());
        }
      }
    }
    catch (Exception e)
    {
      // Any failure is only logged at fine level, and the base jobComplete below still runs.
      DeviceManagerLogger.LOGGER.fine(() ->
          MessageFormat.format("[{0}.{1}] failed because of {2}", LOG_CLASS_PREFIX,
              METHOD_PREFIX, e));
    }
    super.jobComplete(job);
    // The helper's model list is cleared only after the base has finished with the job.
    commonDeviceLearn.clearListOfDevicesAfterJobComplete();
  }

  @Override
  public MgrTypeInfo[] toTypes(Object discovery)
  {
    // Base types are computed first and returned unchanged for a null discovery or an empty cache.
    MgrTypeInfo[] genericBacnetTypes = super.toTypes(discovery);
    if (null == discovery)
    {
      return genericBacnetTypes;
    }

    BDiscoveryDevice bacnetDiscoveryDevice =
        (BDiscoveryDevice) discovery;

    HonDeviceCache cache = getHoneywellDeviceCache();
    List<BIHonDevice> hwDevices = cache.getHoneywellDevices();
    if (hwDevices.isEmpty())
    {
      return genericBacnetTypes;
    }
    // Keeps the type of each cached device whose supported vendor ids and models both contain the
    // discovery's values.
    List<MgrTypeInfo> matchedTypes = hwDevices.stream().filter(
        hwDevice -> isHoneywellDevice(bacnetDiscoveryDevice, hwDevice))
        .map(d -> MgrTypeInfo.make(d.getType())).collect(Collectors.toList());

    if (!matchedTypes.isEmpty())
    {
      return matchedTypes.toArray(new MgrTypeInfo[0]);
    }
    // With no match, every cached device type is removed from the generic list; for example,
    // generic types [A, B, H] with cached type H yield [A, B].
    List<MgrTypeInfo> hwDevicesMgrTypes = cache.getHoneywellDeviceTypes().stream()
        .map(MgrTypeInfo::make).collect(Collectors.toList());
    List<MgrTypeInfo> filteredTypes = Arrays.asList(genericBacnetTypes).stream().filter(
        genericBacnetType -> !hwDevicesMgrTypes.contains(genericBacnetType))
        .collect(Collectors.toList());
    return filteredTypes.toArray(new MgrTypeInfo[filteredTypes.size()]);
  }


  /**
   * Both vendor id and model must match the same device, and a null argument gives false.
   */
  protected boolean isHoneywellDevice(BDiscoveryDevice discovery, BIHonDevice hwDevice)
  {
    return (null != discovery && null != hwDevice) && (hwDevice.getSupportedVendorIds()
        .contains(discovery.getVendorId()) && hwDevice.getSupportedModels()
        .contains(discovery.getModelName()));
  }

  protected boolean isHoneywellDevice(BDiscoveryDevice discovery)
  {
    HonDeviceCache cache = getHoneywellDeviceCache();

    // Unlike the two-argument overload, this checks the vendor id and the model name against the
    // whole cache separately rather than against a single device.
    return (null != discovery && cache.isSupportedVendorId(discovery.getVendorId()) &&
        cache.isHoneywellDeviceModel(discovery.getModelName()));
  }

  private BHonBacnetDeviceConfig getDeviceConfig()
  {
    return (BHonBacnetDeviceConfig) ((BIHonDeviceManager) getManager()).getDeviceConfig();
  }

  protected boolean hasDynamicColumns()
  {
    return true;
  }

}
