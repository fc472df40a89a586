package com.honeywell.irmnano.manager;

import com.honeywell.devicemanager.bacnet.device.BIHonBacnetDevice;
import com.honeywell.devicemanager.bacnet.firmware.BHonBacnetFwHandler;
import com.honeywell.devicemanager.enums.BHonProductType;
import com.honeywell.devicemanager.firmware.BIFirmwareHandler;
import com.honeywell.devicemanager.job.ConfigTransferDeviceTaskAttributes;
import com.honeywell.irmnano.commiss.BNanoOfflineDiscoveryJob;
import com.honeywell.irmnano.modelfeature.BModelFeaturesEnum;
import com.honeywell.irmnano.protocol.NanoCmdGetEnvironment;
import com.honeywell.irmnano.protocol.ip.BIPSettings;
import com.honeywell.irmnano.protocol.ip.BWriteIPSettingsJob;
import com.honeywell.irmnano.util.DeviceModelEnum;
import com.honeywell.irmnano.util.FileHelper;
import com.tridium.bacnet.asn.AsnUtil;
import com.tridium.bacnet.stack.BBacnetStack;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.io.BBacnetComm;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The IRM controller as a BACnet device of the device manager. Its firmware is transferred by the
 * BHonBacnetFwHandler child; it is a unitary device, so field-device firmware goes to its peripherals.
 * Its configuration is its control manager's environment and its IP settings; its program can be
 * swapped out of the station.
 */
@NiagaraType
@NiagaraProperty(name = "fwHandler", type = "BHonBacnetFwHandler", defaultValue = "new BHonBacnetFwHandler()")
@NiagaraProperty(name = "serialNo", type = "String", defaultValue = "")
@NiagaraProperty(name = "controlManager", type = "BIrmControlManager", defaultValue = "new BIrmControlManager()")
@NiagaraProperty(name = "program", type = "BIIrmProgram", defaultValue = "new BIrmProgram()")
@NiagaraProperty(name = "renameBacnetObjects", type = "BRenameBacnetObjects", defaultValue = "new BRenameBacnetObjects()")
@NiagaraProperty(name = "ipSettings", type = "BIPSettings", defaultValue = "new BIPSettings()")
@NiagaraAction(name = "discoverOffline", returnType = "BOrd")
public class BIrmBacnetDevice extends BBacnetDevice implements BIHonBacnetDevice
{
  public static final Property fwHandler = newProperty(0, new BHonBacnetFwHandler(), null);

  public static final Property serialNo = newProperty(0, "", null);

  public static final Property controlManager = newProperty(0, new BIrmControlManager(), null);
  public BIrmControlManager getControlManager() { return (BIrmControlManager)get(controlManager); }

  public static final Property program = newProperty(0, new BIrmProgram(), null);

  public static final Property renameBacnetObjects = newProperty(0, new BRenameBacnetObjects(), null);
  public BRenameBacnetObjects getRenameBacnetObjects() { return (BRenameBacnetObjects)get(renameBacnetObjects); }

  public static final Property ipSettings = newProperty(0, new BIPSettings(), null);
  public BIPSettings getIpSettings() { return (BIPSettings)get(ipSettings); }

