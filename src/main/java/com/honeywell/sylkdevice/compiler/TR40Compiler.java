/*
 * Builds the configuration image of a TR40 Sylk device. compile checks the device type, then fills
 * a BSylkDeviceStore with three file stores and their tables in a fixed order. createFileStores
 * must run first, because most later steps fetch a file store and a table from the store by slot
 * name and cast them. The sensor config and offset tables get three placeholder rows, which
 * addSensorParameters then overwrites for each temperature, humidity or CO2 parameter. Send-table
 * rows and host send-table entries are added for each such parameter from one BGroupIDGenerator,
 * and protected hooks let subclasses change the parameter source, the fixed-PVID rows and the
 * sensor offsets.
 */
package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR40SylkDevice;
import com.honeywell.sylkdevice.BTR4XSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BHardwareTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.compiler.stores.tr4x.BTR4XTable_1_3_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr4x.BTR4XTable_1_4_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr4x.BTR4XTable_1_5_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr4x.BTR4XTable_2_0_Entry;
import com.honeywell.sylkdevice.configuration.BCO2Param;
import com.honeywell.sylkdevice.configuration.BHumidityParam;
import com.honeywell.sylkdevice.configuration.BSylkOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BSylkSensorParam;
import com.honeywell.sylkdevice.configuration.BTR4XHumidityParamAdditionalConfig;
import com.honeywell.sylkdevice.configuration.BTR4XTempParamAdditionalConfig;
import com.honeywell.sylkdevice.configuration.BTemperatureParam;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BParameterTempUnitsEnum;
import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.baja.sys.BEnum;
import javax.baja.sys.BInteger;

