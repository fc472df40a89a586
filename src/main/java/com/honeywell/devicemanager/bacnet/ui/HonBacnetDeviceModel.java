/*
 * Builds the BACnet device manager table model: the base columns, minus those named in a lexicon
 * key, plus custom columns for the vendor models found among the devices being viewed. Column
 * building, per-model column display and filtering of new types are delegated to a HonDeviceModel
 * bound to the manager's device cache. A BHonMgrTable is used as the table.
 */
package com.honeywell.devicemanager.bacnet.ui;

import com.honeywell.devicemanager.bacnet.util.DeviceManagerLogger;
import com.honeywell.devicemanager.ui.BHonMgrTable;
import com.honeywell.devicemanager.ui.BIHonDeviceManager;
import com.honeywell.devicemanager.ui.HonDeviceModel;
import com.honeywell.devicemanager.ui.IHonDeviceManagerModel;
import com.honeywell.devicemanager.ui.IHonSpecificDeviceModel;
import com.honeywell.devicemanager.util.HonDeviceCache;
import com.honeywell.devicemanager.util.HonDeviceUtil;
import com.tridium.bacnet.ui.device.BBacnetDeviceManager;
import com.tridium.bacnet.ui.device.BacnetDeviceModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.baja.bacnet.BBacnetDeviceFolder;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.driver.BDevice;
import javax.baja.sys.BComponent;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * This is a Device Manager extension of {@link com.tridium.bacnet.ui.device.BacnetDeviceModel}.
 * It adds the Honeywell custom columns to the standard Driver Device Manager.
 */
public class HonBacnetDeviceModel extends BacnetDeviceModel
    implements IHonSpecificDeviceModel, IHonDeviceManagerModel
{

  private static final String LOG_CLASS_PREFIX = HonBacnetDeviceModel.class.getSimpleName();

  /**
   * Created in the constructor with the manager's device cache and this model; makeColumns,
   * showColsForDeviceModel and getNewTypes delegate to it.
   */
  private HonDeviceModel honeywellDeviceModel;

  /**
   * Lexicon of the manager class; its deviceManager.hide.columns entry lists the base columns to
   * hide.
   */
  public static final UiLexicon lexicon = UiLexicon.makeUiLexicon
      (BHoneywellBacnetDeviceManager.class);

  /**
   * Constructor
   *
   * @param manager The BACnet device manager
   */
  public HonBacnetDeviceModel(BBacnetDeviceManager manager)
  {
    super(manager);

    // The manager must implement BIHonDeviceManager to supply the device cache.
    BIHonDeviceManager bacnetDeviceManager = (BIHonDeviceManager) manager;

    honeywellDeviceModel =
        new HonDeviceModel(
            bacnetDeviceManager.getHoneywellDeviceCache(), this);
  }

  /**
   * Make columns. Overridden to hide configured driver columns and to add the custom
   * columns of the Honeywell device models found.
   *
   * @return array of column models
   */
  @Override
  protected MgrColumn[] makeColumns()
  {
    final String METHOD_PREFIX = "makeColumns";
    DeviceManagerLogger.LOGGER.info(() ->
        MessageFormat.format("[{0}.{1}]",
            LOG_CLASS_PREFIX, METHOD_PREFIX));
    List<MgrColumn> columns = new ArrayList<>(Arrays.asList(super.makeColumns()));
    // Hiding happens before the custom columns are added, so the lexicon list only affects base
    // columns.
    hideBacnetDriverColumns(columns);

    BDevice[] devicesToScanForModels;
    // When a folder or network is shown, only its direct child devices are scanned; otherwise the
    // whole network's device list is used.
    if (getBacnetDeviceManager().getCurrentValue() instanceof BBacnetDeviceFolder
        || getBacnetDeviceManager().getCurrentValue() instanceof BBacnetNetwork)
    {
      devicesToScanForModels = ((BComponent) getBacnetDeviceManager().getCurrentValue())
          .getChildren(BDevice.class);
    }
    else
    {
      devicesToScanForModels = getBacnetDeviceManager().getNetwork().getDeviceList();
    }
    List<String> hwDeviceModelNames =
        getDeviceUtil().getHoneywellDeviceModelNamesInNetwork(devicesToScanForModels);
    List<MgrColumn> customColumns = honeywellDeviceModel.makeColumns(hwDeviceModelNames);

    columns.addAll(customColumns);
    return columns.toArray(new MgrColumn[0]);
  }

  private void hideBacnetDriverColumns(List<MgrColumn> columns)
  {
    String lexText = lexicon.getText("deviceManager.hide.columns");
    if (lexText != null)
    {
      // Comma-separated display names compared case-insensitively; entries are not trimmed, so
      // "Health,Enabled" hides both columns while "Health, Enabled" only hides Health.
      List<String> stringList =
          Arrays.asList(lexText.toLowerCase(Locale.ROOT).split(","));
      columns.forEach(c ->
      {
        if (stringList.contains(c.getDisplayName().toLowerCase(Locale.ROOT)))
        {
          // the UNSEEN flag hides the column
          c.setFlags(c.getFlags() | MgrColumn.UNSEEN);
        }
      });
    }
  }

  protected HonDeviceUtil getDeviceUtil()
  {
    return HonDeviceUtil.instance();
  }

  protected HonDeviceCache getHoneywellDeviceCache()
  {
    return ((BHoneywellBacnetDeviceManager) getManager()).getHoneywellDeviceCache();
  }

  /**
   * Shows the custom columns belonging to the given device model.
   */
  public void showColsForDeviceModel(String deviceModelName)
  {
    honeywellDeviceModel.showColsForDeviceModel(deviceModelName, this);
  }

  @Override
  public MgrTypeInfo[] getNewTypes()
  {

    MgrTypeInfo[] mgrTypes = super.getNewTypes();
    // The helper takes the base types and returns the final list offered for new devices.
    return honeywellDeviceModel.getNewTypes(mgrTypes);
  }

  protected BMgrTable makeTable()
  {
    return new BHonMgrTable(this);
  }
}
