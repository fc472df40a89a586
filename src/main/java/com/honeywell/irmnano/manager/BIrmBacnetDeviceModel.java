package com.honeywell.irmnano.manager;

import com.honeywell.devicemanager.bacnet.learn.BIHonBacnetDeviceModel;
import com.honeywell.devicemanager.command.HonMgrCommand;
import com.honeywell.devicemanager.commission.BHonDiscoveryDeviceEx;
import com.honeywell.devicemanager.learn.HonColumn;
import com.honeywell.devicemanager.learn.HonDiscoveryColumn;
import com.honeywell.irmnano.util.DeviceModelEnum;

import java.util.Arrays;
import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;

/**
 * The IRM controller in the BACnet device manager: its models, its serial-number column in the
 * device and discovery tables, and its configuration download and upload commands.
 */
@NiagaraType
public class BIrmBacnetDeviceModel extends BObject implements BIHonBacnetDeviceModel
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BIrmBacnetDeviceModel.class);

  /** The command names that the configuration executors are registered under. */
  public static final String CONFIGURATION_DOWNLOAD = "configurationDownload";
  public static final String CONFIGURATION_UPLOAD = "configurationUpload";

  @Override
  public List<String> getSupportedModels() { return DeviceModelEnum.getModelNames(); }

  @Override
  public List<HonColumn> getSupportedColumns() { return Arrays.asList(new HonColumn("serialNo", "Serial Number", 0)); }

  @Override
  public List<HonDiscoveryColumn> getSupportedDiscoveryColumns()
  {
    return Arrays.asList(new HonDiscoveryColumn("Serial Number", BHonDiscoveryDeviceEx.serialNo, 0));
  }

  @Override
  public List<HonMgrCommand> getSupportedCommands(BWidget owner)
  {
    // Each command's name is also the job it runs, so these names must equal the ones the
    // executors are registered under.
    return Arrays.asList(new ConfigurationCommand(owner, CONFIGURATION_DOWNLOAD), new ConfigurationCommand(owner, CONFIGURATION_UPLOAD));
  }

  @Override
  public Type getDeviceType() { return BIrmBacnetDevice.TYPE; }

  /** Runs the command job of its name on the selected IRM controllers. */
  static class ConfigurationCommand extends HonMgrCommand
  {
    ConfigurationCommand(BWidget owner, String name) { super(owner, name); }

    @Override
    public CommandArtifact doInvoke() throws Exception { return doCommand(getSelectedHoneywellDevices(BIrmBacnetDevice.class), getName()); }
  }
}
