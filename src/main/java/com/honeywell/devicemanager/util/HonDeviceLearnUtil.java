/*
 * Builds the extra discovery-table columns contributed by cached device models and controls which
 * of them are visible. makeColumns collects each model's discovery columns and merges those
 * sharing a display name into one MgrColumn. It then stores the model-to-column map, hides every
 * custom column and shows those belonging to model names recorded through addDeviceToList.
 * addDeviceToList records a name only if the stored map already holds a model supporting it, so
 * makeColumns must run first. Recorded names stay until clearListOfDevicesAfterJobComplete empties
 * them.
 */
package com.honeywell.devicemanager.util;

import com.honeywell.devicemanager.learn.BIHonDeviceModel;
import com.honeywell.devicemanager.learn.HonDiscoveryColumn;
import com.honeywell.devicemanager.ui.BIHonDeviceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.baja.sys.Property;
import javax.baja.workbench.mgr.MgrColumn;

/**
 * Helper that helps in adding custom columns to discover module
 */

public class HonDeviceLearnUtil
{
  /**
   * Maps each model to its merged columns and is rebuilt on each makeColumns; one MgrColumn object
   * can sit in several models' lists, so showing or hiding it for one model affects all of them.
   */
  private Map<BIHonDeviceModel, List<MgrColumn>> customColumns = new HashMap<>();
  /**
   * Model names seen during discovery; being a set, a name reported several times is kept once.
   */
  private HashSet<String> discoveredModelNames = new HashSet<>();
  private BIHonDeviceManager manager;

  public HonDeviceLearnUtil(BIHonDeviceManager mgr)
  {
    this.manager = mgr;
  }
  // ------------------------------------
  // Helper Methods
  // ------------------------------------

  /**
   * Make and return custom + super discovery columns
   */
  public MgrColumn[] makeColumns(List<MgrColumn> columns)
  {
    // Appends to the caller's list, so the list passed in is changed as well as copied into the
    // returned array.
    columns.addAll(getCustomDiscoveryCols());
    return columns.toArray(new MgrColumn[columns.size()]);
  }

  public void showColsForDeviceModel(String deviceModelName)
  {
    showColsForDeviceModel(deviceModelName, this.customColumns);
  }

  // ------------------------------------
  // Discovery UI
  // ------------------------------------

  private void showColsForDeviceModel(String deviceModelName, Map<BIHonDeviceModel, List<MgrColumn>> modelToCols)
  {
    // Keys come from a HashMap, so if several models support the same name, which model supplies
    // the columns is not fixed.
    Optional<BIHonDeviceModel> deviceModelOptional = modelToCols.keySet()
      .stream()
      .filter(honModel -> honModel.getSupportedModels().contains(deviceModelName))
      .findFirst();

    if (deviceModelOptional.isPresent()) {
      List<MgrColumn> cols = modelToCols.get(deviceModelOptional.get());

      // A key added by combineColumns always has a list, because a key is only added together with
      // a column; the null check covers maps built otherwise.
      if (null != cols) {
        // Only the hidden flag is cleared; the column keeps the flags combined from its models.
        cols.forEach(col -> col.setFlags(col.getFlags() & ~MgrColumn.UNSEEN));
      }
    }
  }

  public void hideCustomCols()
  {
    hideCustomCols(this.customColumns);
  }

  private void hideCustomCols(Map<BIHonDeviceModel, List<MgrColumn>> customColumns)
  {
    // setHidden reaches a shared column once per list holding it, which gives the same result as
    // hiding it once.
    customColumns.values().stream().flatMap(Collection::stream).forEach(MgrColumn::setHidden);
  }

  // ------------------------------------
  // Discovery Util
  // ------------------------------------

