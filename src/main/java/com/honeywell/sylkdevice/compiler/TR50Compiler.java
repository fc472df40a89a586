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

public class TR50Compiler
  extends TR40Compiler
{
  // Slot and table names, decoded when the class is loaded.
  private static final String[] STRINGS;

  static
  {
    String[] decoded = new String[50];
    String[] target = decoded;
    int index = 0;
    String encoded = "";
    int nextCase = -1;
    outer: while (true)
    {
      int currentCase = nextCase;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int position = 0;
      int limit = length;
      char[] buffer = chars;
      int phase;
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
            work[workIndex] = (char)(c ^ key);
            position++;
            if (limit != 0) {
              break;
            }
            work = buffer;
            workIndex = limit;
          }
          phase = 1;
          continue;
        }
        if (limit <= position)
        {
          String value = new String(buffer).intern();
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
          case 48:
            target[index] = value;
            STRINGS = decoded;
            break outer;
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

  @Override
  public BSylkDeviceStore compile(BISylkContainer paramBISylkContainer, BSylkDevice paramBSylkDevice)
  {
    BSylkDeviceStore localBSylkDeviceStore = super.compile(paramBISylkContainer, paramBSylkDevice);
    BTR50SylkDevice3N localBTR50SylkDevice3N = (BTR50SylkDevice3N)paramBSylkDevice;
    List localList = paramBSylkDevice.getSylkParams(paramBISylkContainer);
    
    addAlarmLimitEntries(localBSylkDeviceStore, localList);
    
    populateDeviceTables(localBSylkDeviceStore, localBTR50SylkDevice3N, localList);
    
    updateFileDataLengths(localBSylkDeviceStore);
    
    return localBSylkDeviceStore;
  }
  
  @Override
  public List<BSylkParam> getSylkParams(BISylkContainer paramBISylkContainer, BSylkDevice paramBSylkDevice)
  {
    return paramBSylkDevice.getSylkParams(paramBISylkContainer, false);
  }
  
  private void populateDeviceTables(BSylkDeviceStore paramBSylkDeviceStore, BTR50SylkDevice3N paramBTR50SylkDevice3N, List<BSylkParam> paramList)
  {
    BSylkDeviceFileStore localBSylkDeviceFileStore = (BSylkDeviceFileStore)paramBSylkDeviceStore.get(STRINGS[44]);
    BSylkDeviceFileData localBSylkDeviceFileData = localBSylkDeviceFileStore.getFileData();
    BSylkDeviceTableData localBSylkDeviceTableData = (BSylkDeviceTableData)localBSylkDeviceFileData.get(STRINGS[45]);
    
    if ((paramBTR50SylkDevice3N instanceof BTR50SylkDevice5D)) {
      add5DDisplayEntry(paramBTR50SylkDevice3N, paramList, localBSylkDeviceTableData);
    } else if ((paramBTR50SylkDevice3N instanceof BTR50SylkDevice3D)) {
      add3DDisplayEntry(paramBTR50SylkDevice3N, paramList, localBSylkDeviceTableData);
    } else {
      addBaseDisplayEntry(paramBTR50SylkDevice3N, paramList, localBSylkDeviceTableData);
    }
  }
  
  private void addBaseDisplayEntry(BTR50SylkDevice3N paramBTR50SylkDevice3N, List<BSylkParam> paramList, BSylkDeviceTableData paramBSylkDeviceTableData)
  {
    BSmartSensorDeviceConfig localBSmartSensorDeviceConfig = paramBTR50SylkDevice3N.getDeviceConfiguration();
    BTR5XTable_3_1_Entry localBTR5XTable_3_1_Entry = new BTR5XTable_3_1_Entry();
    paramBSylkDeviceTableData.add(STRINGS[29], localBTR5XTable_3_1_Entry);
    localBTR5XTable_3_1_Entry.setLocalDetectionEn(hasAlarmEnabled(paramList) ? 1 : 0);
    localBTR5XTable_3_1_Entry.setLedAndLcdEn(localBSmartSensorDeviceConfig.getRingEnable() ? 1 : 0);
    localBTR5XTable_3_1_Entry.setLedRingBrightness(localBSmartSensorDeviceConfig.getLedBrightness());
    localBTR5XTable_3_1_Entry.setLedRingColorOption(localBSmartSensorDeviceConfig.getLedColorMode().getOrdinal());
    setDisplayUnits(paramList, localBTR5XTable_3_1_Entry);
  }
  
  private void add3DDisplayEntry(BTR50SylkDevice3N paramBTR50SylkDevice3N, List<BSylkParam> paramList, BSylkDeviceTableData paramBSylkDeviceTableData)
  {
    if ((paramBTR50SylkDevice3N.getDeviceConfiguration() instanceof BSmartSensorDeviceConfig3D))
    {
      BSmartSensorDeviceConfig3D localBSmartSensorDeviceConfig3D = (BSmartSensorDeviceConfig3D)paramBTR50SylkDevice3N.getDeviceConfiguration();
      BTR5XTable_3_1_Entry localBTR5XTable_3_1_Entry = new BTR5XTable_3_1_Entry();
      paramBSylkDeviceTableData.add(STRINGS[43], localBTR5XTable_3_1_Entry);
      localBTR5XTable_3_1_Entry.setLocalDetectionEn(hasAlarmEnabled(paramList) ? 1 : 0);
      localBTR5XTable_3_1_Entry.setLedRingBrightness(localBSmartSensorDeviceConfig3D.getLedBrightness());
      localBTR5XTable_3_1_Entry.setLedRingColorOption(localBSmartSensorDeviceConfig3D.getLedColorMode().getOrdinal());
      localBTR5XTable_3_1_Entry.setLedDimBrightness(localBSmartSensorDeviceConfig3D.getLedDimBrightness());
      setDisplayUnits(paramList, localBTR5XTable_3_1_Entry);
      localBTR5XTable_3_1_Entry.setOutOfRangeSensorFailAlarmIndicatorEn(localBSmartSensorDeviceConfig3D.getAlarmIndicatorEnable().getOrdinal());
      localBTR5XTable_3_1_Entry.setLcdAutoCycleTime(localBSmartSensorDeviceConfig3D.getDisplayCycle());
      localBTR5XTable_3_1_Entry.setLedAndLcdEn(localBSmartSensorDeviceConfig3D.getRingEnable() ? 1 : 0);
      localBTR5XTable_3_1_Entry.setLcdOffTime(localBSmartSensorDeviceConfig3D.getTurnOffTime());
      localBTR5XTable_3_1_Entry.setLcdDimTime(localBSmartSensorDeviceConfig3D.getDimTime());
      localBTR5XTable_3_1_Entry.setLcdBacklightBrightness(localBSmartSensorDeviceConfig3D.getLcdBacklightBrightness());
      localBTR5XTable_3_1_Entry.setLcdDimBrightness(localBSmartSensorDeviceConfig3D.getLcdDimBrightness());
      localBTR5XTable_3_1_Entry.setLcdParameterSwitchAutoEn(localBSmartSensorDeviceConfig3D.getParameterSwitch().getOrdinal());
      localBTR5XTable_3_1_Entry.setSensorReadingDisplayEn(buildDisplayParamMask((BTR50SylkDevice3D)paramBTR50SylkDevice3N));
    }
  }
  
  private void add5DDisplayEntry(BTR50SylkDevice3N paramBTR50SylkDevice3N, List<BSylkParam> paramList, BSylkDeviceTableData paramBSylkDeviceTableData)
  {
    if ((paramBTR50SylkDevice3N.getDeviceConfiguration() instanceof BSmartSensorDeviceConfig5D))
    {
      BSmartSensorDeviceConfig5D localBSmartSensorDeviceConfig5D = (BSmartSensorDeviceConfig5D)paramBTR50SylkDevice3N.getDeviceConfiguration();
      BTR5XTable_3_1_Entry localBTR5XTable_3_1_Entry = new BTR5XTable_3_1_Entry();
      paramBSylkDeviceTableData.add(STRINGS[42], localBTR5XTable_3_1_Entry);
      localBTR5XTable_3_1_Entry.setLocalDetectionEn(hasAlarmEnabled(paramList) ? 1 : 0);
      localBTR5XTable_3_1_Entry.setLedRingBrightness(localBSmartSensorDeviceConfig5D.getLedBrightness());
      localBTR5XTable_3_1_Entry.setLedRingColorOption(localBSmartSensorDeviceConfig5D.getLedColorMode().getOrdinal());
      localBTR5XTable_3_1_Entry.setLedDimBrightness(localBSmartSensorDeviceConfig5D.getLedDimBrightness());
      setDisplayUnits(paramList, localBTR5XTable_3_1_Entry);
      localBTR5XTable_3_1_Entry.setOutOfRangeSensorFailAlarmIndicatorEn(localBSmartSensorDeviceConfig5D.getAlarmIndicatorEnable().getOrdinal());
      localBTR5XTable_3_1_Entry.setLcdAutoCycleTime(localBSmartSensorDeviceConfig5D.getDisplayCycle());
      localBTR5XTable_3_1_Entry.setLedAndLcdEn(localBSmartSensorDeviceConfig5D.getRingEnable() ? 1 : 0);
      localBTR5XTable_3_1_Entry.setLcdOffTime(localBSmartSensorDeviceConfig5D.getTurnOffTime());
      localBTR5XTable_3_1_Entry.setLcdDimTime(localBSmartSensorDeviceConfig5D.getDimTime());
      localBTR5XTable_3_1_Entry.setLcdBacklightBrightness(localBSmartSensorDeviceConfig5D.getLcdBacklightBrightness());
      localBTR5XTable_3_1_Entry.setLcdDimBrightness(localBSmartSensorDeviceConfig5D.getLcdDimBrightness());
      localBTR5XTable_3_1_Entry.setLcdParameterSwitchAutoEn(localBSmartSensorDeviceConfig5D.getParameterSwitch().getOrdinal());
      localBTR5XTable_3_1_Entry.setSensorReadingDisplayEn(buildDisplayParamMask((BTR50SylkDevice5D)paramBTR50SylkDevice3N));
    }
  }
  
  private static int buildDisplayParamMask(BTR50SylkDevice3D paramBTR50SylkDevice3D)
  {
    int i = 0;
    if ((paramBTR50SylkDevice3D instanceof BTR50SylkDevice5D))
    {
      BParametersDisplayConfig5D localBParametersDisplayConfig5D = ((BSmartSensorDeviceConfig5D)paramBTR50SylkDevice3D.getDeviceConfiguration()).getParametersDisplayConfig();
      if (localBParametersDisplayConfig5D.getTVOCEnabled()) {
        i |= 0x20;
      }
      if (localBParametersDisplayConfig5D.getPM25Enabled()) {
        i |= 0x10;
      }
      if (localBParametersDisplayConfig5D.getCO2Enabled()) {
        i |= 0x8;
      }
      if (localBParametersDisplayConfig5D.getHumidityEnabled()) {
        i |= 0x4;
      }
      if (localBParametersDisplayConfig5D.getTemperatureEnabled()) {
        i |= 0x2;
      }
      if (localBParametersDisplayConfig5D.getAirScoreEnabled()) {
        i |= 0x1;
      }
    } else {
      BParametersDisplayConfig3D localBParametersDisplayConfig3D = ((BSmartSensorDeviceConfig3D)paramBTR50SylkDevice3D.getDeviceConfiguration()).getParametersDisplayConfig();
      if (localBParametersDisplayConfig3D.getCO2Enabled()) {
        i |= 0x8;
      }
      if (localBParametersDisplayConfig3D.getHumidityEnabled()) {
        i |= 0x4;
      }
      if (localBParametersDisplayConfig3D.getTemperatureEnabled()) {
        i |= 0x2;
      }
      if (localBParametersDisplayConfig3D.getAirScoreEnabled()) {
        i |= 0x1;
      }
    }
    return i;
  }
  
  private boolean hasAlarmEnabled(List<BSylkParam> paramList)
  {
    for (Iterator localIterator = paramList.iterator(); localIterator.hasNext();)
    {
      BSylkParam localObject = (BSylkParam)localIterator.next();
      if (((localObject instanceof ISylkAlarmSupport)) && (((ISylkAlarmSupport)localObject).isAlarmEnable())) {
        return true;
      }
    }
    return false;
  }
  
  private void setDisplayUnits(List<BSylkParam> paramList, BTR5XTable_3_1_Entry paramBTR5XTable_3_1_Entry)
  {
    for (Object localObject = paramList.iterator(); ((Iterator)localObject).hasNext();)
    {
      BSylkParam localBSylkParam = (BSylkParam)((Iterator)localObject).next();
      if ((localBSylkParam instanceof BTemperatureParam))
      {
        BTemperatureParam localBTemperatureParam = (BTemperatureParam)localBSylkParam;
        paramBTR5XTable_3_1_Entry.setTemperatureDisplayUnit(localBTemperatureParam.getTemperatureUnit().getOrdinal());
      }
      else if ((localBSylkParam instanceof BTVOCParam))
      {
        BTVOCParam localBTVOCParam = (BTVOCParam)localBSylkParam;
        paramBTR5XTable_3_1_Entry.setTvocDisplayUnit(localBTVOCParam.getUnit().getOrdinal());
      }
    }
  }
  
  private void addAlarmLimitEntries(BSylkDeviceStore paramBSylkDeviceStore, List<BSylkParam> paramList)
  {
    BSylkDeviceFileData localBSylkDeviceFileData = ((BSylkDeviceFileStore)paramBSylkDeviceStore.get(STRINGS[15])).getFileData();
    BSylkDeviceTableData localBSylkDeviceTableData = (BSylkDeviceTableData)localBSylkDeviceFileData.get(STRINGS[17]);
    int i = 0;
    
    for (BSylkParam localBSylkParam2 : paramList)
    {
      if ((localBSylkParam2 instanceof ISylkAlarmSupport))
      {
        ISylkAlarmSupport localISylkAlarmSupport = (ISylkAlarmSupport)localBSylkParam2;
        BTR5XTable_3_0_Entry localBTR5XTable_3_0_Entry = new BTR5XTable_3_0_Entry();
        localBTR5XTable_3_0_Entry.setIndex(localISylkAlarmSupport.getSensorIndex());
        if (localISylkAlarmSupport.getAlarmHighLimit() != SylkConstants.DEFAULT_VALUE) {
          localBTR5XTable_3_0_Entry.setHighLimit(localISylkAlarmSupport.getAlarmHighLimit());
        }
        if (localISylkAlarmSupport.getAlarmHighHighLimit() != SylkConstants.DEFAULT_VALUE) {
          localBTR5XTable_3_0_Entry.setHighHighLimit(localISylkAlarmSupport.getAlarmHighHighLimit());
        }
        if (localISylkAlarmSupport.getAlarmLimitEnable() != null) {
          localBTR5XTable_3_0_Entry.setLimitEnable(localISylkAlarmSupport.getAlarmLimitEnable().getOrdinal());
        }
        if (localISylkAlarmSupport.getAlarmTimeDelay() != SylkConstants.DEFAULT_VALUE) {
          localBTR5XTable_3_0_Entry.setTimeDelay(localISylkAlarmSupport.getAlarmTimeDelay());
        }
        if (localISylkAlarmSupport.getAlarmDeadband() != SylkConstants.DEFAULT_VALUE) {
          localBTR5XTable_3_0_Entry.setDeadBand(localISylkAlarmSupport.getAlarmDeadband());
        }
        if (localISylkAlarmSupport.getAlarmLowLimit() != SylkConstants.DEFAULT_VALUE) {
          localBTR5XTable_3_0_Entry.setLowLimit(localISylkAlarmSupport.getAlarmLowLimit());
        }
        if (localISylkAlarmSupport.getAlarmLowLowLimit() != SylkConstants.DEFAULT_VALUE) {
          localBTR5XTable_3_0_Entry.setLowLowLimit(localISylkAlarmSupport.getAlarmLowLowLimit());
        }
        localBSylkDeviceTableData.add(STRINGS[16] + i++, localBTR5XTable_3_0_Entry);
      }
    }
  }
  
  @Override
  protected void addSensorParameters(BGroupIDGenerator paramBGroupIDGenerator, BSylkDeviceStore paramBSylkDeviceStore, List<BSylkParam> paramList, BISylkContainer paramBISylkContainer, BSylkDevice paramBSylkDevice)
  {
    super.addSensorParameters(paramBGroupIDGenerator, paramBSylkDeviceStore, paramList, paramBISylkContainer, paramBSylkDevice);
    BSylkDeviceFileData localBSylkDeviceFileData1 = ((BSylkDeviceFileStore)paramBSylkDeviceStore.get(STRINGS[23])).getFileData();
    BSylkDeviceTableData localBSylkDeviceTableData1 = (BSylkDeviceTableData)localBSylkDeviceFileData1.get(STRINGS[18]);
    BSylkDeviceFileData localBSylkDeviceFileData2 = ((BSylkDeviceFileStore)paramBSylkDeviceStore.get(STRINGS[25])).getFileData();
    BSylkDeviceTableData localBSylkDeviceTableData2 = (BSylkDeviceTableData)localBSylkDeviceFileData2.get(STRINGS[26]);
    BSylkDeviceFileData localBSylkDeviceFileData3 = ((BSylkDeviceFileStore)paramBSylkDeviceStore.get(STRINGS[22])).getFileData();
    BSylkDeviceTableData localBSylkDeviceTableData3 = (BSylkDeviceTableData)localBSylkDeviceFileData3.get(STRINGS[19]);
    BSylkDeviceFileData localBSylkDeviceFileData4 = ((BSylkDeviceFileStore)paramBSylkDeviceStore.get(STRINGS[24])).getFileData();
    BSylkDeviceTableData localBSylkDeviceTableData4 = (BSylkDeviceTableData)localBSylkDeviceFileData4.get(STRINGS[21]);
    int i = 0;
    BComponent[] arrayOfBComponent = localBSylkDeviceTableData4.getChildren(BTR4XTable_1_3_Entry.class);
    if (arrayOfBComponent != null) {
      i = arrayOfBComponent.length;
    }
    for (Iterator localIterator = paramList.iterator(); localIterator.hasNext();)
    {
      BSylkParam localObject1 = (BSylkParam)localIterator.next();
      BTR4XTable_1_3_Entry localBTR4XTable_1_3_Entry = new BTR4XTable_1_3_Entry();
      
      boolean bool = false;
      
      if ((localObject1 instanceof BPM10Param))
      {
        bool = true;
        addPM10Param(localBSylkDeviceTableData1, localBSylkDeviceTableData2, localBSylkDeviceTableData3, localBTR4XTable_1_3_Entry, (BPM10Param)localObject1, i, paramBGroupIDGenerator);i++;
      }
      else if ((localObject1 instanceof BPM25Param))
      {
        bool = true;
        addPM25Param(localBSylkDeviceTableData1, localBSylkDeviceTableData2, localBSylkDeviceTableData3, localBTR4XTable_1_3_Entry, (BPM25Param)localObject1, i, paramBGroupIDGenerator);i++;
      }
      else if ((localObject1 instanceof BTVOCParam))
      {
        bool = true;
        addTvocParam(localBSylkDeviceTableData1, localBSylkDeviceTableData2, localBSylkDeviceTableData3, localBTR4XTable_1_3_Entry, (BTVOCParam)localObject1, i, paramBGroupIDGenerator);i++;
      }
      else if ((localObject1 instanceof BPM1Param))
      {
        bool = true;
        addPM1Param(localBSylkDeviceTableData1, localBSylkDeviceTableData2, localBSylkDeviceTableData3, localBTR4XTable_1_3_Entry, (BPM1Param)localObject1, i, paramBGroupIDGenerator);i++;
      }
      else if ((localObject1 instanceof BAirQualityIndexParam))
      {
        bool = true;
        addAQIParam(localBSylkDeviceTableData1, localBSylkDeviceTableData2, localBTR4XTable_1_3_Entry, (BAirQualityIndexParam)localObject1, i, paramBGroupIDGenerator);i++;
      }
      else if ((localObject1 instanceof BSensorAlarmParam))
      {
        addSensorAlarmParam(localBSylkDeviceTableData1, (BSensorAlarmParam)localObject1, paramBGroupIDGenerator);
      }
      else if ((localObject1 instanceof BSensorFailureParam))
      {
        addSensorFailureParam(localBSylkDeviceTableData1, (BSensorFailureParam)localObject1, paramBGroupIDGenerator, paramBSylkDeviceStore, paramBISylkContainer);
      }
      else if ((localObject1 instanceof BControllerAlarmParam))
      {
        addControllerAlarmParam(paramBISylkContainer, paramBSylkDevice, (BControllerAlarmParam)localObject1);
      }
      
      if (bool) {
        localBSylkDeviceTableData4.add(STRINGS[20] + i, localBTR4XTable_1_3_Entry);
      }
    }
  }
  
  @Override
  protected float getOffsetValue(BSylkSensorParam paramBSylkSensorParam)
  {
    if ((paramBSylkSensorParam instanceof BTemperatureParam)) {
      return ((BTemperatureParam)paramBSylkSensorParam).getTR5XConfig().getSensorOffset();
    }
    if ((paramBSylkSensorParam instanceof BHumidityParam)) {
      return ((BHumidityParam)paramBSylkSensorParam).getTR5XConfig().getSensorOffset();
    }
    if ((paramBSylkSensorParam instanceof BCO2Param)) {
      return ((BCO2Param)paramBSylkSensorParam).getTR5XConfig().getSensorOffset();
    }
    if ((paramBSylkSensorParam instanceof BPM10Param)) {
      return ((BPM10Param)paramBSylkSensorParam).getSensorOffset();
    }
    if ((paramBSylkSensorParam instanceof BPM25Param)) {
      return ((BPM25Param)paramBSylkSensorParam).getSensorOffset();
    }
    if ((paramBSylkSensorParam instanceof BTVOCParam)) {
      return ((BTVOCParam)paramBSylkSensorParam).getSensorOffset();
    }
    if ((paramBSylkSensorParam instanceof BPM1Param)) {
      return ((BPM1Param)paramBSylkSensorParam).getSensorOffset();
    }
    return 0.0F;
  }
  
  protected void addTvocParam(BSylkDeviceTableData paramBSylkDeviceTableData1, BSylkDeviceTableData paramBSylkDeviceTableData2, BSylkDeviceTableData paramBSylkDeviceTableData3, BTR4XTable_1_3_Entry paramBTR4XTable_1_3_Entry, BTVOCParam paramBTVOCParam, int paramInt, BGroupIDGenerator paramBGroupIDGenerator)
  {
    int i = paramBTVOCParam.getSylkPVID(BSylkOutputParam.OUT);
    paramBTR4XTable_1_3_Entry.setPvid(i);
    addRowToSendTable(paramBGroupIDGenerator, paramBSylkDeviceTableData1, i, paramBTVOCParam.getHostPVID(BSylkOutputParam.OUT), 0);
    BTVOCUnitsEnum localBTVOCUnitsEnum = paramBTVOCParam.getUnit();
    if (localBTVOCUnitsEnum.equals(BTVOCUnitsEnum.partsPerBillion))
    {
      paramBTR4XTable_1_3_Entry.setSylkUnitIndex(5);
    }
    else
    {
      paramBTR4XTable_1_3_Entry.setSylkUnitIndex(6);
    }
    
    BTR4XTable_1_5_Entry localBTR4XTable_1_5_Entry = (BTR4XTable_1_5_Entry)paramBSylkDeviceTableData2.get(STRINGS[35]);
    localBTR4XTable_1_5_Entry.setParameterId(paramInt);
    
    BTR4XTable_2_0_Entry localBTR4XTable_2_0_Entry = (BTR4XTable_2_0_Entry)paramBSylkDeviceTableData3.get(STRINGS[34]);
    localBTR4XTable_2_0_Entry.setSensorOffset(paramBTVOCParam.getSensorOffset());
  }
  
  protected void addPM1Param(BSylkDeviceTableData paramBSylkDeviceTableData1, BSylkDeviceTableData paramBSylkDeviceTableData2, BSylkDeviceTableData paramBSylkDeviceTableData3, BTR4XTable_1_3_Entry paramBTR4XTable_1_3_Entry, BPM1Param paramBPM1Param, int paramInt, BGroupIDGenerator paramBGroupIDGenerator)
  {
    int i = paramBPM1Param.getSylkPVID(BSylkOutputParam.OUT);
    paramBTR4XTable_1_3_Entry.setPvid(i);
    addRowToSendTable(paramBGroupIDGenerator, paramBSylkDeviceTableData1, i, paramBPM1Param.getHostPVID(BSylkOutputParam.OUT), 0);
    
    paramBTR4XTable_1_3_Entry.setSylkUnitIndex(7);
    BTR4XTable_1_5_Entry localBTR4XTable_1_5_Entry = (BTR4XTable_1_5_Entry)paramBSylkDeviceTableData2.get(STRINGS[40]);
    localBTR4XTable_1_5_Entry.setParameterId(paramInt);
    BTR4XTable_2_0_Entry localBTR4XTable_2_0_Entry = (BTR4XTable_2_0_Entry)paramBSylkDeviceTableData3.get(STRINGS[41]);
    localBTR4XTable_2_0_Entry.setSensorOffset(paramBPM1Param.getSensorOffset());
  }
  
  protected void addPM10Param(BSylkDeviceTableData paramBSylkDeviceTableData1, BSylkDeviceTableData paramBSylkDeviceTableData2, BSylkDeviceTableData paramBSylkDeviceTableData3, BTR4XTable_1_3_Entry paramBTR4XTable_1_3_Entry, BPM10Param paramBPM10Param, int paramInt, BGroupIDGenerator paramBGroupIDGenerator)
  {
    int i = paramBPM10Param.getSylkPVID(BSylkOutputParam.OUT);
    paramBTR4XTable_1_3_Entry.setPvid(i);
    addRowToSendTable(paramBGroupIDGenerator, paramBSylkDeviceTableData1, i, paramBPM10Param.getHostPVID(BSylkOutputParam.OUT), 0);
    
    paramBTR4XTable_1_3_Entry.setSylkUnitIndex(8);
    BTR4XTable_1_5_Entry localBTR4XTable_1_5_Entry = (BTR4XTable_1_5_Entry)paramBSylkDeviceTableData2.get(STRINGS[8]);
    localBTR4XTable_1_5_Entry.setParameterId(paramInt);
    BTR4XTable_2_0_Entry localBTR4XTable_2_0_Entry = (BTR4XTable_2_0_Entry)paramBSylkDeviceTableData3.get(STRINGS[9]);
    localBTR4XTable_2_0_Entry.setSensorOffset(paramBPM10Param.getSensorOffset());
  }
  
  protected void addPM25Param(BSylkDeviceTableData paramBSylkDeviceTableData1, BSylkDeviceTableData paramBSylkDeviceTableData2, BSylkDeviceTableData paramBSylkDeviceTableData3, BTR4XTable_1_3_Entry paramBTR4XTable_1_3_Entry, BPM25Param paramBPM25Param, int paramInt, BGroupIDGenerator paramBGroupIDGenerator)
  {
    int i = paramBPM25Param.getSylkPVID(BSylkOutputParam.OUT);
    paramBTR4XTable_1_3_Entry.setPvid(i);
    addRowToSendTable(paramBGroupIDGenerator, paramBSylkDeviceTableData1, i, paramBPM25Param.getHostPVID(BSylkOutputParam.OUT), 0);
    
    paramBTR4XTable_1_3_Entry.setSylkUnitIndex(4);
    BTR4XTable_1_5_Entry localBTR4XTable_1_5_Entry = (BTR4XTable_1_5_Entry)paramBSylkDeviceTableData2.get(STRINGS[46]);
    localBTR4XTable_1_5_Entry.setParameterId(paramInt);
    BTR4XTable_2_0_Entry localBTR4XTable_2_0_Entry = (BTR4XTable_2_0_Entry)paramBSylkDeviceTableData3.get(STRINGS[47]);
    localBTR4XTable_2_0_Entry.setSensorOffset(paramBPM25Param.getSensorOffset());
  }
  
  protected void addSensorAlarmParam(BSylkDeviceTableData paramBSylkDeviceTableData, BSensorAlarmParam paramBSensorAlarmParam, BGroupIDGenerator paramBGroupIDGenerator)
  {
    addRowToSendTable(paramBGroupIDGenerator, paramBSylkDeviceTableData, paramBSensorAlarmParam.getSylkPVID(BSylkOutputParam.OUT), paramBSensorAlarmParam.getHostPVID(BSylkOutputParam.OUT), 1);
  }
  
  protected void addControllerAlarmParam(BISylkContainer paramBISylkContainer, BSylkDevice paramBSylkDevice, BControllerAlarmParam paramBControllerAlarmParam)
  {
    int i = paramBControllerAlarmParam.getSylkPVID(BSylkInputParam.in);
    int j = paramBControllerAlarmParam.getHostPVID(BSylkOutputParam.OUT);
    paramBISylkContainer.addEntryToHostSendTable(paramBSylkDevice.getAddress().getOrdinal(), i, j, BParamSendIntervalEnum.cov, 0.0D, true);
  }
  
  protected void addSensorFailureParam(BSylkDeviceTableData paramBSylkDeviceTableData, BSensorFailureParam paramBSensorFailureParam, BGroupIDGenerator paramBGroupIDGenerator, BSylkDeviceStore paramBSylkDeviceStore, BISylkContainer paramBISylkContainer)
  {
    int i = paramBSensorFailureParam.getSylkPVID(BSylkOutputParam.OUT);
    int j = paramBSensorFailureParam.getHostPVID(BSylkOutputParam.OUT);
    addRowToSendTable(paramBGroupIDGenerator, paramBSylkDeviceTableData, i, j, 2);
    addCovEntry(paramBSylkDeviceStore, 0.0F, getSendTableRowCounter() - 1);
    paramBISylkContainer.addEntryToHostMappingTable(j);
  }
  
  @Override
  protected void createFileStores(BSylkDeviceStore paramBSylkDeviceStore, BTR4XSylkDevice paramBTR4XSylkDevice)
  {
    super.createFileStores(paramBSylkDeviceStore, paramBTR4XSylkDevice);
    int i = paramBTR4XSylkDevice.getAddress().getOrdinal();
    
    BSylkDeviceFileStore localBSylkDeviceFileStore = new BSylkDeviceFileStore();
    localBSylkDeviceFileStore.setFileDescriptor(createFileDescriptor(i));
    localBSylkDeviceFileStore.setFileData(createFileData());
    
    paramBSylkDeviceStore.setSylkDeviceDescriptor(buildDeviceDescriptor(paramBSylkDeviceStore, paramBTR4XSylkDevice));
    
    paramBSylkDeviceStore.add(STRINGS[36], localBSylkDeviceFileStore);
  }
  
  private BSylkDeviceFileData createFileData()
  {
    BSylkDeviceFileData localBSylkDeviceFileData = new BSylkDeviceFileData();
    
    localBSylkDeviceFileData.add(STRINGS[0], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
    localBSylkDeviceFileData.add(STRINGS[4], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
    localBSylkDeviceFileData.add(STRINGS[2], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
    localBSylkDeviceFileData.add(STRINGS[6], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
    localBSylkDeviceFileData.add(STRINGS[3], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
    localBSylkDeviceFileData.add(STRINGS[5], new BSylkDeviceTableData());
    
    localBSylkDeviceFileData.add(STRINGS[1], new BSylkDeviceTableData());
    localBSylkDeviceFileData.add(STRINGS[7], new BSylkDeviceTableData());
    
    return localBSylkDeviceFileData;
  }
  
  private BSylkDeviceFileDescriptor createFileDescriptor(int paramInt)
  {
    BSylkDeviceFileDescriptor localBSylkDeviceFileDescriptor = new BSylkDeviceFileDescriptor();
    localBSylkDeviceFileDescriptor.setDeviceAddress(paramInt);
    localBSylkDeviceFileDescriptor.setInterval(POLL_INTERVAL_30_SEC);
    localBSylkDeviceFileDescriptor.setFileId(FILE_ID_3);
    localBSylkDeviceFileDescriptor.setReadOnly(0);
    localBSylkDeviceFileDescriptor.setWriteOnly(0);
    return localBSylkDeviceFileDescriptor;
  }
  
  private BSylkDeviceDescriptor buildDeviceDescriptor(BSylkDeviceStore paramBSylkDeviceStore, BSylkDevice paramBSylkDevice)
  {
    BSylkDeviceDescriptor localBSylkDeviceDescriptor = paramBSylkDeviceStore.getSylkDeviceDescriptor();
    localBSylkDeviceDescriptor.setDeviceDisable(0);
    localBSylkDeviceDescriptor.setIsOptional(0);
    localBSylkDeviceDescriptor.setDeviceAddress(paramBSylkDevice.getAddress().getOrdinal());
    
    BSylkDeviceTypeEnum localBSylkDeviceTypeEnum = (BSylkDeviceTypeEnum)paramBSylkDevice.getModel();
    
    localBSylkDeviceDescriptor.setDeviceTypeMajor(14);
    if (localBSylkDeviceTypeEnum.equals(BSylkDeviceTypeEnum.tr50_3N))
    {
      localBSylkDeviceDescriptor.setDeviceTypeMinor(15);
    }
    else if (localBSylkDeviceTypeEnum.equals(BSylkDeviceTypeEnum.tr50_5N))
    {
      localBSylkDeviceDescriptor.setDeviceTypeMinor(25);
    }
    else if (localBSylkDeviceTypeEnum.equals(BSylkDeviceTypeEnum.tr50_3D))
    {
      localBSylkDeviceDescriptor.setDeviceTypeMinor(20);
    }
    else if (localBSylkDeviceTypeEnum.equals(BSylkDeviceTypeEnum.tr50_5D))
    {
      localBSylkDeviceDescriptor.setDeviceTypeMinor(30);
    }
    return localBSylkDeviceDescriptor;
  }
  
  @Override
  protected void addUnitItemsTable(BSylkDeviceStore paramBSylkDeviceStore)
  {
    super.addUnitItemsTable(paramBSylkDeviceStore);
    BSylkDeviceFileData localBSylkDeviceFileData = ((BSylkDeviceFileStore)paramBSylkDeviceStore.get(STRINGS[48])).getFileData();
    BSylkDeviceTableData localBSylkDeviceTableData = (BSylkDeviceTableData)localBSylkDeviceFileData.get(STRINGS[49]);
    
    for (int i = 4; i < 9; i++) {
      switch (i)
      {
      case 4: 
      case 7: 
      case 8: 
        addUnitItem(localBSylkDeviceTableData, i, 0.0F, 5000.0F, 0.0F, 5000.0F);
        break;
      case 5: 
        addUnitItem(localBSylkDeviceTableData, i, 0.0F, 10000.0F, 8.0F, 9999.0F);
        break;
      case 6: 
        addUnitItem(localBSylkDeviceTableData, i, 0.0F, 20000.0F, 16.0F, 19998.0F);
      }
    }
  }
  
  @Override
  protected void addSensorConfig(BSylkDeviceStore paramBSylkDeviceStore)
  {
    super.addSensorConfig(paramBSylkDeviceStore);
    BSylkDeviceFileData localBSylkDeviceFileData = ((BSylkDeviceFileStore)paramBSylkDeviceStore.get(STRINGS[12])).getFileData();
    BSylkDeviceTableData localBSylkDeviceTableData = (BSylkDeviceTableData)localBSylkDeviceFileData.get(STRINGS[11]);
    for (int i = 3; i < 8; i++)
    {
      BTR4XTable_1_5_Entry localBTR4XTable_1_5_Entry = new BTR4XTable_1_5_Entry();
      localBTR4XTable_1_5_Entry.setParameterId(4095);
      localBSylkDeviceTableData.add(STRINGS[10] + i, localBTR4XTable_1_5_Entry);
    }
  }
  
  @Override
  protected void addSensorOffset(BSylkDeviceStore paramBSylkDeviceStore)
  {
    super.addSensorOffset(paramBSylkDeviceStore);
    BSylkDeviceFileData localBSylkDeviceFileData = ((BSylkDeviceFileStore)paramBSylkDeviceStore.get(STRINGS[37])).getFileData();
    BSylkDeviceTableData localBSylkDeviceTableData = (BSylkDeviceTableData)localBSylkDeviceFileData.get(STRINGS[39]);
    for (int i = 3; i < 7; i++)
    {
      BTR4XTable_2_0_Entry localBTR4XTable_2_0_Entry = new BTR4XTable_2_0_Entry();
      localBTR4XTable_2_0_Entry.setSensorOffset(0.0F);
      localBSylkDeviceTableData.add(STRINGS[38] + i, localBTR4XTable_2_0_Entry);
    }
  }
  
  @Override
  protected void updateSendTableForSylkDynamicParams(BISylkContainer paramBISylkContainer, BSylkDevice paramBSylkDevice, BGroupIDGenerator paramBGroupIDGenerator, BSylkDeviceStore paramBSylkDeviceStore, List<BSylkParam> paramList)
  {
    for (Iterator localIterator = paramList.iterator(); localIterator.hasNext();)
    {
      BSylkParam localBSylkParam = (BSylkParam)localIterator.next();
      addDynamicParamSendEntries(paramBISylkContainer, localBSylkParam, paramBSylkDevice);
    }
  }
  
  private boolean isDynamicOffsetResolved(Property paramProperty, ITr50DynamicOffsetOffsetSupport paramITr50DynamicOffsetOffsetSupport)
  {
    if ((null != paramITr50DynamicOffsetOffsetSupport) && (null != paramProperty))
    {
      if ((paramITr50DynamicOffsetOffsetSupport instanceof BTemperatureParam))
      {
        BTemperatureParam localBTemperatureParam = (BTemperatureParam)paramITr50DynamicOffsetOffsetSupport;
        return SylkUtil.isOrdResolved((BOrd)localBTemperatureParam.getTR5XConfig().get(paramProperty));
      }
      if ((paramITr50DynamicOffsetOffsetSupport instanceof BHumidityParam))
      {
        BHumidityParam localBHumidityParam = (BHumidityParam)paramITr50DynamicOffsetOffsetSupport;
        return SylkUtil.isOrdResolved((BOrd)localBHumidityParam.getTR5XConfig().get(paramProperty));
      }
      if ((paramITr50DynamicOffsetOffsetSupport instanceof BCO2Param))
      {
        BCO2Param localBCO2Param = (BCO2Param)paramITr50DynamicOffsetOffsetSupport;
        return SylkUtil.isOrdResolved((BOrd)localBCO2Param.getTR5XConfig().get(paramProperty));
      }
      if ((paramITr50DynamicOffsetOffsetSupport instanceof BTVOCParam))
      {
        BTVOCParam localBTVOCParam = (BTVOCParam)paramITr50DynamicOffsetOffsetSupport;
        return SylkUtil.isOrdResolved((BOrd)localBTVOCParam.get(paramProperty));
      }
      if ((paramITr50DynamicOffsetOffsetSupport instanceof BPM25Param))
      {
        BPM25Param localBPM25Param = (BPM25Param)paramITr50DynamicOffsetOffsetSupport;
        return SylkUtil.isOrdResolved((BOrd)localBPM25Param.get(paramProperty));
      }
      if ((paramITr50DynamicOffsetOffsetSupport instanceof BPM10Param))
      {
        BPM10Param localBPM10Param = (BPM10Param)paramITr50DynamicOffsetOffsetSupport;
        return SylkUtil.isOrdResolved((BOrd)localBPM10Param.get(paramProperty));
      }
      if ((paramITr50DynamicOffsetOffsetSupport instanceof BPM1Param))
      {
        BPM1Param localBPM1Param = (BPM1Param)paramITr50DynamicOffsetOffsetSupport;
        return SylkUtil.isOrdResolved((BOrd)localBPM1Param.get(paramProperty));
      }
    }
    return false;
  }
  
  private void addDynamicParamSendEntries(BISylkContainer paramBISylkContainer, BSylkParam paramBSylkParam, BSylkDevice paramBSylkDevice)
  {
    if ((paramBSylkParam instanceof ITr50DynamicOffsetOffsetSupport))
    {
      ITr50DynamicOffsetOffsetSupport localITr50DynamicOffsetOffsetSupport = (ITr50DynamicOffsetOffsetSupport)paramBSylkParam;
      
      if (isDynamicOffsetResolved(localITr50DynamicOffsetOffsetSupport.getAlarmLowerBoundary(), localITr50DynamicOffsetOffsetSupport)) {
        addSupportSendEntry(paramBISylkContainer, localITr50DynamicOffsetOffsetSupport, paramBSylkDevice, localITr50DynamicOffsetOffsetSupport.getAlarmLowerBoundary());
      }
      if (isDynamicOffsetResolved(localITr50DynamicOffsetOffsetSupport.getAlarmHighBoundary(), localITr50DynamicOffsetOffsetSupport)) {
        addSupportSendEntry(paramBISylkContainer, localITr50DynamicOffsetOffsetSupport, paramBSylkDevice, localITr50DynamicOffsetOffsetSupport.getAlarmHighBoundary());
      }
      if (localITr50DynamicOffsetOffsetSupport.tr50DynamicAlarmDeadbandEnabled()) {
        addSupportSendEntry(paramBISylkContainer, localITr50DynamicOffsetOffsetSupport, paramBSylkDevice, BTR5XTempParamAdditionalConfig.alarmDeadbandFromSylkParam);
      }
      if (localITr50DynamicOffsetOffsetSupport.tr50DynamicAlarmTimeDelayEnabled()) {
        addSupportSendEntry(paramBISylkContainer, localITr50DynamicOffsetOffsetSupport, paramBSylkDevice, BTR5XTempParamAdditionalConfig.alarmTimeDelayFromSylkParam);
      }
      if (localITr50DynamicOffsetOffsetSupport.tr50DynamicOffsetEnabled())
      {
        BComponent localObject = (BComponent)((ITr50DynamicOffsetOffsetSupport)paramBSylkParam).getTr50DynamicOffset().get(paramBSylkParam);
        BSylkInputParam localBSylkInputParam = null;
        if ((localObject instanceof BISylkComponentWrapper)) {
          localBSylkInputParam = (BSylkInputParam)((BISylkComponentWrapper)localObject).getSylkParam();
        } else if ((localObject instanceof BSylkInputParam)) {
          localBSylkInputParam = (BSylkInputParam)localObject;
        }
        if (null != localBSylkInputParam) {
          addInputParamSendEntry(paramBISylkContainer, localBSylkInputParam, paramBSylkDevice);
        }
      }
    }
  }
  
  private void addInputParamSendEntry(BISylkContainer paramBISylkContainer, BSylkInputParam paramBSylkInputParam, BSylkDevice paramBSylkDevice)
  {
    if (paramBISylkContainer.isCustomDefinedSendIntervalEnabled()) {
      paramBISylkContainer.addEntryToHostSendTable(paramBSylkDevice.getAddress().getOrdinal(), paramBSylkInputParam.getHostPVID(BSylkInputParam.in), paramBSylkInputParam.getSylkPVID(BSylkInputParam.in), BParamSendIntervalEnum.cov, 0.0D, true);
    } else {
      paramBISylkContainer.addEntryToHostSendTable(paramBSylkDevice.getAddress().getOrdinal(), paramBSylkInputParam.getHostPVID(BSylkInputParam.in), paramBSylkInputParam.getSylkPVID(BSylkInputParam.in), 2);
    }
  }
  
  private void addSupportSendEntry(BISylkContainer paramBISylkContainer, ITr50DynamicOffsetOffsetSupport paramITr50DynamicOffsetOffsetSupport, BSylkDevice paramBSylkDevice, Slot paramSlot)
  {
    if (paramBISylkContainer.isCustomDefinedSendIntervalEnabled()) {
      paramBISylkContainer.addEntryToHostSendTable(paramBSylkDevice.getAddress().getOrdinal(), paramITr50DynamicOffsetOffsetSupport.getTr50HostParamPvid(paramSlot), paramITr50DynamicOffsetOffsetSupport.getTr50SylkParamPvid(paramSlot), BParamSendIntervalEnum.cov, 0.0D, true);
    } else {
      paramBISylkContainer.addEntryToHostSendTable(paramBSylkDevice.getAddress().getOrdinal(), paramITr50DynamicOffsetOffsetSupport.getTr50HostParamPvid(paramSlot), paramITr50DynamicOffsetOffsetSupport.getTr50SylkParamPvid(paramSlot), 2);
    }
  }
  
  @Override
  protected BSylkDeviceFileData createFile0Data(BEnum paramBEnum)
  {
    BSylkDeviceFileData localBSylkDeviceFileData = new BSylkDeviceFileData();
    
    BHardwareTableEntry localBHardwareTableEntry = new BHardwareTableEntry();
    localBHardwareTableEntry.setDeviceTypeMajor(14);
    if (paramBEnum.equals(BSylkDeviceTypeEnum.tr50_3N))
    {
      localBHardwareTableEntry.setDeviceTypeMinor(15);
      localBHardwareTableEntry.setModelNumber(5);
    }
    else if (paramBEnum.equals(BSylkDeviceTypeEnum.tr50_3D))
    {
      localBHardwareTableEntry.setDeviceTypeMinor(20);
      localBHardwareTableEntry.setModelNumber(6);
    }
    else if (paramBEnum.equals(BSylkDeviceTypeEnum.tr50_5N))
    {
      localBHardwareTableEntry.setDeviceTypeMinor(25);
      localBHardwareTableEntry.setModelNumber(7);
    }
    else if (paramBEnum.equals(BSylkDeviceTypeEnum.tr50_5D))
    {
      localBHardwareTableEntry.setDeviceTypeMinor(30);
      localBHardwareTableEntry.setModelNumber(8);
    }
    BSylkDeviceTableData localBSylkDeviceTableData = new BSylkDeviceTableData();
    localBSylkDeviceTableData.add(STRINGS[13], localBHardwareTableEntry);
    localBSylkDeviceFileData.add(STRINGS[14], localBSylkDeviceTableData);
    
    return localBSylkDeviceFileData;
  }
  
  private void updateFileDataLengths(BSylkDeviceStore paramBSylkDeviceStore)
  {
    BSylkDeviceFileStore localBSylkDeviceFileStore = paramBSylkDeviceStore.getChildren(BSylkDeviceFileStore.class)[3];
    BSylkDeviceFileData localBSylkDeviceFileData = localBSylkDeviceFileStore.getFileData();
    BSylkDeviceTableData[] arrayOfBSylkDeviceTableData = localBSylkDeviceFileData.getChildren(BSylkDeviceTableData.class);
    Property[] arrayOfProperty = localBSylkDeviceFileData.getDynamicPropertiesArray();
    localBSylkDeviceFileData.set(arrayOfProperty[0], BInteger.make(arrayOfBSylkDeviceTableData.length));
    
    int i = 6;
    int j = i + (2 + arrayOfBSylkDeviceTableData.length * 2);
    localBSylkDeviceFileData.set(arrayOfProperty[1], BInteger.make(j));
    int k = ((BInteger)localBSylkDeviceFileData.get(arrayOfProperty[1])).getInt();
    for (int m = 0; m < arrayOfBSylkDeviceTableData.length; m++)
    {
      k += arrayOfBSylkDeviceTableData[m].getSize();
      localBSylkDeviceFileData.set(arrayOfProperty[(m + 2)], BInteger.make(k));
    }
    localBSylkDeviceFileData.setLength(k - 2 - 2 - 2);
  }
  
  protected void addAQIParam(BSylkDeviceTableData paramBSylkDeviceTableData1, BSylkDeviceTableData paramBSylkDeviceTableData2, BTR4XTable_1_3_Entry paramBTR4XTable_1_3_Entry, BAirQualityIndexParam paramBAirQualityIndexParam, int paramInt, BGroupIDGenerator paramBGroupIDGenerator)
  {
    int i = paramBAirQualityIndexParam.getSylkPVID(BSylkOutputParam.OUT);
    paramBTR4XTable_1_3_Entry.setPvid(i);
    addRowToSendTable(paramBGroupIDGenerator, paramBSylkDeviceTableData1, i, paramBAirQualityIndexParam.getHostPVID(BSylkOutputParam.OUT), 0);
    
    paramBTR4XTable_1_3_Entry.setSylkUnitIndex(9);
    
    BTR4XTable_1_5_Entry localBTR4XTable_1_5_Entry = (BTR4XTable_1_5_Entry)paramBSylkDeviceTableData2.get(STRINGS[30]);
    localBTR4XTable_1_5_Entry.setParameterId(paramInt);
  }
  
  @Override
  protected void updateSendTableForFirmwareFixedPVIDs(BISylkContainer paramBISylkContainer, BSylkDevice paramBSylkDevice, BGroupIDGenerator paramBGroupIDGenerator, BSylkDeviceStore paramBSylkDeviceStore)
  {
    super.updateSendTableForFirmwareFixedPVIDs(paramBISylkContainer, paramBSylkDevice, paramBGroupIDGenerator, paramBSylkDeviceStore);
    
    BSylkDeviceFileStore localBSylkDeviceFileStore = (BSylkDeviceFileStore)paramBSylkDeviceStore.get(STRINGS[27]);
    BSylkDeviceFileData localBSylkDeviceFileData = localBSylkDeviceFileStore.getFileData();
    BSylkDeviceTableData localBSylkDeviceTableData = (BSylkDeviceTableData)localBSylkDeviceFileData.get(STRINGS[28]);
    
    int i = paramBSylkDevice.getAddress().getOrdinal();
    int j = 53504 + 256 * (i - 1);
    int k = 53505 + 256 * (i - 1);
    int m = 53506 + 256 * (i - 1);
    int n = 53507 + 256 * (i - 1);
    int i1 = 53508 + 256 * (i - 1);
    int i2 = 53514 + 256 * (i - 1);
    
    addRowToSendTable(paramBGroupIDGenerator, localBSylkDeviceTableData, 53504, j, 3);
    addRowToSendTable(paramBGroupIDGenerator, localBSylkDeviceTableData, 53505, k, 3);
    addRowToSendTable(paramBGroupIDGenerator, localBSylkDeviceTableData, 53506, m, 3);
    addRowToSendTable(paramBGroupIDGenerator, localBSylkDeviceTableData, 53507, n, 3);
    addRowToSendTable(paramBGroupIDGenerator, localBSylkDeviceTableData, 53508, i1, 4);
    addCovEntry(paramBSylkDeviceStore, 0.0F, getSendTableRowCounter() - 1);
    
    paramBISylkContainer.addEntryToHostSendTable(i, i2, 53514, BParamSendIntervalEnum.cov, 0.0D, true);
    
    paramBISylkContainer.addEntryToHostMappingTable(j);
    paramBISylkContainer.addEntryToHostMappingTable(k);
    paramBISylkContainer.addEntryToHostMappingTable(m);
    paramBISylkContainer.addEntryToHostMappingTable(n);
    paramBISylkContainer.addEntryToHostMappingTable(i1);
    paramBISylkContainer.addEntryToHostMappingTable(i2);
  }
  
  private void addCovEntry(BSylkDeviceStore paramBSylkDeviceStore, float paramFloat, int paramInt)
  {
    BSylkDeviceFileData localBSylkDeviceFileData1 = ((BSylkDeviceFileStore)paramBSylkDeviceStore.get(STRINGS[31])).getFileData();
    BSylkDeviceTableData localBSylkDeviceTableData1 = (BSylkDeviceTableData)localBSylkDeviceFileData1.get(STRINGS[33]);
    
    BSylkCOVTableEntry localBSylkCOVTableEntry = new BSylkCOVTableEntry();
    localBSylkCOVTableEntry.setSendIndex(paramInt);
    localBSylkCOVTableEntry.setSenDelta(paramFloat);
    localBSylkDeviceTableData1.add(STRINGS[32], localBSylkCOVTableEntry);
  }
}