public class TR40Compiler
    extends SylkDeviceFWDownloadSupportCompiler
{
    // Slot names and lexicon keys, stored XOR-encoded and decoded once at class load.
    private static final String[] STRINGS;

    /**
     * Runs once at class load, so every later use of STRINGS reads a name that is already decoded
     * and interned.
     */
    static
    {
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", ""
        };
        // The decoded array keeps the length and index order of the encoded one, so STRINGS[n] is
        // the decoded form of entry n.
        STRINGS = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++)
        {
            STRINGS[i] = decode(encoded[i]);
        }
    }

    /**
     * Each character is XORed with one of five keys, chosen by its position modulo 5: positions 0,
     * 5 and 10 use the first key, positions 1, 6 and 11 the second, and so on. Because XOR is its
     * own inverse, running the same cycle again would give back the input. The result is interned,
     * so equal names share one String instance.
     */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 31;
                    break;
                default:
                    key = 20;
                    break;
            }
            // All five keys are below 256, so only the low byte of each character changes and the
            // cast back to char loses nothing.
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Returns null without building anything when the device is not a BTR40SylkDevice, after
     * logging a severe message that carries the device model's tag. Otherwise the steps run in a
     * fixed order. File stores come first, since later steps look them up. The placeholder sensor
     * config and offset rows come before addSensorParameters, which reads those rows back. Both
     * send-table passes run before addGroupTable, and file lengths and offsets are computed last.
     */
    @Override
    public BSylkDeviceStore compile(BISylkContainer sylkNetworkContainer, BSylkDevice sylkDevice)
    {
        // One generator, constructed with 50, is passed to every step that adds send-table rows
        // and to addGroupTable, so all of them work from the same generator state.
        final BGroupIDGenerator groupIDGen = new BGroupIDGenerator(50);
        BSylkDeviceStore sylkDeviceStore = null;
        if (!(sylkDevice instanceof BTR40SylkDevice))
        {
            SylkDeviceLogger.getLogger().log(Level.SEVERE,
                SylkDeviceLexicon.getLexicon().getText(STRINGS[23],
                    new String[] {sylkDevice.getModel().getTag()}));
            return sylkDeviceStore;
        }
        BTR40SylkDevice tr40Device = (BTR40SylkDevice)sylkDevice;
        // The parameters are read once, and the same list feeds both addSensorParameters and the
        // dynamic send-table pass, so both passes see the same order.
        List<BSylkParam> sylkDeviceParams = getSylkParams(sylkNetworkContainer, sylkDevice);
        sylkDeviceStore = new BSylkDeviceStore();
        createFileStores(sylkDeviceStore, tr40Device);
        addSensorConfig(sylkDeviceStore);
        addSensorOffset(sylkDeviceStore);
        addSensorParameters(groupIDGen, sylkDeviceStore, sylkDeviceParams, sylkNetworkContainer, sylkDevice);
        addUnitItemsTable(sylkDeviceStore);
        updateSendTableForSylkDynamicParams(sylkNetworkContainer, sylkDevice, groupIDGen, sylkDeviceStore, sylkDeviceParams);
        updateSendTableForFirmwareFixedPVIDs(sylkNetworkContainer, sylkDevice, groupIDGen, sylkDeviceStore);
        addGroupTable(groupIDGen, sylkNetworkContainer, sylkDeviceStore);
        // Runs last so that the lengths and offsets cover every row added above.
        updateFilesLengthAndOffsets(sylkDeviceStore);
        return sylkDeviceStore;
    }
    
    /**
     * Overridable source of the parameter list; in this class it asks the device for its params
     * within the given container.
     */
    protected List<BSylkParam> getSylkParams(BISylkContainer sylkNetworkContainer, BSylkDevice sylkDevice)
    {
        return sylkDevice.getSylkParams(sylkNetworkContainer);
    }
    
    /**
     * Does nothing in this class. compile calls it after the dynamic-param send rows and before
     * the group table, so an override can add further rows there using the same group id
     * generator.
     */
    protected void updateSendTableForFirmwareFixedPVIDs(BISylkContainer sylkContainer, BSylkDevice sylkDevice, BGroupIDGenerator groupIDGen, BSylkDeviceStore sylkDeviceStore)
    {
    }
    
    /**
     * For each temperature, humidity and CO2 parameter, adds one row to the send table with last
     * argument 2 and registers the matching pair with the container's host send table. Other
     * parameter types are skipped. These rows are separate from the rows addSensorParameters adds
     * with last argument 0.
     */
    protected void updateSendTableForSylkDynamicParams(BISylkContainer sylkNetworkContainer, BSylkDevice sylkDevice, BGroupIDGenerator groupIDGen, BSylkDeviceStore sylkDeviceStore, List<BSylkParam> sylkDeviceParams)
    {
        BSylkDeviceFileStore fileStore = (BSylkDeviceFileStore)sylkDeviceStore.get(STRINGS[21]);
        BSylkDeviceFileData fileData = fileStore.getFileData();
        BSylkDeviceTableData sendTable = (BSylkDeviceTableData)fileData.get(STRINGS[22]);
        for (BSylkParam param: sylkDeviceParams)
        {
            if (param instanceof BTemperatureParam)
            {
                BTemperatureParam tempParam = (BTemperatureParam)param;
                // Temperature and humidity use the PVIDs that their TR4X additional config returns
                // for the key defaultSensorOffsetValue, not the OUT PVIDs that addSensorParameters
                // uses.
                addRowToSendTable(groupIDGen, sendTable, tempParam.getTR4XConfig().getSylkPVID(BTR4XTempParamAdditionalConfig.defaultSensorOffsetValue), 
                    tempParam.getTR4XConfig().getHostPVID(BTR4XTempParamAdditionalConfig.defaultSensorOffsetValue), 2);
                // With custom send intervals enabled, the host entry is registered with the cov
                // interval enum and 0.0; otherwise the overload taking 2 is used. This call takes
                // the host PVID before the Sylk PVID, the reverse of the argument order in
                // addRowToSendTable.
                if (sylkNetworkContainer.isCustomDefinedSendIntervalEnabled())
                {
                    sylkNetworkContainer.addEntryToHostSendTable(sylkDevice.getAddress().getOrdinal(), tempParam.getTR4XConfig().getHostPVID(BTR4XTempParamAdditionalConfig.defaultSensorOffsetValue), tempParam.getTR4XConfig().getSylkPVID(BTR4XTempParamAdditionalConfig.defaultSensorOffsetValue), BParamSendIntervalEnum.cov, 0.0);
                }
                else
                {
                    sylkNetworkContainer.addEntryToHostSendTable(sylkDevice.getAddress().getOrdinal(), tempParam.getTR4XConfig().getHostPVID(BTR4XTempParamAdditionalConfig.defaultSensorOffsetValue), tempParam.getTR4XConfig().getSylkPVID(BTR4XTempParamAdditionalConfig.defaultSensorOffsetValue), 2);
                }
            }
            // Humidity mirrors the temperature branch, using the humidity TR4X config's PVIDs and
            // the same choice of host entry form.
            if (param instanceof BHumidityParam)
            {
                BHumidityParam humParam = (BHumidityParam)param;
                addRowToSendTable(groupIDGen, sendTable, humParam.getTR4XConfig().getSylkPVID(BTR4XHumidityParamAdditionalConfig.defaultSensorOffsetValue), 
                    humParam.getTR4XConfig().getHostPVID(BTR4XHumidityParamAdditionalConfig.defaultSensorOffsetValue), 2);
                if (sylkNetworkContainer.isCustomDefinedSendIntervalEnabled())
                {
                    sylkNetworkContainer.addEntryToHostSendTable(sylkDevice.getAddress().getOrdinal(), humParam.getTR4XConfig().getHostPVID(BTR4XHumidityParamAdditionalConfig.defaultSensorOffsetValue), humParam.getTR4XConfig().getSylkPVID(BTR4XHumidityParamAdditionalConfig.defaultSensorOffsetValue), BParamSendIntervalEnum.cov, 0.0);
                }
                else
                {
                    sylkNetworkContainer.addEntryToHostSendTable(sylkDevice.getAddress().getOrdinal(), humParam.getTR4XConfig().getHostPVID(BTR4XHumidityParamAdditionalConfig.defaultSensorOffsetValue), humParam.getTR4XConfig().getSylkPVID(BTR4XHumidityParamAdditionalConfig.defaultSensorOffsetValue), 2);
                }
            }
            // The CO2 branch reads no TR4X config; its rows use the parameter's OUT PVIDs through
            // addCo2SendEntries.
            if (param instanceof BCO2Param)
            {
                addCo2SendEntries(sylkNetworkContainer, sylkDevice, groupIDGen, sendTable, param);
            }
        }
    }
    
    /**
     * Uses the same two-step registration as the temperature and humidity branches, but keyed by
     * BSylkOutputParam.OUT. It adds one send-table row with last argument 2, then one host
     * send-table entry whose form depends on isCustomDefinedSendIntervalEnabled.
     */
    private void addCo2SendEntries(BISylkContainer sylkNetworkContainer, BSylkDevice sylkDevice, final BGroupIDGenerator groupIDGen, BSylkDeviceTableData sendTable, BSylkParam param)
    {
        addRowToSendTable(groupIDGen, sendTable, param.getSylkPVID(BSylkOutputParam.OUT), param.getHostPVID(BSylkOutputParam.OUT), 2);
        if (sylkNetworkContainer.isCustomDefinedSendIntervalEnabled())
        {
            sylkNetworkContainer.addEntryToHostSendTable(sylkDevice.getAddress().getOrdinal(), param.getHostPVID(BSylkOutputParam.OUT), param.getSylkPVID(BSylkOutputParam.OUT), BParamSendIntervalEnum.cov, 0.0);
        }
        else
        {
            sylkNetworkContainer.addEntryToHostSendTable(sylkDevice.getAddress().getOrdinal(), param.getHostPVID(BSylkOutputParam.OUT), param.getSylkPVID(BSylkOutputParam.OUT), 2);
        }
    }
    
    /**
     * Pre-fills the sensor config table with three rows, suffixed 0, 1 and 2, each with parameter
     * id 4095. The rows must exist before addSensorParameters fetches and casts them, and a row it
     * does not overwrite keeps 4095.
     */
    protected void addSensorConfig(BSylkDeviceStore sylkDeviceStore)
    {
        BSylkDeviceFileStore configFileStore = (BSylkDeviceFileStore)sylkDeviceStore.get(STRINGS[24]);
        BSylkDeviceFileData configFileData = configFileStore.getFileData();
        BSylkDeviceTableData sensorConfigTable = (BSylkDeviceTableData)configFileData.get(STRINGS[25]);
        for (int i = 0; i < 3; i++)
        {
            BTR4XTable_1_5_Entry sensorConfigEntry = new BTR4XTable_1_5_Entry();
            sensorConfigEntry.setParameterId(4095);
            sensorConfigTable.add(STRINGS[26] + i, sensorConfigEntry);
        }
    }
    
    /**
     * Pre-fills the sensor offset table with three rows, suffixed 0 to 2, each with offset 0.0f,
     * for the same reason; a row that is not overwritten later keeps 0.0f.
     */
    protected void addSensorOffset(BSylkDeviceStore sylkDeviceStore)
    {
        BSylkDeviceFileStore offsetFileStore = (BSylkDeviceFileStore)sylkDeviceStore.get(STRINGS[30]);
        BSylkDeviceFileData offsetFileData = offsetFileStore.getFileData();
        BSylkDeviceTableData sensorOffsetTable = (BSylkDeviceTableData)offsetFileData.get(STRINGS[31]);
        for (int i = 0; i < 3; i++)
        {
            BTR4XTable_2_0_Entry sensorOffsetEntry = new BTR4XTable_2_0_Entry();
            sensorOffsetEntry.setSensorOffset(0.0f);
            sensorOffsetTable.add(STRINGS[29] + i, sensorOffsetEntry);
        }
    }
    
    /**
     * Makes one parameter-table row for each temperature, humidity or CO2 parameter and adds a
     * send-table row with last argument 0 for its OUT PVIDs. It also writes the parameter's index
     * and offset into the fixed sensor config and offset rows for its kind. Other parameter types
     * add nothing. The config and offset rows must already exist, which is why compile runs
     * addSensorConfig and addSensorOffset first.
     */
    protected void addSensorParameters(BGroupIDGenerator groupIDGen, BSylkDeviceStore store, List<BSylkParam> params, BISylkContainer sylkNetworkContainer, BSylkDevice sylkDevice)
    {
        BSylkDeviceFileStore sendFileStore = (BSylkDeviceFileStore)store.get(STRINGS[35]);
        BSylkDeviceFileData sendFileData = sendFileStore.getFileData();
        BSylkDeviceTableData sendTable = (BSylkDeviceTableData)sendFileData.get(STRINGS[45]);
        BSylkDeviceFileStore paramFileStore = (BSylkDeviceFileStore)store.get(STRINGS[34]);
        BSylkDeviceFileData paramFileData = paramFileStore.getFileData();
        BSylkDeviceTableData paramTable = (BSylkDeviceTableData)paramFileData.get(STRINGS[40]);
        BSylkDeviceFileStore configFileStore = (BSylkDeviceFileStore)store.get(STRINGS[37]);
        BSylkDeviceFileData configFileData = configFileStore.getFileData();
        BSylkDeviceTableData sensorConfigTable = (BSylkDeviceTableData)configFileData.get(STRINGS[39]);
        BSylkDeviceFileStore offsetFileStore = (BSylkDeviceFileStore)store.get(STRINGS[41]);
        BSylkDeviceFileData offsetFileData = offsetFileStore.getFileData();
        BSylkDeviceTableData sensorOffsetTable = (BSylkDeviceTableData)offsetFileData.get(STRINGS[42]);
        // Counts only parameters that produced a row. Before the increment it is the 0-based id
        // written into the sensor config row; after the increment it is the 1-based suffix of the
        // parameter-table row name.
        int paramCount = 0;
        Iterator<BSylkParam> paramsIter = params.iterator();
        while (paramsIter.hasNext())
        {
            BSylkParam param = paramsIter.next();
            // Built before the type checks; it is discarded unless one of the branches sets
            // paramAdded.
            BTR4XTable_1_3_Entry paramEntry = new BTR4XTable_1_3_Entry();
            boolean paramAdded = false;
            if (param instanceof BTemperatureParam)
            {
                paramAdded = true;
                BTemperatureParam tempParam = (BTemperatureParam)param;
                int pvid = tempParam.getSylkPVID(BSylkOutputParam.OUT);
                paramEntry.setPvid(pvid);
                addRowToSendTable(groupIDGen, sendTable, pvid, tempParam.getHostPVID(BSylkOutputParam.OUT), 0);
                // Fahrenheit gets unit index 0 and any other temperature unit gets 1, while
                // humidity uses 3 and CO2 uses 2. This is the same 0 to 3 range as the four rows
                // addUnitItemsTable creates.
                if (tempParam.getTemperatureUnit().equals(BParameterTempUnitsEnum.fahrenheit))
                {
                    paramEntry.setSylkUnitIndex(0);
                }
                else
                {
                    paramEntry.setSylkUnitIndex(1);
                }
                // Each kind reads one fixed row name, so a second parameter of the same kind
                // writes the same config and offset rows again, and the later parameter's values
                // remain.
                BTR4XTable_1_5_Entry sensorConfigEntry = (BTR4XTable_1_5_Entry)sensorConfigTable.get(STRINGS[44]);
                sensorConfigEntry.setParameterId(paramCount);
                BTR4XTable_2_0_Entry sensorOffsetEntry = (BTR4XTable_2_0_Entry)sensorOffsetTable.get(STRINGS[32]);
                sensorOffsetEntry.setSensorOffset(getOffsetValue(tempParam));
                paramCount++;
            }
            if (param instanceof BHumidityParam)
            {
                paramAdded = true;
                BHumidityParam humParam = (BHumidityParam)param;
                int pvid = humParam.getSylkPVID(BSylkOutputParam.OUT);
                paramEntry.setPvid(pvid);
                addRowToSendTable(groupIDGen, sendTable, pvid, humParam.getHostPVID(BSylkOutputParam.OUT), 0);
                paramEntry.setSylkUnitIndex(3);
                BTR4XTable_1_5_Entry sensorConfigEntry = (BTR4XTable_1_5_Entry)sensorConfigTable.get(STRINGS[33]);
                sensorConfigEntry.setParameterId(paramCount);
                BTR4XTable_2_0_Entry sensorOffsetEntry = (BTR4XTable_2_0_Entry)sensorOffsetTable.get(STRINGS[46]);
                sensorOffsetEntry.setSensorOffset(getOffsetValue(humParam));
                paramCount++;
            }
            if (param instanceof BCO2Param)
            {
                paramAdded = true;
                BCO2Param co2Param = (BCO2Param)param;
                int co2Pvid = co2Param.getSylkPVID(BSylkOutputParam.OUT);
                paramEntry.setPvid(co2Pvid);
                addRowToSendTable(groupIDGen, sendTable, co2Pvid, co2Param.getHostPVID(BSylkOutputParam.OUT), 0);
                paramEntry.setSylkUnitIndex(2);
                BTR4XTable_1_5_Entry sensorConfigEntry = (BTR4XTable_1_5_Entry)sensorConfigTable.get(STRINGS[38]);
                sensorConfigEntry.setParameterId(paramCount);
                BTR4XTable_2_0_Entry sensorOffsetEntry = (BTR4XTable_2_0_Entry)sensorOffsetTable.get(STRINGS[36]);
                sensorOffsetEntry.setSensorOffset(getOffsetValue(co2Param));
                paramCount++;
            }
            if (paramAdded)
            {
                // paramCount has already been incremented here. For a list of a temperature
                // parameter then a CO2 parameter, the temperature row gets suffix 1 and parameter
                // id 0, and the CO2 row gets suffix 2 and parameter id 1.
                paramTable.add(STRINGS[43] + paramCount, paramEntry);
            }
        }
    }
    
    /**
     * Offset hook: temperature and humidity take the default offset from their TR4X config, while
     * CO2 and any other sensor param get 0.0f. Subclasses can override it to supply other offsets.
     */
    protected float getOffsetValue(BSylkSensorParam param)
    {
        if (param instanceof BTemperatureParam)
        {
            return ((BTemperatureParam)param).getTR4XConfig().getDefaultSensorOffsetValue();
        }
        if (param instanceof BHumidityParam)
        {
            return ((BHumidityParam)param).getTR4XConfig().getDefaultSensorOffsetValue();
        }
        return 0.0f;
    }
    
    /**
     * Writes four unit-item rows named with suffixes 0 to 3, and the switch gives each index its
     * own span and limit values. For example, index 2 gets span 0 to 2500 and limits 0 to 9999.
     */
    protected void addUnitItemsTable(BSylkDeviceStore store)
    {
        BSylkDeviceFileStore unitFileStore = (BSylkDeviceFileStore)store.get(STRINGS[19]);
        BSylkDeviceFileData unitFileData = unitFileStore.getFileData();
        BSylkDeviceTableData unitItemsTable = (BSylkDeviceTableData)unitFileData.get(STRINGS[20]);
        for (int i = 0; i < 4; i++)
        {
            switch (i)
            {
                case 0:
                    addUnitItem(unitItemsTable, i, 32, 212, -40, 149);
                    break;
                case 1:
                    addUnitItem(unitItemsTable, i, 0, 100, -40, 65);
                    break;
                case 2:
                    addUnitItem(unitItemsTable, i, 0, 2500, 0, 9999);
                    break;
                case 3:
                    addUnitItem(unitItemsTable, i, 0, 100, 1, 100);
                    break;
            }
        }
    }
    
    /**
     * The span bounds go to low and high and the limit bounds to lowLimit and highLimit. The row
     * name is the shared prefix plus entryNumber, so reusing a number would reuse a name.
     */
    protected void addUnitItem(BSylkDeviceTableData table, int entryNumber, float lowSpan, float highSpan, float lowLimit, float highLimit)
    {
        BTR4XTable_1_4_Entry unitItem = new BTR4XTable_1_4_Entry();
        unitItem.setLow(lowSpan);
        unitItem.setHigh(highSpan);
        unitItem.setLowLimit(lowLimit);
        unitItem.setHighLimit(highLimit);
        table.add(STRINGS[4] + entryNumber, unitItem);
    }
    
    /**
     * Accepts any BTR4XSylkDevice, although compile passes a TR40 device. Each file store pairs a
     * descriptor carrying the device address with its data. The device descriptor is set first,
     * then the stores are added as files 0, 1 and 2.
     */
    protected void createFileStores(BSylkDeviceStore sylkDeviceStore, BTR4XSylkDevice device)
    {
        int address = device.getAddress().getOrdinal();
        BEnum model = device.getModel();
        BSylkDeviceFileStore file0Store = new BSylkDeviceFileStore();
        file0Store.setFileDescriptor(createFile0Descriptor(address));
        file0Store.setFileData(createFile0Data(model));
        BSylkDeviceFileStore file1Store = new BSylkDeviceFileStore();
        file1Store.setFileDescriptor(createFile1Descriptor(address));
        file1Store.setFileData(createFile1Data());
        BSylkDeviceFileStore file2Store = new BSylkDeviceFileStore();
        file2Store.setFileDescriptor(createFile2Descriptor(address));
        file2Store.setFileData(createFile2Data());
        sylkDeviceStore.setSylkDeviceDescriptor(createDeviceDescriptor(address));
        sylkDeviceStore.add(STRINGS[48], file0Store);
        sylkDeviceStore.add(STRINGS[49], file1Store);
        sylkDeviceStore.add(STRINGS[47], file2Store);
    }
    
    /**
     * Marks the device enabled and not optional, with type major 14 and minor 10. createFile0Data
     * writes the same pair into the hardware entry, so the two must change together.
     */
    private BSylkDeviceDescriptor createDeviceDescriptor(int address)
    {
        BSylkDeviceDescriptor sylkDeviceDescriptor = new BSylkDeviceDescriptor();
        sylkDeviceDescriptor.setDeviceDisable(0);
        sylkDeviceDescriptor.setIsOptional(0);
        sylkDeviceDescriptor.setDeviceAddress(address);
        sylkDeviceDescriptor.setDeviceTypeMajor(14);
        sylkDeviceDescriptor.setDeviceTypeMinor(10);
        return sylkDeviceDescriptor;
    }
    
    /**
     * File 2 holds three u16 fields, all starting at 0, and one table that starts empty.
     */
    private BSylkDeviceFileData createFile2Data()
    {
        BSylkDeviceFileData file2Data = new BSylkDeviceFileData();
        file2Data.add(STRINGS[1], BInteger.make(0), 0, 
            CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
        file2Data.add(STRINGS[0], BInteger.make(0), 0, 
            CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
        file2Data.add(STRINGS[3], BInteger.make(0), 0, 
            CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
        file2Data.add(STRINGS[2], new BSylkDeviceTableData());
        return file2Data;
    }
    
    /**
     * File 1 holds eight u16 fields starting at 0 and six tables that start empty.
     */
    private BSylkDeviceFileData createFile1Data()
    {
        BSylkDeviceFileData file1Data = new BSylkDeviceFileData();
        file1Data.add(STRINGS[16], BInteger.make(0), 0, 
            CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
        file1Data.add(STRINGS[18], BInteger.make(0), 0, 
            CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
        file1Data.add(STRINGS[9], BInteger.make(0), 0, 
            CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
        file1Data.add(STRINGS[12], BInteger.make(0), 0, 
            CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
        file1Data.add(STRINGS[17], BInteger.make(0), 0, 
            CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
        file1Data.add(STRINGS[5], BInteger.make(0), 0, 
            CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
        file1Data.add(STRINGS[7], BInteger.make(0), 0, 
            CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
        file1Data.add(STRINGS[10], BInteger.make(0), 0, 
            CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
        file1Data.add(STRINGS[11], new BSylkDeviceTableData());
        file1Data.add(STRINGS[8], new BSylkDeviceTableData());
        file1Data.add(STRINGS[14], new BSylkDeviceTableData());
        file1Data.add(STRINGS[6], new BSylkDeviceTableData());
        file1Data.add(STRINGS[15], new BSylkDeviceTableData());
        file1Data.add(STRINGS[13], new BSylkDeviceTableData());
        return file1Data;
    }
    
    /**
     * Builds file 0 as one hardware table with a single entry. The model maps to a model number:
     * tr40 to 1, tr40h to 2, tr40co2 to 3, tr40hco2 to 4, and any other model to 0. Each check
     * tests exact equality, so their order does not change the result.
     */
    protected BSylkDeviceFileData createFile0Data(BEnum model)
    {
        BSylkDeviceFileData file0Data = new BSylkDeviceFileData();
        BHardwareTableEntry hwEntry = new BHardwareTableEntry();
        hwEntry.setDeviceTypeMajor(14);
        int modelType = 0;
        if (model.equals(BSylkDeviceTypeEnum.tr40hco2))
        {
            modelType = 4;
        }
        else if (model.equals(BSylkDeviceTypeEnum.tr40h))
        {
            modelType = 2;
        }
        else if (model.equals(BSylkDeviceTypeEnum.tr40co2))
        {
            modelType = 3;
        }
        else if (model.equals(BSylkDeviceTypeEnum.tr40))
        {
            modelType = 1;
        }
        hwEntry.setModelNumber(modelType);
        hwEntry.setDeviceTypeMinor(10);
        BSylkDeviceTableData hardwareTable = new BSylkDeviceTableData();
        hardwareTable.add(STRINGS[27], hwEntry);
        file0Data.add(STRINGS[28], hardwareTable);
        return file0Data;
    }
    
    /**
     * File 2 is polled every 30 seconds and flagged neither read-only nor write-only.
     */
    private BSylkDeviceFileDescriptor createFile2Descriptor(int address)
    {
        BSylkDeviceFileDescriptor file2Desc = new BSylkDeviceFileDescriptor();
        file2Desc.setDeviceAddress(address);
        file2Desc.setInterval(POLL_INTERVAL_30_SEC);
        file2Desc.setFileId(FILE_ID_2);
        file2Desc.setReadOnly(0);
        file2Desc.setWriteOnly(0);
        return file2Desc;
    }
    
    /**
     * File 1 is polled every 30 seconds and flagged write-only.
     */
    private BSylkDeviceFileDescriptor createFile1Descriptor(int address)
    {
        BSylkDeviceFileDescriptor file1Desc = new BSylkDeviceFileDescriptor();
        file1Desc.setDeviceAddress(address);
        file1Desc.setInterval(POLL_INTERVAL_30_SEC);
        file1Desc.setFileId(FILE_ID_1);
        file1Desc.setReadOnly(0);
        file1Desc.setWriteOnly(1);
        return file1Desc;
    }
    
    /**
     * File 0, which holds the hardware table, is polled every 60 seconds and flagged read-only.
     */
    private BSylkDeviceFileDescriptor createFile0Descriptor(int address)
    {
        BSylkDeviceFileDescriptor file0Desc = new BSylkDeviceFileDescriptor();
        file0Desc.setDeviceAddress(address);
        file0Desc.setInterval(POLL_INTERVAL_60_SEC);
        file0Desc.setFileId(FILE_ID_0);
        file0Desc.setReadOnly(1);
        file0Desc.setWriteOnly(0);
        return file0Desc;
    }
}