  /**
   * Fetch imported honeywell device models and supported discovery columns
   */
  private List<MgrColumn> getCustomDiscoveryCols()
  {
    HonDeviceCache cache = getHoneywellDeviceCache();

    // get map of each device model with its supported disc cols
    List<BIHonDeviceModel> honDevModels = cache.getHoneywellDeviceModels();

    Map<BIHonDeviceModel, List<HonDiscoveryColumn>> honDisCols = new HashMap<>();

    for (BIHonDeviceModel hwModel : honDevModels) {
      // putIfAbsent keeps the first column list if the model list holds equal models twice.
      honDisCols.putIfAbsent(hwModel, hwModel.getSupportedDiscoveryColumns());
    }

    // combine the columns. Keep them hidden and show only those columns of devices received from discovery
    this.customColumns = combineColumns(honDisCols);

    // Visibility is reapplied because the columns were just recreated and so carry none of the
    // earlier show or hide state.
    updateTheColumnsAsPerAvailableDevices();

    // The LinkedHashSet drops the repeats caused by shared columns and keeps first-seen order of
    // the HashMap iteration, so each merged column reaches the table once.
    return new ArrayList<>(this.customColumns.values().stream().flatMap(Collection::stream).collect(Collectors.toCollection(LinkedHashSet::new)));
  }

  private void updateTheColumnsAsPerAvailableDevices()
  {
    // All columns are hidden first and then shown per recorded name, so a column stays visible if
    // any recorded model uses it.
    hideCustomCols();

    discoveredModelNames.stream().forEach(deviceModelName -> {
      showColsForDeviceModel(deviceModelName);
    });
  }

  public void clearListOfDevicesAfterJobComplete()
  {
    discoveredModelNames.clear();
  }

  public void addDeviceToList(String deviceModelName)
  {
    Optional<BIHonDeviceModel> deviceModelOptional = this.customColumns.keySet()
      .stream()
      .filter(honModel -> honModel.getSupportedModels().contains(deviceModelName))
      .findFirst();

    if (deviceModelOptional.isPresent()) {
      // Names that no cached model supports are ignored, and every name is ignored before
      // makeColumns has filled customColumns.
      discoveredModelNames.add(deviceModelName);
    }
  }

  /**
   * This method will makes sure you do not receive multiple columns of same display name in the discovery view.
   */
  public Map<BIHonDeviceModel, List<MgrColumn>> combineColumns(Map<BIHonDeviceModel, List<HonDiscoveryColumn>> modelHonCols)
  {
    // A null map yields an empty map, which leaves no custom columns.
    if (null == modelHonCols) {
      return new HashMap<>();
    }

    Map<BIHonDeviceModel, List<MgrColumn>> modelCols = new HashMap<>();
    Map<String, MgrColumn> propCol = new HashMap<>();

    modelHonCols.entrySet().stream().forEach(entry -> {
      List<HonDiscoveryColumn> honDiscoveryCols = entry.getValue();
      BIHonDeviceModel model = entry.getKey();

      honDiscoveryCols.stream().forEach(honCol -> {
        String displayName = honCol.getDisplayName();
        Property property = honCol.getProperty();

        // For example, models A and B both listing display name "Serial" with flags 1 and 2 share
        // one column whose flags become 3; the property of whichever entry comes first in HashMap
        // order is kept.
        MgrColumn column = propCol.get(displayName);

        if (null == column) {
          column = new MgrColumn.Prop(displayName, property, honCol.getFlags());
        }
        else {
          column.setFlags(column.getFlags() | honCol.getFlags());
        }

        propCol.put(displayName, column);

        // now check for current model
        List<MgrColumn> cols = modelCols.getOrDefault(model, new ArrayList<>());
        cols.add(column);
        modelCols.putIfAbsent(model, cols);
      });
    });
    return modelCols;
  }

  // ------------------------------------
  // Protected Helpers
  // ------------------------------------

  protected HonDeviceCache getHoneywellDeviceCache()
  {
    return getManager().getHoneywellDeviceCache();
  }

  protected HonDeviceUtil getHoneywellDeviceUtil()
  {
    return HonDeviceUtil.instance();
  }

  // ------------------------------------
  // Getters - Delegate methods
  // ------------------------------------

  private BIHonDeviceManager getManager()
  {
    return this.manager;
  }

}
