/*
 * Builds the configuration store for TR50 sensor devices by extending the TR40 compiler with extra
 * tables, parameters and send-table rows. compile runs the inherited compilation first. It then
 * appends alarm-limit rows and a display entry chosen by device variant, and finally recomputes
 * the count, offsets and length values of one file's data. The overridden protected steps add TR50
 * rows for PM1, PM2.5, PM10, TVOC and air quality index parameters, plus dynamic boundary,
 * deadband, delay and offset send entries, unit items, placeholder sensor config and offset rows,
 * fixed firmware PVIDs and hardware identification. Store, file and table lookups go by the names
 * held in STRINGS, which is filled once in the static initializer. COV entries are tied to the
 * send row counted just before them, so each addCovEntry call must directly follow the
 * addRowToSendTable it refers to.
 */
package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.BISylkComponentWrapper;
import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR4XSylkDevice;
import com.honeywell.sylkdevice.BTR50SylkDevice3D;
import com.honeywell.sylkdevice.BTR50SylkDevice3N;
import com.honeywell.sylkdevice.BTR50SylkDevice5D;
import com.honeywell.sylkdevice.compiler.stores.BHardwareTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkCOVTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.compiler.stores.tr4x.BTR4XTable_1_3_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr4x.BTR4XTable_1_5_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr4x.BTR4XTable_2_0_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr5x.BTR5XTable_3_0_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr5x.BTR5XTable_3_1_Entry;
import com.honeywell.sylkdevice.configuration.BAirQualityIndexParam;
import com.honeywell.sylkdevice.configuration.BCO2Param;
import com.honeywell.sylkdevice.configuration.BControllerAlarmParam;
import com.honeywell.sylkdevice.configuration.BHumidityParam;
import com.honeywell.sylkdevice.configuration.BPM10Param;
import com.honeywell.sylkdevice.configuration.BPM1Param;
import com.honeywell.sylkdevice.configuration.BPM25Param;
import com.honeywell.sylkdevice.configuration.BSensorAlarmParam;
import com.honeywell.sylkdevice.configuration.BSensorFailureParam;
import com.honeywell.sylkdevice.configuration.BSylkInputParam;
import com.honeywell.sylkdevice.configuration.BSylkOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BSylkSensorParam;
import com.honeywell.sylkdevice.configuration.BTR5XTempParamAdditionalConfig;
import com.honeywell.sylkdevice.configuration.BTVOCParam;
import com.honeywell.sylkdevice.configuration.BTemperatureParam;
import com.honeywell.sylkdevice.configuration.ISylkAlarmSupport;
import com.honeywell.sylkdevice.configuration.ITr50DynamicOffsetOffsetSupport;
import com.honeywell.sylkdevice.configuration.tr50.BParametersDisplayConfig3D;
import com.honeywell.sylkdevice.configuration.tr50.BParametersDisplayConfig5D;
import com.honeywell.sylkdevice.configuration.tr50.BSmartSensorDeviceConfig;
import com.honeywell.sylkdevice.configuration.tr50.BSmartSensorDeviceConfig3D;
import com.honeywell.sylkdevice.configuration.tr50.BSmartSensorDeviceConfig5D;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;
import com.honeywell.sylkdevice.enums.BTVOCUnitsEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.Iterator;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;

/**
 * Handles the tr50_3N, tr50_3D, tr50_5N and tr50_5D models matched below. compile and
 * populateDeviceTables cast the device to BTR50SylkDevice3N, so any other device type fails with a
 * ClassCastException.
 */
