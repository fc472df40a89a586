package com.honeywell.irmnano.manager;

import com.honeywell.devicemanager.bacnet.device.BIHonBacnetDevice;
import com.honeywell.devicemanager.bacnet.firmware.BHonBacnetFwHandler;
import com.honeywell.devicemanager.enums.BHonProductType;
import com.honeywell.devicemanager.firmware.BIFirmwareHandler;
import com.honeywell.devicemanager.job.ConfigTransferDeviceTaskAttributes;
import com.honeywell.irmnano.util.DeviceModelEnum;

import java.util.List;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The IRM controller as a BACnet device of the device manager. Its firmware is transferred by the
 * BHonBacnetFwHandler child; it is a unitary device, so field-device firmware goes to its peripherals.
 */
@NiagaraType
@NiagaraProperty(name = "fwHandler", type = "BHonBacnetFwHandler", defaultValue = "new BHonBacnetFwHandler()")
@NiagaraProperty(name = "serialNo", type = "String", defaultValue = "")
public class BIrmBacnetDevice extends BBacnetDevice implements BIHonBacnetDevice
{
  public static final Property fwHandler = newProperty(0, new BHonBacnetFwHandler(), null);

  public static final Property serialNo = newProperty(0, "", null);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BIrmBacnetDevice.class);

  /** The object id the device had before it was matched to a discovered one. */
  private BBacnetObjectIdentifier oldObjectId;

  @Override
  public BIFirmwareHandler getFwHandler() { return (BIFirmwareHandler)get(fwHandler); }

  @Override
  public String getSerialNo() { return getString(serialNo); }

  @Override
  public void setSerialNo(String v) { setString(serialNo, v, null); }

  @Override
  public String getModelName() { return getConfig().getDeviceObject().getModelName(); }

  /** The device's BACnet instance number. */
  @Override
  public int getDevAddress() { return getObjectId().getInstanceNumber(); }

  @Override
  public BHonProductType getDeviceType() { return BHonProductType.u; }

  @Override
  public void setOldObjectId(BBacnetObjectIdentifier objectId) { oldObjectId = objectId; }

  @Override
  public List<String> getSupportedModels() { return DeviceModelEnum.getModelNames(); }

  @Override
  public String downloadConfiguration(ConfigTransferDeviceTaskAttributes attributes) { return "Not supported"; }

  @Override
  public String uploadConfiguration(ConfigTransferDeviceTaskAttributes attributes) { return "Not supported"; }
}