  public static final Action discoverOffline = newAction(0, null);
  public BOrd discoverOffline() { return (BOrd)invoke(discoverOffline, null, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BIrmBacnetDevice.class);

  /** The program was swapped in for a job, which swaps it out again. */
  private boolean autoSwappedIn;

  @Override
  public BIFirmwareHandler getFwHandler() { return (BIFirmwareHandler)get(fwHandler); }

  @Override
  public String getSerialNo() { return getString(serialNo); }

  @Override
  public void setSerialNo(String v) { setString(serialNo, v, null); }

  @Override
  public String getModelName() { return getConfig().getDeviceObject().getModelName(); }

  public String getDeviceModelName() { return getModelName(); }

  public String getDeviceName() { return SlotPath.unescape(getName()); }

  /** The device's BACnet instance number. */
  @Override
  public int getDevAddress() { return getObjectId().getInstanceNumber(); }

  @Override
  public BHonProductType getDeviceType() { return BHonProductType.u; }

  /** The device keeps no record of the object id it had before it was matched to a discovered one. */
  @Override
  public void setOldObjectId(BBacnetObjectIdentifier objectId) { }

  @Override
  public List<String> getSupportedModels() { return DeviceModelEnum.getModelNames(); }

  /** WiFi is a feature of the WiFi FCU model that the device reports. */
  public boolean isFeatureSupportedForOnlineDevice(BModelFeaturesEnum feature)
  {
    return feature.equals(BModelFeaturesEnum.wifi) && DeviceModelEnum.isWiFiFCUDevice(getDeviceModelName());
  }

  public BIIrmProgram getIIrmProgram() { return (BIIrmProgram)get(program); }

  /** The program, when it is swapped in. */
  public BIrmProgram getIrmProgram() { return get(program) instanceof BIrmProgram ? (BIrmProgram)get(program) : null; }

  public boolean getIsSwappedOut() { return get(program) instanceof BNanoProgramProxy; }

  public void setSwappedIn(boolean swappedIn) { autoSwappedIn = swappedIn; }

  public boolean isAutoSwappedIn() { return autoSwappedIn; }

  /** The component whose application type names the device's repository folder. */
  public BIrmControlManager getIrmProxyDataComponent() { return getControlManager(); }

  private String getApplicationName() { return "Appl " + getIrmProxyDataComponent().getApplicationType(); }

  /** The repository file that the device's swapped-out program is kept in; createNew empties it. */
  public File getSwapFile(boolean createNew) throws IOException
  {
    return FileHelper.getRepositoryFile(getApplicationName(), getName(), ".swap.bog", createNew);
  }

  /** A device removed from the station takes its repository folder with it. */
  @Override
  public void deviceRemoved(Context cx)
  {
    try
    {
      FileHelper.deleteDeviceBogFile(this);
    }
    catch (IOException e)
    {
      Logger.getLogger("honIrmConfig.manager").log(Level.SEVERE, e, () -> "Cannot delete the repository folder of " + getName());
    }
  }

  /** A renamed device's repository folder follows its name. */
  @Override
  public void deviceRenamed(String oldName, Context cx) { FileHelper.renameDeviceRepoFolder(getApplicationName(), oldName, getName()); }

  public BOrd doDiscoverOffline(Context cx) { return new BNanoOfflineDiscoveryJob(this).submit(cx); }

  /** Writes the environment of the control manager and the IP settings to the controller. */
  @Override
  public String downloadConfiguration(ConfigTransferDeviceTaskAttributes attributes)
  {
    try
    {
      BIrmControlManager manager = getControlManager();
      Map<String, String> environment = new LinkedHashMap<>();
      environment.put("unit", EnvironmentDetailsHelper.getGlobalEngineeringUnit(manager, true));
      environment.put("\u0005", EnvironmentDetailsHelper.getModbusConfig(manager));
      environment.put("\u0006", EnvironmentDetailsHelper.getDayLightSavingDetails(manager));
      environment.put("\u0007", EnvironmentDetailsHelper.getApplicationDetailsConfigData(manager, true));
      writeProperty(NanoCmdGetEnvironment.ENVIRONMENT, NanoCmdGetEnvironment.encode(environment));
      new BWriteIPSettingsJob(getIpSettings(), this).performTask();
      return "SUCCESS";
    }
    catch (Exception e)
    {
      return "Configuration download failed: " + e.getMessage();
    }
  }

  /** Reads the controller's environment back into the control manager. */
  @Override
  public String uploadConfiguration(ConfigTransferDeviceTaskAttributes attributes)
  {
    try
    {
      NanoCmdGetEnvironment environment = new NanoCmdGetEnvironment(this).send();
      BIrmControlManager manager = getControlManager();
      EnvironmentDetailsHelper.processMeasurementType(manager, environment);
      EnvironmentDetailsHelper.processModbusConfiguration(manager, environment);
      EnvironmentDetailsHelper.processDayLightSavingsConfiguration(manager, environment);
      EnvironmentDetailsHelper.processApplicationDetailsConfig(manager, environment);
      return "SUCCESS";
    }
    catch (Exception e)
    {
      return "Configuration upload failed: " + e.getMessage();
    }
  }

  private BBacnetComm comm() { return ((BBacnetNetwork)getNetwork()).getBacnetComm(); }

  /** Reads a property of the controller's Device object. */
  public byte[] readProperty(int propertyId) throws BacnetException { return comm().readProperty(getAddress(), getObjectId(), propertyId); }

  /** Writes a property of the controller's Device object. */
  public void writeProperty(int propertyId, BValue value) throws BacnetException
  {
    comm().writeProperty(getAddress(), getObjectId(), propertyId, AsnUtil.encode(value));
  }

  /** Replaces the data of one of the controller's File objects. */
  public void writeFile(int fileInstance, byte[] data) throws BacnetException
  {
    BBacnetObjectIdentifier file = BBacnetObjectIdentifier.make(10, fileInstance);
    comm().writeProperty(getAddress(), file, 42, AsnUtil.encode(BInteger.make(0)));
    ((BBacnetStack)comm()).getClient().atomicWriteFileStream(getAddress(), file, 0, data);
  }

  /** Sends the controller a service of its vendor. */
  public void privateTransfer(int service, byte[] parameters) throws BacnetException
  {
    ((BBacnetStack)comm()).getClient().confirmedPrivateTransfer(getAddress(), VENDOR_ID_HON, service, parameters);
  }
}