public class TR50Compiler
  extends TR40Compiler
{
  // Slot and table names, decoded when the class is loaded.
  private static final String[] STRINGS;

  /**
   * Runs a small state machine once per class load. Each pass of the outer loop takes the current
   * encoded text, transforms it character by character, interns the result and stores it in the
   * next slot of decoded.
   */
  static
  {
    // Fifty slots: the default branch fills index 0 on the first pass, cases 0 to 48 fill indexes
    // 1 to 49, and the array is published only after the last one.
    String[] decoded = new String[50];
    String[] target = decoded;
    int index = 0;
    String encoded = "";
    // Starts at -1 so that the first finished string goes through the default branch, which writes
    // index 0 and hands over to case 0.
    int nextCase = -1;
    // Each iteration handles one encoded string; continue outer starts the next one with the index
    // and case set by the branch that just ran.
    outer: while (true)
    {
      int currentCase = nextCase;
      // The char array is transformed in place and later turned into the String, so the value
      // stored is the transformed text, not encoded.
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int position = 0;
      int limit = length;
      char[] buffer = chars;
      int phase;
      // Phase 0 transforms the character at position and phase 1 checks whether the whole buffer
      // is done. A one-character input starts straight in phase 0; longer inputs start with the
      // check.
      if (length == 1) {
        phase = 0;
      } else {
        phase = 1;
      }
      while (true)
      {
        if (phase == 0)
        {
          char[] work = buffer;
          int workIndex = position;
          while (true)
          {
            char c = work[workIndex];
            int key;
            // The key repeats every five characters, picked by position % 5, so the characters at
            // positions 2 and 7 use the same key.
            switch (position % 5)
            {
            case 0:
              key = 94;
              break;
            case 1:
              key = 127;
              break;
            case 2:
              key = 94;
              break;
            case 3:
              key = 18;
              break;
            default:
              key = 71;
              break;
            }
            // XOR with the chosen key writes the result back into buffer, which is the array new
            // String(buffer) reads later.
            work[workIndex] = (char)(c ^ key);
            position++;
            // limit is the input length and is nonzero whenever phase 0 runs, so exactly one
            // character is handled before control returns to the completion check.
            if (limit != 0) {
              break;
            }
            work = buffer;
            workIndex = limit;
          }
          phase = 1;
          continue;
        }
        // Every character has been transformed once; build the string and file it under the slot
        // chosen on the previous pass.
        if (limit <= position)
        {
          // Interning makes each name the canonical String instance for its text.
          String value = new String(buffer).intern();
          // Each case writes the slot chosen earlier, then picks the next slot, input and case,
          // forming the chain default, 0, 1, ..., 48.
          switch (currentCase)
          {
          case 0:
            target[index] = value;
            target = decoded;
            index = 2;
            encoded = "";
            nextCase = 1;
            continue outer;
          case 1:
            target[index] = value;
            target = decoded;
            index = 3;
            encoded = "";
            nextCase = 2;
            continue outer;
          case 2:
            target[index] = value;
            target = decoded;
            index = 4;
            encoded = "";
            nextCase = 3;
            continue outer;
          case 3:
            target[index] = value;
            target = decoded;
            index = 5;
            encoded = "";
            nextCase = 4;
            continue outer;
          case 4:
            target[index] = value;
            target = decoded;
            index = 6;
            encoded = "";
            nextCase = 5;
            continue outer;
          case 5:
            target[index] = value;
            target = decoded;
            index = 7;
            encoded = "";
            nextCase = 6;
            continue outer;
          case 6:
            target[index] = value;
            target = decoded;
            index = 8;
            encoded = "";
            nextCase = 7;
            continue outer;
          case 7:
            target[index] = value;
            target = decoded;
            index = 9;
            encoded = "";
            nextCase = 8;
            continue outer;
          case 8:
            target[index] = value;
            target = decoded;
            index = 10;
            encoded = "";
            nextCase = 9;
            continue outer;
          case 9:
            target[index] = value;
            target = decoded;
            index = 11;
            encoded = "";
            nextCase = 10;
            continue outer;
          case 10:
            target[index] = value;
            target = decoded;
            index = 12;
            encoded = "";
            nextCase = 11;
            continue outer;
          case 11:
            target[index] = value;
            target = decoded;
            index = 13;
            encoded = "";
            nextCase = 12;
            continue outer;
          case 12:
            target[index] = value;
            target = decoded;
            index = 14;
            encoded = "";
            nextCase = 13;
            continue outer;
          case 13:
            target[index] = value;
            target = decoded;
            index = 15;
            encoded = "";
            nextCase = 14;
            continue outer;
          case 14:
            target[index] = value;
            target = decoded;
            index = 16;
            encoded = "";
            nextCase = 15;
            continue outer;
          case 15:
            target[index] = value;
            target = decoded;
            index = 17;
            encoded = "";
            nextCase = 16;
            continue outer;
          case 16:
            target[index] = value;
            target = decoded;
            index = 18;
            encoded = "";
            nextCase = 17;
            continue outer;
          case 17:
            target[index] = value;
            target = decoded;
            index = 19;
            encoded = "";
            nextCase = 18;
            continue outer;
          case 18:
            target[index] = value;
            target = decoded;
            index = 20;
            encoded = "";
            nextCase = 19;
            continue outer;
          case 19:
            target[index] = value;
            target = decoded;
            index = 21;
            encoded = "";
            nextCase = 20;
            continue outer;
          case 20:
            target[index] = value;
            target = decoded;
            index = 22;
            encoded = "";
            nextCase = 21;
            continue outer;
          case 21:
            target[index] = value;
            target = decoded;
            index = 23;
            encoded = "";
            nextCase = 22;
            continue outer;
          case 22:
            target[index] = value;
            target = decoded;
            index = 24;
            encoded = "";
            nextCase = 23;
            continue outer;
          case 23:
            target[index] = value;
            target = decoded;
            index = 25;
            encoded = "";
            nextCase = 24;
            continue outer;
          case 24:
            target[index] = value;
            target = decoded;
            index = 26;
            encoded = "";
            nextCase = 25;
            continue outer;
          case 25:
            target[index] = value;
            target = decoded;
            index = 27;
            encoded = "";
            nextCase = 26;
            continue outer;
          case 26:
            target[index] = value;
            target = decoded;
            index = 28;
            encoded = "";
            nextCase = 27;
            continue outer;
          case 27:
            target[index] = value;
            target = decoded;
            index = 29;
            encoded = "";
            nextCase = 28;
            continue outer;
          case 28:
            target[index] = value;
            target = decoded;
            index = 30;
            encoded = "";
            nextCase = 29;
            continue outer;
          case 29:
            target[index] = value;
            target = decoded;
            index = 31;
            encoded = "";
            nextCase = 30;
            continue outer;
          case 30:
            target[index] = value;
            target = decoded;
            index = 32;
            encoded = "";
            nextCase = 31;
            continue outer;
          case 31:
            target[index] = value;
            target = decoded;
            index = 33;
            encoded = "";
            nextCase = 32;
            continue outer;
          case 32:
            target[index] = value;
            target = decoded;
            index = 34;
            encoded = "";
            nextCase = 33;
            continue outer;
          case 33:
            target[index] = value;
            target = decoded;
            index = 35;
            encoded = "";
            nextCase = 34;
            continue outer;
          case 34:
            target[index] = value;
            target = decoded;
            index = 36;
            encoded = "";
            nextCase = 35;
            continue outer;
          case 35:
            target[index] = value;
            target = decoded;
            index = 37;
            encoded = "";
            nextCase = 36;
            continue outer;
          case 36:
            target[index] = value;
            target = decoded;
            index = 38;
            encoded = "";
            nextCase = 37;
            continue outer;
          case 37:
            target[index] = value;
            target = decoded;
            index = 39;
            encoded = "";
            nextCase = 38;
            continue outer;
          case 38:
            target[index] = value;
            target = decoded;
            index = 40;
            encoded = "";
            nextCase = 39;
            continue outer;
          case 39:
            target[index] = value;
            target = decoded;
            index = 41;
            encoded = "";
            nextCase = 40;
            continue outer;
          case 40:
            target[index] = value;
            target = decoded;
            index = 42;
            encoded = "";
            nextCase = 41;
            continue outer;
          case 41:
            target[index] = value;
            target = decoded;
            index = 43;
            encoded = "";
            nextCase = 42;
            continue outer;
          case 42:
            target[index] = value;
            target = decoded;
            index = 44;
            encoded = "";
            nextCase = 43;
            continue outer;
          case 43:
            target[index] = value;
            target = decoded;
            index = 45;
            encoded = "";
            nextCase = 44;
            continue outer;
          case 44:
            target[index] = value;
            target = decoded;
            index = 46;
            encoded = "";
            nextCase = 45;
            continue outer;
          case 45:
            target[index] = value;
            target = decoded;
            index = 47;
            encoded = "";
            nextCase = 46;
            continue outer;
          case 46:
            target[index] = value;
            target = decoded;
            index = 48;
            encoded = "";
            nextCase = 47;
            continue outer;
          case 47:
            target[index] = value;
            target = decoded;
            index = 49;
            encoded = "";
            nextCase = 48;
            continue outer;
          // Final pass: slot 49 is written, and only now is the completed array assigned to
          // STRINGS and the loop left.
          case 48:
            target[index] = value;
            STRINGS = decoded;
            break outer;
          // Reached only on the first pass, because nextCase starts at -1.
          default:
            target[index] = value;
            target = decoded;
            index = 1;
            encoded = "";
            nextCase = 0;
            continue outer;
          }
        }
        phase = 0;
      }
    }
  }

  /**
   * Order matters: the inherited compile builds the base store, the alarm and display tables are
   * filled next, and lengths are recomputed last so that they measure every entry added before
   * them.
   */
  @Override
  public BSylkDeviceStore compile(BISylkContainer container, BSylkDevice device)
  {
    BSylkDeviceStore store = super.compile(container, device);
    // Narrowing cast: it holds only for TR50 device types and is required by populateDeviceTables.
    BTR50SylkDevice3N tr50Device = (BTR50SylkDevice3N)device;
    // Calls the device's one-argument getSylkParams, not this class's getSylkParams override,
    // which passes false.
    List params = device.getSylkParams(container);
    
    addAlarmLimitEntries(store, params);
    
    populateDeviceTables(store, tr50Device, params);
    
    // Must stay after every step that adds table entries, because it sums table sizes as they are
    // at that moment.
    updateFileDataLengths(store);
    
    return store;
  }
  
  /**
   * Returns the device's parameter list for the container, using the two-argument form with false
   * as the flag.
   */
  @Override
  public List<BSylkParam> getSylkParams(BISylkContainer container, BSylkDevice device)
  {
    return device.getSylkParams(container, false);
  }
  
  /**
   * Picks one display entry per device. 5D is tested before 3D because a BTR50SylkDevice5D is also
   * a BTR50SylkDevice3D, as the casts in add5DDisplayEntry show. Testing 3D first would send 5D
   * devices down the 3D path.
   */
  private void populateDeviceTables(BSylkDeviceStore store, BTR50SylkDevice3N device, List<BSylkParam> params)
  {
    BSylkDeviceFileStore fileStore = (BSylkDeviceFileStore)store.get(STRINGS[44]);
    BSylkDeviceFileData fileData = fileStore.getFileData();
    BSylkDeviceTableData table = (BSylkDeviceTableData)fileData.get(STRINGS[45]);
    
    if ((device instanceof BTR50SylkDevice5D)) {
      add5DDisplayEntry(device, params, table);
    } else if ((device instanceof BTR50SylkDevice3D)) {
      add3DDisplayEntry(device, params, table);
    } else {
      addBaseDisplayEntry(device, params, table);
    }
  }
  
  /**
   * Used for variants without a 3D or 5D class. The entry carries only alarm detection, LED ring
   * enable, brightness, colour mode and display units, with no LCD fields.
   */
  private void addBaseDisplayEntry(BTR50SylkDevice3N device, List<BSylkParam> params, BSylkDeviceTableData table)
  {
    BSmartSensorDeviceConfig config = device.getDeviceConfiguration();
    BTR5XTable_3_1_Entry entry = new BTR5XTable_3_1_Entry();
    // The entry is added before its fields are set; the setters act on the same object, so the
    // table sees the final values.
    table.add(STRINGS[29], entry);
    // 1 when at least one alarm-capable parameter has its alarm enabled, otherwise 0.
    entry.setLocalDetectionEn(hasAlarmEnabled(params) ? 1 : 0);
    entry.setLedAndLcdEn(config.getRingEnable() ? 1 : 0);
    entry.setLedRingBrightness(config.getLedBrightness());
    // Colour mode is stored as its enum ordinal, so reordering that enum changes the value
    // written.
    entry.setLedRingColorOption(config.getLedColorMode().getOrdinal());
    setDisplayUnits(params, entry);
  }
  
  /**
   * Does nothing when the device configuration is not a BSmartSensorDeviceConfig3D, so no display
   * entry is added for that device.
   */
  private void add3DDisplayEntry(BTR50SylkDevice3N device, List<BSylkParam> params, BSylkDeviceTableData table)
  {
    if ((device.getDeviceConfiguration() instanceof BSmartSensorDeviceConfig3D))
    {
      BSmartSensorDeviceConfig3D config = (BSmartSensorDeviceConfig3D)device.getDeviceConfiguration();
      BTR5XTable_3_1_Entry entry = new BTR5XTable_3_1_Entry();
      table.add(STRINGS[43], entry);
      entry.setLocalDetectionEn(hasAlarmEnabled(params) ? 1 : 0);
      entry.setLedRingBrightness(config.getLedBrightness());
      entry.setLedRingColorOption(config.getLedColorMode().getOrdinal());
      entry.setLedDimBrightness(config.getLedDimBrightness());
      setDisplayUnits(params, entry);
      // The alarm indicator and parameter switch settings are stored as enum ordinals, like the
      // LED colour mode.
      entry.setOutOfRangeSensorFailAlarmIndicatorEn(config.getAlarmIndicatorEnable().getOrdinal());
      entry.setLcdAutoCycleTime(config.getDisplayCycle());
      entry.setLedAndLcdEn(config.getRingEnable() ? 1 : 0);
      entry.setLcdOffTime(config.getTurnOffTime());
      entry.setLcdDimTime(config.getDimTime());
      entry.setLcdBacklightBrightness(config.getLcdBacklightBrightness());
      entry.setLcdDimBrightness(config.getLcdDimBrightness());
      entry.setLcdParameterSwitchAutoEn(config.getParameterSwitch().getOrdinal());
      // The cast is valid because populateDeviceTables sends only BTR50SylkDevice3D instances,
      // which are not 5D, here.
      entry.setSensorReadingDisplayEn(buildDisplayParamMask((BTR50SylkDevice3D)device));
    }
  }
  
  /**
   * Same fields as the 3D entry but read from a BSmartSensorDeviceConfig5D and stored under its
   * own name. Nothing is added when the configuration has another type.
   */
  private void add5DDisplayEntry(BTR50SylkDevice3N device, List<BSylkParam> params, BSylkDeviceTableData table)
  {
    if ((device.getDeviceConfiguration() instanceof BSmartSensorDeviceConfig5D))
    {
      BSmartSensorDeviceConfig5D config = (BSmartSensorDeviceConfig5D)device.getDeviceConfiguration();
      BTR5XTable_3_1_Entry entry = new BTR5XTable_3_1_Entry();
      table.add(STRINGS[42], entry);
      entry.setLocalDetectionEn(hasAlarmEnabled(params) ? 1 : 0);
      entry.setLedRingBrightness(config.getLedBrightness());
      entry.setLedRingColorOption(config.getLedColorMode().getOrdinal());
      entry.setLedDimBrightness(config.getLedDimBrightness());
      setDisplayUnits(params, entry);
      entry.setOutOfRangeSensorFailAlarmIndicatorEn(config.getAlarmIndicatorEnable().getOrdinal());
      entry.setLcdAutoCycleTime(config.getDisplayCycle());
      entry.setLedAndLcdEn(config.getRingEnable() ? 1 : 0);
      entry.setLcdOffTime(config.getTurnOffTime());
      entry.setLcdDimTime(config.getDimTime());
      entry.setLcdBacklightBrightness(config.getLcdBacklightBrightness());
      entry.setLcdDimBrightness(config.getLcdDimBrightness());
      entry.setLcdParameterSwitchAutoEn(config.getParameterSwitch().getOrdinal());
      // For a 5D device the mask can also include the TVOC and PM2.5 bits.
      entry.setSensorReadingDisplayEn(buildDisplayParamMask((BTR50SylkDevice5D)device));
    }
  }
  
  /**
   * Packs display flags into bits: air score 0x1, temperature 0x2, humidity 0x4, CO2 0x8, PM2.5
   * 0x10, TVOC 0x20. A 3D device with CO2 and temperature shown gives 0x8 | 0x2 = 10; a 5D device
   * with all six shown gives 0x3F = 63.
   */
  private static int buildDisplayParamMask(BTR50SylkDevice3D device)
  {
    int mask = 0;
    // The 5D check must come first because 5D devices also pass as 3D; 3D devices can set only the
    // lower four bits.
    if ((device instanceof BTR50SylkDevice5D))
    {
      // Assumes a 5D configuration; add5DDisplayEntry checked this before calling.
      BParametersDisplayConfig5D displayConfig = ((BSmartSensorDeviceConfig5D)device.getDeviceConfiguration()).getParametersDisplayConfig();
      if (displayConfig.getTVOCEnabled()) {
        mask |= 0x20;
      }
      if (displayConfig.getPM25Enabled()) {
        mask |= 0x10;
      }
      if (displayConfig.getCO2Enabled()) {
        mask |= 0x8;
      }
      if (displayConfig.getHumidityEnabled()) {
        mask |= 0x4;
      }
      if (displayConfig.getTemperatureEnabled()) {
        mask |= 0x2;
      }
      if (displayConfig.getAirScoreEnabled()) {
        mask |= 0x1;
      }
    } else {
      // Assumes a 3D configuration, which add3DDisplayEntry checked before calling.
      BParametersDisplayConfig3D displayConfig = ((BSmartSensorDeviceConfig3D)device.getDeviceConfiguration()).getParametersDisplayConfig();
      if (displayConfig.getCO2Enabled()) {
        mask |= 0x8;
      }
      if (displayConfig.getHumidityEnabled()) {
        mask |= 0x4;
      }
      if (displayConfig.getTemperatureEnabled()) {
        mask |= 0x2;
      }
      if (displayConfig.getAirScoreEnabled()) {
        mask |= 0x1;
      }
    }
    return mask;
  }
  
  /**
   * Stops at the first alarm-capable parameter whose alarm is enabled. An empty list, or one with
   * no such parameter, gives false.
   */
  private boolean hasAlarmEnabled(List<BSylkParam> params)
  {
    for (Iterator iterator = params.iterator(); iterator.hasNext();)
    {
      BSylkParam param = (BSylkParam)iterator.next();
      if (((param instanceof ISylkAlarmSupport)) && (((ISylkAlarmSupport)param).isAlarmEnable())) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Copies the temperature and TVOC unit ordinals into the entry. With several parameters of one
   * kind, the last one in the list wins; with none, that unit keeps the entry's default.
   */
  private void setDisplayUnits(List<BSylkParam> params, BTR5XTable_3_1_Entry entry)
  {
    for (Object iterator = params.iterator(); ((Iterator)iterator).hasNext();)
    {
      BSylkParam param = (BSylkParam)((Iterator)iterator).next();
      if ((param instanceof BTemperatureParam))
      {
        BTemperatureParam temperatureParam = (BTemperatureParam)param;
        entry.setTemperatureDisplayUnit(temperatureParam.getTemperatureUnit().getOrdinal());
      }
      else if ((param instanceof BTVOCParam))
      {
        BTVOCParam tvocParam = (BTVOCParam)param;
        entry.setTvocDisplayUnit(tvocParam.getUnit().getOrdinal());
      }
    }
  }
  
  /**
   * Adds one limit row for every parameter that supports alarms, whether or not its alarm is
   * enabled. Rows are named with a running suffix, giving 0, 1, 2, ... in list order.
   */
  private void addAlarmLimitEntries(BSylkDeviceStore store, List<BSylkParam> params)
  {
    BSylkDeviceFileData fileData = ((BSylkDeviceFileStore)store.get(STRINGS[15])).getFileData();
    BSylkDeviceTableData table = (BSylkDeviceTableData)fileData.get(STRINGS[17]);
    int entryIndex = 0;
    
    for (BSylkParam param : params)
    {
      if ((param instanceof ISylkAlarmSupport))
      {
        ISylkAlarmSupport alarmSupport = (ISylkAlarmSupport)param;
        BTR5XTable_3_0_Entry entry = new BTR5XTable_3_0_Entry();
        entry.setIndex(alarmSupport.getSensorIndex());
        // Limits equal to SylkConstants.DEFAULT_VALUE are left unset, so the entry keeps its own
        // default for that field.
        if (alarmSupport.getAlarmHighLimit() != SylkConstants.DEFAULT_VALUE) {
          entry.setHighLimit(alarmSupport.getAlarmHighLimit());
        }
        if (alarmSupport.getAlarmHighHighLimit() != SylkConstants.DEFAULT_VALUE) {
          entry.setHighHighLimit(alarmSupport.getAlarmHighHighLimit());
        }
        // A null limit-enable enum is skipped in the same way rather than read for its ordinal.
        if (alarmSupport.getAlarmLimitEnable() != null) {
          entry.setLimitEnable(alarmSupport.getAlarmLimitEnable().getOrdinal());
        }
        if (alarmSupport.getAlarmTimeDelay() != SylkConstants.DEFAULT_VALUE) {
          entry.setTimeDelay(alarmSupport.getAlarmTimeDelay());
        }
        if (alarmSupport.getAlarmDeadband() != SylkConstants.DEFAULT_VALUE) {
          entry.setDeadBand(alarmSupport.getAlarmDeadband());
        }
        if (alarmSupport.getAlarmLowLimit() != SylkConstants.DEFAULT_VALUE) {
          entry.setLowLimit(alarmSupport.getAlarmLowLimit());
        }
        if (alarmSupport.getAlarmLowLowLimit() != SylkConstants.DEFAULT_VALUE) {
          entry.setLowLowLimit(alarmSupport.getAlarmLowLowLimit());
        }
        // entryIndex counts only alarm-capable parameters, so other parameters between them leave
        // no gaps in the suffixes.
        table.add(STRINGS[16] + entryIndex++, entry);
      }
    }
  }
  
  /**
   * Extends the inherited parameter step. It looks up the send, sensor config, sensor offset and
   * parameter tables, then handles the TR50-only parameter types. The checks use an else-if chain,
   * so each parameter is handled by the first type it matches.
   */
  @Override
  protected void addSensorParameters(BGroupIDGenerator groupIDGenerator, BSylkDeviceStore store, List<BSylkParam> params, BISylkContainer container, BSylkDevice device)
  {
    super.addSensorParameters(groupIDGenerator, store, params, container, device);
    BSylkDeviceFileData sendFileData = ((BSylkDeviceFileStore)store.get(STRINGS[23])).getFileData();
    BSylkDeviceTableData sendTable = (BSylkDeviceTableData)sendFileData.get(STRINGS[18]);
    BSylkDeviceFileData configFileData = ((BSylkDeviceFileStore)store.get(STRINGS[25])).getFileData();
    BSylkDeviceTableData sensorConfigTable = (BSylkDeviceTableData)configFileData.get(STRINGS[26]);
    BSylkDeviceFileData offsetFileData = ((BSylkDeviceFileStore)store.get(STRINGS[22])).getFileData();
    BSylkDeviceTableData sensorOffsetTable = (BSylkDeviceTableData)offsetFileData.get(STRINGS[19]);
    BSylkDeviceFileData paramFileData = ((BSylkDeviceFileStore)store.get(STRINGS[24])).getFileData();
    BSylkDeviceTableData paramTable = (BSylkDeviceTableData)paramFileData.get(STRINGS[21]);
    // Numbering continues from the BTR4XTable_1_3_Entry rows already in the table, for example
    // those left by the superclass call.
    int paramCount = 0;
    BComponent[] paramEntries = paramTable.getChildren(BTR4XTable_1_3_Entry.class);
    if (paramEntries != null) {
      paramCount = paramEntries.length;
    }
    for (Iterator paramsIter = params.iterator(); paramsIter.hasNext();)
    {
      BSylkParam param = (BSylkParam)paramsIter.next();
      BTR4XTable_1_3_Entry paramEntry = new BTR4XTable_1_3_Entry();
      
      boolean paramAdded = false;
      
      if ((param instanceof BPM10Param))
      {
        paramAdded = true;
        // paramCount is passed as the parameter index and then incremented. The row is named after
        // the increment: with 3 existing rows, this entry gets parameterId 3 and is added under
        // suffix 4.
        addPM10Param(sendTable, sensorConfigTable, sensorOffsetTable, paramEntry, (BPM10Param)param, paramCount, groupIDGenerator);paramCount++;
      }
      else if ((param instanceof BPM25Param))
      {
        paramAdded = true;
        addPM25Param(sendTable, sensorConfigTable, sensorOffsetTable, paramEntry, (BPM25Param)param, paramCount, groupIDGenerator);paramCount++;
      }
      else if ((param instanceof BTVOCParam))
      {
        paramAdded = true;
        addTvocParam(sendTable, sensorConfigTable, sensorOffsetTable, paramEntry, (BTVOCParam)param, paramCount, groupIDGenerator);paramCount++;
      }
      else if ((param instanceof BPM1Param))
      {
        paramAdded = true;
        addPM1Param(sendTable, sensorConfigTable, sensorOffsetTable, paramEntry, (BPM1Param)param, paramCount, groupIDGenerator);paramCount++;
      }
      else if ((param instanceof BAirQualityIndexParam))
      {
        paramAdded = true;
        addAQIParam(sendTable, sensorConfigTable, paramEntry, (BAirQualityIndexParam)param, paramCount, groupIDGenerator);paramCount++;
      }
      else if ((param instanceof BSensorAlarmParam))
      {
        // Alarm, failure and controller alarm parameters leave paramAdded false, so they get no
        // parameter-table row, and the entry created above is discarded.
        addSensorAlarmParam(sendTable, (BSensorAlarmParam)param, groupIDGenerator);
      }
      else if ((param instanceof BSensorFailureParam))
      {
        addSensorFailureParam(sendTable, (BSensorFailureParam)param, groupIDGenerator, store, container);
      }
      else if ((param instanceof BControllerAlarmParam))
      {
        // Writes to the container's host send table, not to this device's send table.
        addControllerAlarmParam(container, device, (BControllerAlarmParam)param);
      }
      
      // Only the five measurement types set paramAdded; any other parameter type falls through
      // with no effect here.
      if (paramAdded) {
        paramTable.add(STRINGS[20] + paramCount, paramEntry);
      }
    }
  }
  
  /**
   * Temperature, humidity and CO2 read the offset from their TR5X configuration object; PM10,
   * PM2.5, TVOC and PM1 hold it directly. Any other parameter yields 0.
   */
  @Override
  protected float getOffsetValue(BSylkSensorParam param)
  {
    if ((param instanceof BTemperatureParam)) {
      return ((BTemperatureParam)param).getTR5XConfig().getSensorOffset();
    }
    if ((param instanceof BHumidityParam)) {
      return ((BHumidityParam)param).getTR5XConfig().getSensorOffset();
    }
    if ((param instanceof BCO2Param)) {
      return ((BCO2Param)param).getTR5XConfig().getSensorOffset();
    }
    if ((param instanceof BPM10Param)) {
      return ((BPM10Param)param).getSensorOffset();
    }
    if ((param instanceof BPM25Param)) {
      return ((BPM25Param)param).getSensorOffset();
    }
    if ((param instanceof BTVOCParam)) {
      return ((BTVOCParam)param).getSensorOffset();
    }
    if ((param instanceof BPM1Param)) {
      return ((BPM1Param)param).getSensorOffset();
    }
    return 0.0F;
  }
  
  /**
   * Sets the parameter's PVID and a send row, picks the unit index, and writes this parameter's
   * index and offset into the named sensor config and offset rows. Those rows must already exist
   * in the tables.
   */
  protected void addTvocParam(BSylkDeviceTableData sendTable, BSylkDeviceTableData sensorConfigTable, BSylkDeviceTableData sensorOffsetTable, BTR4XTable_1_3_Entry paramEntry, BTVOCParam tvocParam, int paramIndex, BGroupIDGenerator groupIDGenerator)
  {
    int pvid = tvocParam.getSylkPVID(BSylkOutputParam.OUT);
    paramEntry.setPvid(pvid);
    addRowToSendTable(groupIDGenerator, sendTable, pvid, tvocParam.getHostPVID(BSylkOutputParam.OUT), 0);
    BTVOCUnitsEnum unit = tvocParam.getUnit();
    // Unit index 5 for parts per billion; every other TVOC unit uses 6.
    if (unit.equals(BTVOCUnitsEnum.partsPerBillion))
    {
      paramEntry.setSylkUnitIndex(5);
    }
    else
    {
      paramEntry.setSylkUnitIndex(6);
    }
    
    BTR4XTable_1_5_Entry sensorConfigEntry = (BTR4XTable_1_5_Entry)sensorConfigTable.get(STRINGS[35]);
    // Replaces the 4095 placeholder that addSensorConfig stores with this parameter's index in the
    // parameter table.
    sensorConfigEntry.setParameterId(paramIndex);
    
    BTR4XTable_2_0_Entry sensorOffsetEntry = (BTR4XTable_2_0_Entry)sensorOffsetTable.get(STRINGS[34]);
    sensorOffsetEntry.setSensorOffset(tvocParam.getSensorOffset());
  }
  
  /**
   * Same steps as addTvocParam with unit index 7 and the PM1 config and offset rows.
   */
  protected void addPM1Param(BSylkDeviceTableData sendTable, BSylkDeviceTableData sensorConfigTable, BSylkDeviceTableData sensorOffsetTable, BTR4XTable_1_3_Entry paramEntry, BPM1Param pm1Param, int paramIndex, BGroupIDGenerator groupIDGenerator)
  {
    int pvid = pm1Param.getSylkPVID(BSylkOutputParam.OUT);
    paramEntry.setPvid(pvid);
    addRowToSendTable(groupIDGenerator, sendTable, pvid, pm1Param.getHostPVID(BSylkOutputParam.OUT), 0);
    
    paramEntry.setSylkUnitIndex(7);
    BTR4XTable_1_5_Entry sensorConfigEntry = (BTR4XTable_1_5_Entry)sensorConfigTable.get(STRINGS[40]);
    sensorConfigEntry.setParameterId(paramIndex);
    BTR4XTable_2_0_Entry sensorOffsetEntry = (BTR4XTable_2_0_Entry)sensorOffsetTable.get(STRINGS[41]);
    sensorOffsetEntry.setSensorOffset(pm1Param.getSensorOffset());
  }
  
  /**
   * Same steps with unit index 8 and the PM10 rows.
   */
  protected void addPM10Param(BSylkDeviceTableData sendTable, BSylkDeviceTableData sensorConfigTable, BSylkDeviceTableData sensorOffsetTable, BTR4XTable_1_3_Entry paramEntry, BPM10Param pm10Param, int paramIndex, BGroupIDGenerator groupIDGenerator)
  {
    int pvid = pm10Param.getSylkPVID(BSylkOutputParam.OUT);
    paramEntry.setPvid(pvid);
    addRowToSendTable(groupIDGenerator, sendTable, pvid, pm10Param.getHostPVID(BSylkOutputParam.OUT), 0);
    
    paramEntry.setSylkUnitIndex(8);
    BTR4XTable_1_5_Entry sensorConfigEntry = (BTR4XTable_1_5_Entry)sensorConfigTable.get(STRINGS[8]);
    sensorConfigEntry.setParameterId(paramIndex);
    BTR4XTable_2_0_Entry sensorOffsetEntry = (BTR4XTable_2_0_Entry)sensorOffsetTable.get(STRINGS[9]);
    sensorOffsetEntry.setSensorOffset(pm10Param.getSensorOffset());
  }
  
  /**
   * Same steps with unit index 4 and the PM2.5 rows.
   */
  protected void addPM25Param(BSylkDeviceTableData sendTable, BSylkDeviceTableData sensorConfigTable, BSylkDeviceTableData sensorOffsetTable, BTR4XTable_1_3_Entry paramEntry, BPM25Param pm25Param, int paramIndex, BGroupIDGenerator groupIDGenerator)
  {
    int pvid = pm25Param.getSylkPVID(BSylkOutputParam.OUT);
    paramEntry.setPvid(pvid);
    addRowToSendTable(groupIDGenerator, sendTable, pvid, pm25Param.getHostPVID(BSylkOutputParam.OUT), 0);
    
    paramEntry.setSylkUnitIndex(4);
    BTR4XTable_1_5_Entry sensorConfigEntry = (BTR4XTable_1_5_Entry)sensorConfigTable.get(STRINGS[46]);
    sensorConfigEntry.setParameterId(paramIndex);
    BTR4XTable_2_0_Entry sensorOffsetEntry = (BTR4XTable_2_0_Entry)sensorOffsetTable.get(STRINGS[47]);
    sensorOffsetEntry.setSensorOffset(pm25Param.getSensorOffset());
  }
  
  /**
   * Adds only a send row, of type 1; alarm parameters have no parameter, config or offset row.
   */
  protected void addSensorAlarmParam(BSylkDeviceTableData sendTable, BSensorAlarmParam alarmParam, BGroupIDGenerator groupIDGenerator)
  {
    addRowToSendTable(groupIDGenerator, sendTable, alarmParam.getSylkPVID(BSylkOutputParam.OUT), alarmParam.getHostPVID(BSylkOutputParam.OUT), 1);
  }
  
  /**
   * Direction is reversed compared with the other parameters: the host PVID is sent to the
   * device's Sylk input PVID as a COV entry.
   */
  protected void addControllerAlarmParam(BISylkContainer container, BSylkDevice device, BControllerAlarmParam alarmParam)
  {
    int sylkPvid = alarmParam.getSylkPVID(BSylkInputParam.in);
    int hostPvid = alarmParam.getHostPVID(BSylkOutputParam.OUT);
    container.addEntryToHostSendTable(device.getAddress().getOrdinal(), hostPvid, sylkPvid, BParamSendIntervalEnum.cov, 0.0D, true);
  }
  
  /**
   * Adds a send row of type 2, then a COV entry pointing at it. The COV call must stay directly
   * after addRowToSendTable so that counter - 1 refers to this row. The host PVID is also
   * registered in the container's mapping table.
   */
  protected void addSensorFailureParam(BSylkDeviceTableData sendTable, BSensorFailureParam failureParam, BGroupIDGenerator groupIDGenerator, BSylkDeviceStore store, BISylkContainer container)
  {
    int sylkPvid = failureParam.getSylkPVID(BSylkOutputParam.OUT);
    int hostPvid = failureParam.getHostPVID(BSylkOutputParam.OUT);
    addRowToSendTable(groupIDGenerator, sendTable, sylkPvid, hostPvid, 2);
    addCovEntry(store, 0.0F, getSendTableRowCounter() - 1);
    container.addEntryToHostMappingTable(hostPvid);
  }
  
  /**
   * After the inherited file stores, adds one more file store and updates the device descriptor.
   * The new file uses the fixed file id and 30-second poll interval and is added under its own
   * name.
   */
  @Override
  protected void createFileStores(BSylkDeviceStore store, BTR4XSylkDevice device)
  {
    super.createFileStores(store, device);
    int address = device.getAddress().getOrdinal();
    
    BSylkDeviceFileStore file3Store = new BSylkDeviceFileStore();
    file3Store.setFileDescriptor(createFileDescriptor(address));
    file3Store.setFileData(createFileData());
    
    // buildDeviceDescriptor changes the descriptor already held by the store and sets it back.
    store.setSylkDeviceDescriptor(buildDeviceDescriptor(store, device));
    
    store.add(STRINGS[36], file3Store);
  }
  
  /**
   * Dynamic properties keep insertion order, so the five u16 values, each starting at 0, are the
   * first five dynamic properties and the three empty tables follow them.
   */
  private BSylkDeviceFileData createFileData()
  {
    BSylkDeviceFileData fileData = new BSylkDeviceFileData();
    
    fileData.add(STRINGS[0], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
    fileData.add(STRINGS[4], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
    fileData.add(STRINGS[2], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
    fileData.add(STRINGS[6], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
    fileData.add(STRINGS[3], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
    fileData.add(STRINGS[5], new BSylkDeviceTableData());
    
    fileData.add(STRINGS[1], new BSylkDeviceTableData());
    fileData.add(STRINGS[7], new BSylkDeviceTableData());
    
    return fileData;
  }
  
  /**
   * Marks the file as neither read-only nor write-only (both flags 0) and tags it with the device
   * address.
   */
  private BSylkDeviceFileDescriptor createFileDescriptor(int address)
  {
    BSylkDeviceFileDescriptor descriptor = new BSylkDeviceFileDescriptor();
    descriptor.setDeviceAddress(address);
    descriptor.setInterval(POLL_INTERVAL_30_SEC);
    descriptor.setFileId(FILE_ID_3);
    descriptor.setReadOnly(0);
    descriptor.setWriteOnly(0);
    return descriptor;
  }
  
  /**
   * Major type 14 for all TR50 models. Minor type is 15 for 3N, 25 for 5N, 20 for 3D and 30 for
   * 5D; any other model leaves the minor type unchanged. These minor values match those in
   * createFile0Data.
   */
  private BSylkDeviceDescriptor buildDeviceDescriptor(BSylkDeviceStore store, BSylkDevice device)
  {
    BSylkDeviceDescriptor descriptor = store.getSylkDeviceDescriptor();
    descriptor.setDeviceDisable(0);
    descriptor.setIsOptional(0);
    descriptor.setDeviceAddress(device.getAddress().getOrdinal());
    
    BSylkDeviceTypeEnum model = (BSylkDeviceTypeEnum)device.getModel();
    
    descriptor.setDeviceTypeMajor(14);
    if (model.equals(BSylkDeviceTypeEnum.tr50_3N))
    {
      descriptor.setDeviceTypeMinor(15);
    }
    else if (model.equals(BSylkDeviceTypeEnum.tr50_5N))
    {
      descriptor.setDeviceTypeMinor(25);
    }
    else if (model.equals(BSylkDeviceTypeEnum.tr50_3D))
    {
      descriptor.setDeviceTypeMinor(20);
    }
    else if (model.equals(BSylkDeviceTypeEnum.tr50_5D))
    {
      descriptor.setDeviceTypeMinor(30);
    }
    return descriptor;
  }
  
  /**
   * Adds unit items 4 to 8 after the inherited ones. These are the values the parameter methods
   * put in setSylkUnitIndex: PM2.5 4, TVOC 5 or 6, PM1 7 and PM10 8.
   */
  @Override
  protected void addUnitItemsTable(BSylkDeviceStore store)
  {
    super.addUnitItemsTable(store);
    BSylkDeviceFileData fileData = ((BSylkDeviceFileStore)store.get(STRINGS[48])).getFileData();
    BSylkDeviceTableData unitItemsTable = (BSylkDeviceTableData)fileData.get(STRINGS[49]);
    
    // The switch has no default, but the loop range 4 to 8 means every i hits a case.
    for (int i = 4; i < 9; i++) {
      switch (i)
      {
      case 4: 
      case 7: 
      case 8: 
        // Indices 4, 7 and 8 share the 0 to 5000 range for both value pairs.
        addUnitItem(unitItemsTable, i, 0.0F, 5000.0F, 0.0F, 5000.0F);
        break;
      case 5: 
        addUnitItem(unitItemsTable, i, 0.0F, 10000.0F, 8.0F, 9999.0F);
        break;
      case 6: 
        addUnitItem(unitItemsTable, i, 0.0F, 20000.0F, 16.0F, 19998.0F);
      }
    }
  }
  
  /**
   * Adds five placeholder config rows with suffixes 3 to 7, all with parameterId 4095. The PM10,
   * PM2.5, TVOC, PM1 and AQI methods look up their row by name and overwrite the id.
   */
  @Override
  protected void addSensorConfig(BSylkDeviceStore store)
  {
    super.addSensorConfig(store);
    BSylkDeviceFileData fileData = ((BSylkDeviceFileStore)store.get(STRINGS[12])).getFileData();
    BSylkDeviceTableData sensorConfigTable = (BSylkDeviceTableData)fileData.get(STRINGS[11]);
    for (int i = 3; i < 8; i++)
    {
      BTR4XTable_1_5_Entry sensorConfigEntry = new BTR4XTable_1_5_Entry();
      sensorConfigEntry.setParameterId(4095);
      sensorConfigTable.add(STRINGS[10] + i, sensorConfigEntry);
    }
  }
  
  /**
   * Adds four zero-offset rows with suffixes 3 to 6, one for each measurement with an offset
   * (PM10, PM2.5, TVOC and PM1); AQI has none.
   */
  @Override
  protected void addSensorOffset(BSylkDeviceStore store)
  {
    super.addSensorOffset(store);
    BSylkDeviceFileData fileData = ((BSylkDeviceFileStore)store.get(STRINGS[37])).getFileData();
    BSylkDeviceTableData sensorOffsetTable = (BSylkDeviceTableData)fileData.get(STRINGS[39]);
    for (int i = 3; i < 7; i++)
    {
      BTR4XTable_2_0_Entry sensorOffsetEntry = new BTR4XTable_2_0_Entry();
      sensorOffsetEntry.setSensorOffset(0.0F);
      sensorOffsetTable.add(STRINGS[38] + i, sensorOffsetEntry);
    }
  }
  
  /**
   * Replaces the inherited step rather than extending it, and does not use groupIDGenerator or
   * store. Every entry it creates goes into the container's host send table.
   */
  @Override
  protected void updateSendTableForSylkDynamicParams(BISylkContainer container, BSylkDevice device, BGroupIDGenerator groupIDGenerator, BSylkDeviceStore store, List<BSylkParam> params)
  {
    for (Iterator iterator = params.iterator(); iterator.hasNext();)
    {
      BSylkParam param = (BSylkParam)iterator.next();
      addDynamicParamSendEntries(container, param, device);
    }
  }
  
  /**
   * Returns true only when both arguments are non-null, the parameter is one of the seven listed
   * types, and the ORD stored in the given property resolves. Temperature, humidity and CO2 keep
   * that ORD in their TR5X configuration; the others keep it on the parameter itself.
   */
  private boolean isDynamicOffsetResolved(Property property, ITr50DynamicOffsetOffsetSupport dynamicOffsetSupport)
  {
    if ((null != dynamicOffsetSupport) && (null != property))
    {
      if ((dynamicOffsetSupport instanceof BTemperatureParam))
      {
        BTemperatureParam temperatureParam = (BTemperatureParam)dynamicOffsetSupport;
        return SylkUtil.isOrdResolved((BOrd)temperatureParam.getTR5XConfig().get(property));
      }
      if ((dynamicOffsetSupport instanceof BHumidityParam))
      {
        BHumidityParam humidityParam = (BHumidityParam)dynamicOffsetSupport;
        return SylkUtil.isOrdResolved((BOrd)humidityParam.getTR5XConfig().get(property));
      }
      if ((dynamicOffsetSupport instanceof BCO2Param))
      {
        BCO2Param co2Param = (BCO2Param)dynamicOffsetSupport;
        return SylkUtil.isOrdResolved((BOrd)co2Param.getTR5XConfig().get(property));
      }
      if ((dynamicOffsetSupport instanceof BTVOCParam))
      {
        BTVOCParam tvocParam = (BTVOCParam)dynamicOffsetSupport;
        return SylkUtil.isOrdResolved((BOrd)tvocParam.get(property));
      }
      if ((dynamicOffsetSupport instanceof BPM25Param))
      {
        BPM25Param pm25Param = (BPM25Param)dynamicOffsetSupport;
        return SylkUtil.isOrdResolved((BOrd)pm25Param.get(property));
      }
      if ((dynamicOffsetSupport instanceof BPM10Param))
      {
        BPM10Param pm10Param = (BPM10Param)dynamicOffsetSupport;
        return SylkUtil.isOrdResolved((BOrd)pm10Param.get(property));
      }
      if ((dynamicOffsetSupport instanceof BPM1Param))
      {
        BPM1Param pm1Param = (BPM1Param)dynamicOffsetSupport;
        return SylkUtil.isOrdResolved((BOrd)pm1Param.get(property));
      }
    }
    return false;
  }
  
  /**
   * For one parameter, adds up to five host send entries: low and high alarm boundaries when their
   * ORDs resolve, deadband and time delay when their dynamic flags are set, and the dynamic offset
   * source.
   */
  private void addDynamicParamSendEntries(BISylkContainer container, BSylkParam param, BSylkDevice device)
  {
    if ((param instanceof ITr50DynamicOffsetOffsetSupport))
    {
      ITr50DynamicOffsetOffsetSupport dynamicOffsetSupport = (ITr50DynamicOffsetOffsetSupport)param;
      
      if (isDynamicOffsetResolved(dynamicOffsetSupport.getAlarmLowerBoundary(), dynamicOffsetSupport)) {
        addSupportSendEntry(container, dynamicOffsetSupport, device, dynamicOffsetSupport.getAlarmLowerBoundary());
      }
      if (isDynamicOffsetResolved(dynamicOffsetSupport.getAlarmHighBoundary(), dynamicOffsetSupport)) {
        addSupportSendEntry(container, dynamicOffsetSupport, device, dynamicOffsetSupport.getAlarmHighBoundary());
      }
      if (dynamicOffsetSupport.tr50DynamicAlarmDeadbandEnabled()) {
        addSupportSendEntry(container, dynamicOffsetSupport, device, BTR5XTempParamAdditionalConfig.alarmDeadbandFromSylkParam);
      }
      if (dynamicOffsetSupport.tr50DynamicAlarmTimeDelayEnabled()) {
        addSupportSendEntry(container, dynamicOffsetSupport, device, BTR5XTempParamAdditionalConfig.alarmTimeDelayFromSylkParam);
      }
      if (dynamicOffsetSupport.tr50DynamicOffsetEnabled())
      {
        // The offset property may hold a wrapper around a Sylk parameter or the input parameter
        // itself. Any other value, or null, leaves inputParam null and adds nothing.
        BComponent offsetComponent = (BComponent)((ITr50DynamicOffsetOffsetSupport)param).getTr50DynamicOffset().get(param);
        BSylkInputParam inputParam = null;
        if ((offsetComponent instanceof BISylkComponentWrapper)) {
          inputParam = (BSylkInputParam)((BISylkComponentWrapper)offsetComponent).getSylkParam();
        } else if ((offsetComponent instanceof BSylkInputParam)) {
          inputParam = (BSylkInputParam)offsetComponent;
        }
        if (null != inputParam) {
          addInputParamSendEntry(container, inputParam, device);
        }
      }
    }
  }
  
  /**
   * With custom send intervals enabled, the entry is a COV entry with a 0.0 interval; otherwise
   * the overload taking 2 is used.
   */
  private void addInputParamSendEntry(BISylkContainer container, BSylkInputParam inputParam, BSylkDevice device)
  {
    if (container.isCustomDefinedSendIntervalEnabled()) {
      container.addEntryToHostSendTable(device.getAddress().getOrdinal(), inputParam.getHostPVID(BSylkInputParam.in), inputParam.getSylkPVID(BSylkInputParam.in), BParamSendIntervalEnum.cov, 0.0D, true);
    } else {
      container.addEntryToHostSendTable(device.getAddress().getOrdinal(), inputParam.getHostPVID(BSylkInputParam.in), inputParam.getSylkPVID(BSylkInputParam.in), 2);
    }
  }
  
  /**
   * Same choice as addInputParamSendEntry, but the PVIDs come from the dynamic support object for
   * the given slot.
   */
  private void addSupportSendEntry(BISylkContainer container, ITr50DynamicOffsetOffsetSupport dynamicOffsetSupport, BSylkDevice device, Slot slot)
  {
    if (container.isCustomDefinedSendIntervalEnabled()) {
      container.addEntryToHostSendTable(device.getAddress().getOrdinal(), dynamicOffsetSupport.getTr50HostParamPvid(slot), dynamicOffsetSupport.getTr50SylkParamPvid(slot), BParamSendIntervalEnum.cov, 0.0D, true);
    } else {
      container.addEntryToHostSendTable(device.getAddress().getOrdinal(), dynamicOffsetSupport.getTr50HostParamPvid(slot), dynamicOffsetSupport.getTr50SylkParamPvid(slot), 2);
    }
  }
  
  /**
   * Builds file 0 with one hardware row and does not call the inherited version. Minor type and
   * model number are 15/5 for 3N, 20/6 for 3D, 25/7 for 5N and 30/8 for 5D. Other models get only
   * major type 14.
   */
  @Override
  protected BSylkDeviceFileData createFile0Data(BEnum model)
  {
    BSylkDeviceFileData file0Data = new BSylkDeviceFileData();
    
    BHardwareTableEntry hwEntry = new BHardwareTableEntry();
    hwEntry.setDeviceTypeMajor(14);
    if (model.equals(BSylkDeviceTypeEnum.tr50_3N))
    {
      hwEntry.setDeviceTypeMinor(15);
      hwEntry.setModelNumber(5);
    }
    else if (model.equals(BSylkDeviceTypeEnum.tr50_3D))
    {
      hwEntry.setDeviceTypeMinor(20);
      hwEntry.setModelNumber(6);
    }
    else if (model.equals(BSylkDeviceTypeEnum.tr50_5N))
    {
      hwEntry.setDeviceTypeMinor(25);
      hwEntry.setModelNumber(7);
    }
    else if (model.equals(BSylkDeviceTypeEnum.tr50_5D))
    {
      hwEntry.setDeviceTypeMinor(30);
      hwEntry.setModelNumber(8);
    }
    BSylkDeviceTableData hardwareTable = new BSylkDeviceTableData();
    hardwareTable.add(STRINGS[13], hwEntry);
    file0Data.add(STRINGS[14], hardwareTable);
    
    return file0Data;
  }
  
  /**
   * Takes the fourth BSylkDeviceFileStore child by position, so the order in which file stores are
   * added decides which file is measured. It writes the table count into the first dynamic
   * property, the first table's offset into the second, and the running end offset of each table
   * into the properties after those.
   */
  private void updateFileDataLengths(BSylkDeviceStore store)
  {
    BSylkDeviceFileStore fileStore = store.getChildren(BSylkDeviceFileStore.class)[3];
    BSylkDeviceFileData fileData = fileStore.getFileData();
    BSylkDeviceTableData[] tables = fileData.getChildren(BSylkDeviceTableData.class);
    Property[] props = fileData.getDynamicPropertiesArray();
    fileData.set(props[0], BInteger.make(tables.length));
    
    int baseOffset = 6;
    // 6 plus 2 plus 2 per table. With three tables that gives 6 + (2 + 6) = 14.
    int firstTableOffset = baseOffset + (2 + tables.length * 2);
    fileData.set(props[1], BInteger.make(firstTableOffset));
    int offset = ((BInteger)fileData.get(props[1])).getInt();
    // Cumulative sizes: with table sizes 10, 20 and 4 starting from 14, the stored values are 24,
    // 44 and 48.
    for (int m = 0; m < tables.length; m++)
    {
      offset += tables[m].getSize();
      // Needs at least tables.length + 2 dynamic properties ahead of any others being written.
      fileData.set(props[(m + 2)], BInteger.make(offset));
    }
    // Subtracting 2 three times removes the same 6 as baseOffset, so with an end offset of 48 the
    // length becomes 42.
    fileData.setLength(offset - 2 - 2 - 2);
  }
  
  /**
   * Like the PM and TVOC methods but with unit index 9 and no sensor offset row.
   */
  protected void addAQIParam(BSylkDeviceTableData sendTable, BSylkDeviceTableData sensorConfigTable, BTR4XTable_1_3_Entry paramEntry, BAirQualityIndexParam aqiParam, int paramIndex, BGroupIDGenerator groupIDGenerator)
  {
    int pvid = aqiParam.getSylkPVID(BSylkOutputParam.OUT);
    paramEntry.setPvid(pvid);
    addRowToSendTable(groupIDGenerator, sendTable, pvid, aqiParam.getHostPVID(BSylkOutputParam.OUT), 0);
    
    paramEntry.setSylkUnitIndex(9);
    
    BTR4XTable_1_5_Entry sensorConfigEntry = (BTR4XTable_1_5_Entry)sensorConfigTable.get(STRINGS[30]);
    sensorConfigEntry.setParameterId(paramIndex);
  }
  
  /**
   * After the inherited fixed PVIDs, maps five firmware PVIDs (53504 to 53508) into this device's
   * send table, and 53514 into the host send table as a COV entry.
   */
  @Override
  protected void updateSendTableForFirmwareFixedPVIDs(BISylkContainer container, BSylkDevice device, BGroupIDGenerator groupIDGenerator, BSylkDeviceStore store)
  {
    super.updateSendTableForFirmwareFixedPVIDs(container, device, groupIDGenerator, store);
    
    BSylkDeviceFileStore fileStore = (BSylkDeviceFileStore)store.get(STRINGS[27]);
    BSylkDeviceFileData fileData = fileStore.getFileData();
    BSylkDeviceTableData sendTable = (BSylkDeviceTableData)fileData.get(STRINGS[28]);
    
    int address = device.getAddress().getOrdinal();
    // Host PVIDs move by 256 per device address: address 1 keeps 53504 to 53508 and 53514, while
    // address 3 adds 512, giving 54016 to 54020 and 54026.
    int hostPvid0 = 53504 + 256 * (address - 1);
    int hostPvid1 = 53505 + 256 * (address - 1);
    int hostPvid2 = 53506 + 256 * (address - 1);
    int hostPvid3 = 53507 + 256 * (address - 1);
    int hostPvid4 = 53508 + 256 * (address - 1);
    int hostPvid10 = 53514 + 256 * (address - 1);
    
    addRowToSendTable(groupIDGenerator, sendTable, 53504, hostPvid0, 3);
    addRowToSendTable(groupIDGenerator, sendTable, 53505, hostPvid1, 3);
    addRowToSendTable(groupIDGenerator, sendTable, 53506, hostPvid2, 3);
    addRowToSendTable(groupIDGenerator, sendTable, 53507, hostPvid3, 3);
    // The last row uses type 4 instead of 3, and the COV entry that follows points at it through
    // the row counter.
    addRowToSendTable(groupIDGenerator, sendTable, 53508, hostPvid4, 4);
    addCovEntry(store, 0.0F, getSendTableRowCounter() - 1);
    
    container.addEntryToHostSendTable(address, hostPvid10, 53514, BParamSendIntervalEnum.cov, 0.0D, true);
    
    // All six host PVIDs, including the one sent only through the host send table, are registered
    // in the container's mapping table.
    container.addEntryToHostMappingTable(hostPvid0);
    container.addEntryToHostMappingTable(hostPvid1);
    container.addEntryToHostMappingTable(hostPvid2);
    container.addEntryToHostMappingTable(hostPvid3);
    container.addEntryToHostMappingTable(hostPvid4);
    container.addEntryToHostMappingTable(hostPvid10);
  }
  
  /**
   * Appends a COV row with the given send delta and send-table row index. Every call uses the same
   * entry name, and callers pass getSendTableRowCounter() - 1 right after adding the row it refers
   * to.
   */
  private void addCovEntry(BSylkDeviceStore store, float senDelta, int sendIndex)
  {
    BSylkDeviceFileData fileData = ((BSylkDeviceFileStore)store.get(STRINGS[31])).getFileData();
    BSylkDeviceTableData covTable = (BSylkDeviceTableData)fileData.get(STRINGS[33]);
    
    BSylkCOVTableEntry covEntry = new BSylkCOVTableEntry();
    covEntry.setSendIndex(sendIndex);
    covEntry.setSenDelta(senDelta);
    covTable.add(STRINGS[32], covEntry);
  }
}
