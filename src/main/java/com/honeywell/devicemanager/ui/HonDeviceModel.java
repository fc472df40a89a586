package com.honeywell.devicemanager.ui;

import com.honeywell.devicemanager.learn.BIHonDeviceModel;
import com.honeywell.devicemanager.learn.HonColumn;
import com.honeywell.devicemanager.util.DeviceManagerLogger;
import com.honeywell.devicemanager.util.HonDeviceCache;
import com.honeywell.devicemanager.util.HonDeviceUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.baja.registry.TypeInfo;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrTypeInfo;

public class HonDeviceModel {

    private final static String LOG_CLASS_PREFIX = HonDeviceModel.class.getSimpleName();

    private Map<BIHonDeviceModel, List<MgrColumn>> customColumns = new HashMap<>();
    // map to store columns for each type of device based on their models
    private Map<BIHonDeviceModel, List<HonColumn>> honeywellColumns = new HashMap<>();
    private HonDeviceCache deviceCache;
    private IHonSpecificDeviceModel deviceModel;

    public HonDeviceModel(HonDeviceCache deviceCache) {
        this.deviceCache = deviceCache;
    }

    public HonDeviceModel(HonDeviceCache deviceCache, IHonSpecificDeviceModel deviceModel) {
        this.deviceCache = deviceCache;
        this.deviceModel = deviceModel;
    }


    /**
     * Builds the list of honeywell custom columns for the device models in the network
     */
    public List<MgrColumn> makeColumns(List<String> hwDeviceModelNamesInNetwork) {
        // Only this method name appears in the log, not the model names it was given.
        final String METHOD_PREFIX = "makeColumns";
        DeviceManagerLogger.LOGGER.info(() -> MessageFormat.format("[{0}.{1}]", LOG_CLASS_PREFIX, METHOD_PREFIX));

        List<MgrColumn> columns = new ArrayList<>();
        columns.addAll(getCustomCols(hwDeviceModelNamesInNetwork));
        return columns;
    }

    public List<MgrColumn> getCustomCols(
            List<String> hwDeviceModelNamesInNetwork) {
        HonDeviceCache cache = getHoneywellDeviceCache();
        List<BIHonDeviceModel> honDevModels = cache.getHoneywellDeviceModels();
        // we need a map to store the honeywell columns for each honeywell device model
        Map<BIHonDeviceModel, List<HonColumn>> honCols = new HashMap<>();

        for (BIHonDeviceModel hwModel : honDevModels) {
            // putIfAbsent keeps the first column list if the cache lists the same model twice.
            honCols.putIfAbsent(hwModel, hwModel.getSupportedColumns());
        }
        // Both maps are replaced together, so showColsForDeviceModel always sees columns and
        // Honeywell columns from the same build.
        customColumns = HonDeviceUtil.combineColumns(honCols);
        honeywellColumns = honCols;
        // hide all columns of the customColumn list of the DMS
        this.hideCustomCols(customColumns);

        // The LinkedHashSet removes columns shared by several models while keeping the order in
        // which they first appear.
        List<MgrColumn> customColList = new ArrayList<>(customColumns.values().stream()
                .flatMap(Collection::stream)
                .collect(Collectors.toCollection(LinkedHashSet::new)));
        // Needs the two-argument constructor; with deviceModel null this throws
        // NullPointerException.
        deviceModel.setColumns(customColList.toArray(new MgrColumn[]{}));

        // show the columns of every device model present in the network
        HashSet<String> uniqueDeviceModelNames = new HashSet<>();
        uniqueDeviceModelNames.addAll(hwDeviceModelNamesInNetwork);
        for (String uniqueDeviceModelName: uniqueDeviceModelNames){
            showColsForDeviceModel(uniqueDeviceModelName, deviceModel);
        }
        return new ArrayList<>(customColumns.values().stream()
                .flatMap(Collection::stream)
                .collect(Collectors.toCollection(LinkedHashSet::new)));
    }

    /**
     * Finds the device model that supports the given device model name and, if found, unhides the
     * custom columns of that device model.
     */
    public void showColsForDeviceModel(String deviceModelName, IHonSpecificDeviceModel specificDeviceModel) {

        // get specific columns for this device model
        Optional<BIHonDeviceModel> deviceModelOptional = customColumns.keySet().stream()
                .filter(honModel -> honModel.getSupportedModels().contains(deviceModelName))
                .findFirst();

        if (deviceModelOptional.isPresent()) {
            List<MgrColumn> cols = customColumns.get(deviceModelOptional.get());
            List<HonColumn> honCols = honeywellColumns.get(deviceModelOptional.get());
            if (null != cols) {
                // set the unhidden columns on the table matching the honeywell columns for this model
                for (MgrColumn col : cols) {
                    for (HonColumn honCol : honCols) {
                        // Only hidden columns are changed: each one takes the flags of the first
                        // Honeywell column with the same display name.
                        if (honCol.getDisplayName().equals(col.getDisplayName()) && col.isUnseen()) {
                            col.setFlags(honCol.getFlags());
                            break;
                        }
                    }
                }
            }
            // Called whenever a model matched, even when nothing was changed.
            specificDeviceModel.columnsModified();
        }
    }

    /**
     * Hide all honeywell custom columns from the device manager (whether those columns are supported by found devices or not).
     * <p>
     * Columns are unhidden again by showColsForDeviceModel.
     */
    private void hideCustomCols(Map<BIHonDeviceModel, List<MgrColumn>> customColumns) {
        customColumns.values()
                .stream()
                .flatMap(cols -> cols.stream())
                .forEach(col -> col.setHidden());
    }

    protected HonDeviceCache getHoneywellDeviceCache() {
        return deviceCache;
    }

    /**
     * Swaps supported device types to the front of the given MgrTypeInfos and returns the same array
     */
    public MgrTypeInfo[] getNewTypes(MgrTypeInfo[] superMgrTypes) {
        List<TypeInfo> deviceTypes = getHoneywellDeviceCache().getHoneywellDeviceTypes();
        List<MgrTypeInfo> mgrDeviceTypes = deviceTypes.stream()
                .map(t -> MgrTypeInfo.make(t))
                .collect(Collectors.toList());

        // The array is changed in place; each later index equal to a Honeywell type swaps with
        // slot 0. For example, [X,H1,Y,H2] becomes [H1,X,Y,H2] and then [H2,X,Y,H1], so the last
        // match ends up first.
        for (int i = 0; i < superMgrTypes.length; i++)
            for (MgrTypeInfo hwDeviceTypeInfo : mgrDeviceTypes) {
                // Index 0 is skipped because it is the slot that receives matches.
                if (i == 0) {
                    continue;
                }
                if (superMgrTypes[i].equals(hwDeviceTypeInfo)) {
                    MgrTypeInfo mgr0 = superMgrTypes[0];
                    superMgrTypes[0] = superMgrTypes[i];
                    superMgrTypes[i] = mgr0;
                    break;
                }
            }
        return superMgrTypes;
    }
}
