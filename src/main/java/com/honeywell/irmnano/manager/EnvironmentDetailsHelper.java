package com.honeywell.irmnano.manager;

import com.honeywell.irmnano.balancer.BAirFlowUnit;
import com.honeywell.irmnano.balancer.BApplicationDetailsConfig;
import com.honeywell.irmnano.balancer.BFlowBalanceFeatureBits;
import com.honeywell.irmnano.balancer.BFlowBalanceTypeEnum;
import com.honeywell.irmnano.protocol.NanoCmdGetEnvironment;
import com.honeywell.irmnano.util.BIrmModbusBaudrate;
import com.honeywell.irmnano.util.BIrmModbusParity;
import com.honeywell.irmnano.util.BIrmModbusStopBits;
import com.honeywell.irmnano.util.LexiconUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.naming.SlotPath;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BInteger;
import javax.baja.sys.BMonth;
import javax.baja.sys.BString;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;

/**
 * Helper class for Processing the Get Environment Details
 */
public final class EnvironmentDetailsHelper
{
  private static final Logger LOG = Logger.getLogger("honIrmConfig.EnvDetailsHelper");
  
  private static final String LOG_CLASS_PREFIX = EnvironmentDetailsHelper.class.getClass().getSimpleName();
  
  public static final Context GET_ENVIRONMENT_CONTEXT = new BasicContext();
  
  private EnvironmentDetailsHelper()
  {
  }
  // STRING Will be 'si' or 'im or 'si[AirFlowUnit(8bit)]' 'im[AirFlowUnit(8bit)]'
  public static final String GLOBAL_ENGINEERING_UNIT_STANDARD = "si";
  public static final String GLOBAL_ENGINEERING_UNIT_IMPERIAL = "im";
  // Flow Balance Application TYPE(BFlowBalanceTypeEnum) STRING --> Int32
  private static final int FLOW_BAL_APP_TYPE_INDEX = 0;
  private static final int FLOW_BAL_APP_FEATURE_INDEX = 4;
  private static final int APPLICAITON_VERSION_INDEX = 8;
  
  // Byte positions in the Modbus configuration string.
  private static final int MODBUS_CONFIG_INDEX_BAUD_RATE = 0;
  private static final int MODBUS_CONFIG_INDEX_PARITY = 1;
  private static final int MODBUS_CONFIG_INDEX_STOP_BITS = 2;
  
  // Refer to BDayLightSavings for this.
  private static final int DLS_ENABLE_INDEX = 0;
  private static final int DLS_START_MONTH_INDEX = 1;
  private static final int DLS_START_DAY_INDEX = 2;
  private static final int DLS_START_TIME_INDEX = 3;
  private static final int DLS_END_MONTH_INDEX = 4;
  private static final int DLS_END_DAY_INDEX = 5;
  private static final int DLS_END_TIME_INDEX = 6;
  private static final int DLS_OFFSET_MINUTES_INDEX = 7;

  private static final String ISO_8859_1 = "ISO-8859-1";
  /**
   * Generates environment string.
   * 
   * A String containing the Environment data is returned.
   * @param irmControlManager control manager
   * @param isAirFlowUnitSUpported - boolean which says if the device supports airFlowUnit.
   * @return Environment String
   */
  public static String getGlobalEngineeringUnit(BIrmControlManager irmControlManager, boolean isAirFlowUnitSUpported)
  {
    final String LOG_MSG_PREFIX = LOG_CLASS_PREFIX + ".getGlobalEngineeringUnit:'" + irmControlManager.currentDeviceName() +
      "'";
    final BMeasurementTypeEnum globalEngineeringUnit = irmControlManager.getMeasurementType();
    final BAirFlowUnit airFlowUnit = irmControlManager.getAirFlowUnit();
    ByteBuffer bf = new ByteBuffer();

    // Little-endian byte order.
    bf.setBigEndian(false);
    LOG.log(Level.FINE, MessageFormat.format("{0} measurementType[{1}]", LOG_MSG_PREFIX, globalEngineeringUnit));
    LOG.log(Level.FINE, MessageFormat.format("{0} AirFlowUnit[{1}]", LOG_MSG_PREFIX, airFlowUnit));

    if (!isAirFlowUnitSUpported)
    {
      if (globalEngineeringUnit.equals(BMeasurementTypeEnum.siMetric))
      {
        bf.writeBytes(GLOBAL_ENGINEERING_UNIT_STANDARD);
      }
      else
      {
        bf.writeBytes(GLOBAL_ENGINEERING_UNIT_IMPERIAL);
      }
    }
    else
    {
      if (globalEngineeringUnit.equals(BMeasurementTypeEnum.siMetric))
      {
        bf.writeBytes("s");
      }
      else
      {
        bf.writeBytes("i");
      }
      bf.writeByte(airFlowUnit.getOrdinal());
    }
    return new String(bf.toByteArray(), StandardCharsets.ISO_8859_1);
  }

  /**
   * @param irmControlManager
   * @return Modbus Configuration string.
   */
  public static String getModbusConfig(BIrmControlManager irmControlManager)
  {
    final String LOG_MSG_PREFIX = LOG_CLASS_PREFIX + ".getModbusConfig:'" +
      irmControlManager.currentDeviceName() + "'";
    final BIrmModbusBaudrate baudrate = irmControlManager.getModbusBaudrate();
    final BIrmModbusParity parity = irmControlManager.getModbusParity(); 
    final BIrmModbusStopBits stopBits = irmControlManager.getModbusStopBits();

    LOG.fine(MessageFormat.format("{0} baudrate[{1}] parity[{2}] stopBits[{3}]", LOG_MSG_PREFIX, 
        baudrate, parity, stopBits ));

    byte[] modbusConfig = new byte[3];
    modbusConfig[MODBUS_CONFIG_INDEX_BAUD_RATE] = (byte) baudrate.getOrdinal();
    modbusConfig[MODBUS_CONFIG_INDEX_PARITY] = (byte) parity.getOrdinal();
    modbusConfig[MODBUS_CONFIG_INDEX_STOP_BITS] = (byte) stopBits.getOrdinal();
    return new String(modbusConfig, StandardCharsets.ISO_8859_1);
  }

  /**
   * @param irmControlManager
   * @return Day Light Savings configuration string.
   */
  public static String getDayLightSavingDetails(BIrmControlManager irmControlManager)
  {
    final String LOG_MSG_PREFIX = LOG_CLASS_PREFIX + ".getDayLightSavingDetails:'" + 
        irmControlManager.currentDeviceName() + "'";

    final BDayLightSavings dayLightSavings = irmControlManager.getDayLightSavings();

    
    LOG.fine(MessageFormat.format("{0} Enable[{1}] startMonth[{2}] startDay[{3}] startTime[{4}] endMonth[{5}] "
                          + "endDay[{6}] endTime[{7}] offSetMinutes[{8}]",
                          LOG_MSG_PREFIX,
                          dayLightSavings.getEnable(),
                          dayLightSavings.getStartMonth() ,
                          dayLightSavings.getStartDay() ,
                          dayLightSavings.getStartTime() ,
                          dayLightSavings.getEndMonth() ,
                          dayLightSavings.getEndDay() ,
                          dayLightSavings.getEndTime() ,
                          dayLightSavings.getOffSetMinutes()));
    
    byte[] dayLightSavingDetails = new byte[8];
    dayLightSavingDetails[DLS_ENABLE_INDEX] = (byte) (dayLightSavings.getEnable() ? 1 : 0);
    dayLightSavingDetails[DLS_START_MONTH_INDEX] = (byte) dayLightSavings.getStartMonth().getOrdinal();
    dayLightSavingDetails[DLS_START_DAY_INDEX] = (byte) dayLightSavings.getStartDay().getOrdinal();
    dayLightSavingDetails[DLS_START_TIME_INDEX] = (byte) dayLightSavings.getStartTime();
    dayLightSavingDetails[DLS_END_MONTH_INDEX] = (byte) dayLightSavings.getEndMonth().getOrdinal();
    dayLightSavingDetails[DLS_END_DAY_INDEX] = (byte) dayLightSavings.getEndDay().getOrdinal();
    dayLightSavingDetails[DLS_END_TIME_INDEX] = (byte) dayLightSavings.getEndTime();
    dayLightSavingDetails[DLS_OFFSET_MINUTES_INDEX] = (byte) dayLightSavings.getOffSetMinutes();
    return new String(dayLightSavingDetails, StandardCharsets.ISO_8859_1);
  }
  
  /**
   * 
   * @param irmControlManager
   * @param isApplicationVersionAndNameSupported
   * @return create Config data for Application Details
   */
  public static String getApplicationDetailsConfigData(BIrmControlManager irmControlManager, boolean isApplicationVersionAndNameSupported)
  {
    final String LOG_MSG_PREFIX = LOG_CLASS_PREFIX + ".getApplicationDetailsConfigData:'" + 
        irmControlManager.currentDeviceName() + "'";

    final BApplicationDetailsConfig applicationDetails = irmControlManager.getApplicationDetailsConfig();

    LOG.fine(MessageFormat.format("{0} ApplicationType[{1}] ApplicationFeatures[{2}]", 
         LOG_MSG_PREFIX,
          applicationDetails.getApplicationType().getOrdinal(),
          applicationDetails.getApplicationFeatures().getBits()));
    
    ByteBuffer bf = new ByteBuffer();

    bf.setBigEndian(false);
    bf.writeInt(applicationDetails.getApplicationType().getOrdinal());
    bf.writeInt(applicationDetails.getApplicationFeatures().getBits());
    if(isApplicationVersionAndNameSupported){
      BApplicationVersion applicationVersion=irmControlManager.getApplicationDetails().getApplicationVersion();
      bf.writeByte(applicationVersion.getMajorVersion());
      bf.writeByte(applicationVersion.getMinorVersion());
      bf.writeByte(applicationVersion.getBuildVersion());
      bf.writeByte(applicationVersion.getPatchVersion());
      bf.writeByte(irmControlManager.getApplicationDetails().getApplicationName().length());
      encodeString(irmControlManager.getApplicationDetails().getApplicationName(), bf);
    }
    else if(LOG.isLoggable(Level.FINEST))
    {
      LOG.finest(LexiconUtil.getLexicon()
          .getText("Fw.not.support.applicationVersionandName"));
    }
 
    return new String(bf.toByteArray(), StandardCharsets.ISO_8859_1);
  }
  
  /**
   * Encodes a String into a {@link ByteBuffer}.
   * 
   * @param s the string
   * @param buff the buffer in which result needs to be appended.
   */
  private static void encodeString(String s,  ByteBuffer buff)
  {
    int length = s.length();
    byte [] compactString = SlotPath.unescape(s).getBytes(Charset.forName(ISO_8859_1));
    byte [] label = new byte [length];
    System.arraycopy(compactString, 0, label, 0 , Math.min(length, compactString.length));
    if (compactString.length < length)
    {
      for (int k = compactString.length; k < length; k++)
      {
        label[k] = 0;
      }
    }
    buff.write(label);
  }
  
  /**
   * This method is used to decode the String entered, using ISO-8859-1 value.
   * @param byteBuffer
   * @param lengthOfString
   * @return String text.
   * @throws IOException
   */
  private static String decodeString(ByteBuffer byteBuffer, int lengthOfString ) throws IOException
  {
	if(lengthOfString == 0)
	{
	  return "";
	}
    byte [] bufChars = new byte[lengthOfString];
    byteBuffer.read(bufChars);
    return new String(bufChars, StandardCharsets.ISO_8859_1);
  }

  /**
   * Processes the get environment response and sets the values on the manager.
   * @param irmControlManager Control Manager
   * @param getEnvironment Get Environment command
   * @throws IOException 
   */
  public static void processMeasurementType(BIrmControlManager irmControlManager,  NanoCmdGetEnvironment getEnvironment) throws IOException
  {
    final String LOG_MSG_PREFIX = LOG_CLASS_PREFIX + ".processMeasurementType:'" + irmControlManager.currentDeviceName() +
        "'";
    // STRING data for global engineering unit ("si" or "im", optionally followed by the air flow unit byte)
    String value = getEnvironment.get().getOrDefault("unit",null);
    
    if (value == null)
    {
      LOG.warning(() -> LOG_MSG_PREFIX + " missing measurementType");
      return;
    }
    if(value.equals(GLOBAL_ENGINEERING_UNIT_STANDARD))
    {
      irmControlManager.set(BIrmControlManager.measurementType, BMeasurementTypeEnum.siMetric, GET_ENVIRONMENT_CONTEXT);
    }
    else if (value.equals(GLOBAL_ENGINEERING_UNIT_IMPERIAL))
    {
      irmControlManager.set(BIrmControlManager.measurementType, BMeasurementTypeEnum.imperial, GET_ENVIRONMENT_CONTEXT);
    }
    else
    {
      byte[] data = value.getBytes(StandardCharsets.ISO_8859_1);
      ByteBuffer buffer = new ByteBuffer(data);
      buffer.setBigEndian(false);
  
      int rawFirstByte = buffer.read();
      int secondByte = buffer.read();      
      char firstByte = (char)(rawFirstByte & 0xFF);
  
      if (firstByte == 's')
      {
        irmControlManager.set(BIrmControlManager.measurementType, BMeasurementTypeEnum.siMetric, GET_ENVIRONMENT_CONTEXT);
      }
      else
      {
        irmControlManager.set(BIrmControlManager.measurementType, BMeasurementTypeEnum.imperial, GET_ENVIRONMENT_CONTEXT);
      }
      irmControlManager.set(BIrmControlManager.airFlowUnit, BAirFlowUnit.make(secondByte), GET_ENVIRONMENT_CONTEXT);     
    }
    LOG.log(Level.FINE, MessageFormat.format("{0} measurementType[{1}]", LOG_MSG_PREFIX, irmControlManager.getMeasurementType()));
    LOG.log(Level.FINE, MessageFormat.format("{0} airFlowUnitType[{1}]", LOG_MSG_PREFIX, irmControlManager.getAirFlowUnit()));
  }
  
  /**
   * Processes the get environment response and sets the values on the manager.
   * @param irmControlManager Control Manager
   * @param getEnvironment Get Environment command
   */
  public static void processModbusConfiguration(BIrmControlManager irmControlManager,  NanoCmdGetEnvironment getEnvironment)
  {
    final String LOG_MSG_PREFIX = LOG_CLASS_PREFIX + ".processModbusConfiguration:'" + irmControlManager.currentDeviceName() +
        "'";
    final String value = getEnvironment.get().getOrDefault("\u0005",null);
    
    if (value == null)
    {
      LOG.warning(() -> LOG_MSG_PREFIX + " missing modbus configuration");
      return;
    }
    final byte[] data = value.getBytes(StandardCharsets.ISO_8859_1);
    if (data.length > MODBUS_CONFIG_INDEX_BAUD_RATE)
    {
      irmControlManager.set(BIrmControlManager.modbusBaudrate, BIrmModbusBaudrate.make(data[MODBUS_CONFIG_INDEX_BAUD_RATE]), GET_ENVIRONMENT_CONTEXT);
    }
    if (data.length > MODBUS_CONFIG_INDEX_PARITY)
    {
      irmControlManager.set(BIrmControlManager.modbusParity, BIrmModbusParity.make(data[MODBUS_CONFIG_INDEX_PARITY]), GET_ENVIRONMENT_CONTEXT);
    }
    if (data.length > MODBUS_CONFIG_INDEX_STOP_BITS)
    {
      irmControlManager.set(BIrmControlManager.modbusStopBits, BIrmModbusStopBits.make(data[MODBUS_CONFIG_INDEX_STOP_BITS]), GET_ENVIRONMENT_CONTEXT);
    }

    LOG.fine(MessageFormat.format("{0} baudrate[{1}] parity[{2}] stopBits[{3}]", LOG_MSG_PREFIX, 
        irmControlManager.getModbusBaudrate() , irmControlManager.getModbusParity(), irmControlManager.getModbusStopBits() ));
  }
  
  /**
   * Processes the get environment response and sets the values on the manager.
   * @param irmControlManager Control Manager
   * @param getEnvironment Get Environment command
   */
  public static void processDayLightSavingsConfiguration(BIrmControlManager irmControlManager,  NanoCmdGetEnvironment getEnvironment)
  {
    final String LOG_MSG_PREFIX = LOG_CLASS_PREFIX + ".processDayLightSavingsConfiguration:'" + irmControlManager.currentDeviceName() +
        "'";
    
    String value =  getEnvironment.get().getOrDefault("\u0006", null);
    
    if (value == null)
    {
      LOG.warning(() -> LOG_MSG_PREFIX + " missing DayLightSavings configuration" );
      return;
    }

    final BDayLightSavings dayLightSavingsConfig = irmControlManager.getDayLightSavings();
    byte[] data = value.getBytes(StandardCharsets.ISO_8859_1);
    if (data.length > DLS_ENABLE_INDEX)
    {
      dayLightSavingsConfig.set(BDayLightSavings.Enable, BBoolean.make(data[DLS_ENABLE_INDEX] != 0), GET_ENVIRONMENT_CONTEXT);
    }
    if (data.length > DLS_START_MONTH_INDEX)
    {
      dayLightSavingsConfig.set(BDayLightSavings.startMonth, BMonth.make(data[DLS_START_MONTH_INDEX]), GET_ENVIRONMENT_CONTEXT);
    }
    if (data.length > DLS_START_DAY_INDEX)
    {
      dayLightSavingsConfig.set(BDayLightSavings.startDay, BDayEnum.make(data[DLS_START_DAY_INDEX]), GET_ENVIRONMENT_CONTEXT);
    }
    if (data.length > DLS_START_TIME_INDEX)
    {
      dayLightSavingsConfig.set(BDayLightSavings.startTime, BInteger.make(data[DLS_START_TIME_INDEX]), GET_ENVIRONMENT_CONTEXT);
    }
    if (data.length > DLS_END_MONTH_INDEX)
    {
      dayLightSavingsConfig.set(BDayLightSavings.endMonth, BMonth.make(data[DLS_END_MONTH_INDEX]), GET_ENVIRONMENT_CONTEXT);
    }
    if (data.length > DLS_END_DAY_INDEX)
    {
      dayLightSavingsConfig.set(BDayLightSavings.endDay, BDayEnum.make(data[DLS_END_DAY_INDEX]), GET_ENVIRONMENT_CONTEXT);
    }
    if (data.length > DLS_END_TIME_INDEX)
    {
      dayLightSavingsConfig.set(BDayLightSavings.endTime, BInteger.make(data[DLS_END_TIME_INDEX]), GET_ENVIRONMENT_CONTEXT);
    }
    if (data.length > DLS_OFFSET_MINUTES_INDEX)
    {
      dayLightSavingsConfig.set(BDayLightSavings.offSetMinutes, BInteger.make(data[DLS_OFFSET_MINUTES_INDEX] & 0xFF), GET_ENVIRONMENT_CONTEXT);
    }

    if (LOG.isLoggable(Level.FINE))
    {
      LOG.fine(MessageFormat.format("{0} Enable[{1}] startMonth[{2}] startDay[{3}] startTime[{4}] endMonth[{5}] "
          + "endDay[{6}] endTime[{7}] offSetMinutes[{8}]",
        LOG_MSG_PREFIX,
        dayLightSavingsConfig.getEnable(),
        dayLightSavingsConfig.getStartMonth() ,
        dayLightSavingsConfig.getStartDay() ,
        dayLightSavingsConfig.getStartTime() ,
        dayLightSavingsConfig.getEndMonth() ,
        dayLightSavingsConfig.getEndDay() ,
        dayLightSavingsConfig.getEndTime() ,
        dayLightSavingsConfig.getOffSetMinutes()));
    }
  }

  /**
   * @param irmControlManager Control Manager
   * @param getEnvironment Get Environment command
   * @throws IOException 
   */
  public static void processApplicationDetailsConfig(BIrmControlManager irmControlManager,
      NanoCmdGetEnvironment getEnvironment) throws IOException
  {
    final String LOG_MSG_PREFIX = LOG_CLASS_PREFIX + ".processApplicationDetailsConfig:'" + irmControlManager.currentDeviceName() +
        "'";
    String value =  getEnvironment.get().getOrDefault("\u0007", null);
    
    if (value == null)
    {
      LOG.warning(() -> LOG_MSG_PREFIX + " missing ApplicationDetails configuration" );
      return;
    }
    byte[] data = value.getBytes(StandardCharsets.ISO_8859_1);
    ByteBuffer buffer = new ByteBuffer( data );
    buffer.setBigEndian(false);
    int applicationType = buffer.readInt();
    int applicationFeatures = buffer.readInt();
    final BApplicationDetailsConfig applicationDetails = irmControlManager.getApplicationDetailsConfig();
    if (data.length > FLOW_BAL_APP_TYPE_INDEX)
    {
      if(applicationType>0)
      {
        applicationDetails.set(BApplicationDetailsConfig.ApplicationType, BFlowBalanceTypeEnum.make(applicationType), GET_ENVIRONMENT_CONTEXT);
      }
    }
    if (data.length > FLOW_BAL_APP_FEATURE_INDEX)
    {
      if(applicationFeatures>0)
      {
        applicationDetails.set(BApplicationDetailsConfig.ApplicationFeatures,BFlowBalanceFeatureBits.make(applicationFeatures), GET_ENVIRONMENT_CONTEXT);
      }
    }
    if (data.length > APPLICAITON_VERSION_INDEX)
    {
      final BApplicationDetails applicationVersionAndName = irmControlManager.getApplicationDetails();
      
      int appVesionMajor = buffer.readByte();
      int appVersionMinor = buffer.readByte();
      int appVersionBuild = buffer.readByte();
      int appVersionPatch = buffer.readByte();
      BApplicationVersion appVersion = new BApplicationVersion();
      appVersion.setMajorVersion(appVesionMajor);
      appVersion.setMinorVersion(appVersionMinor);
      appVersion.setBuildVersion(appVersionBuild);
      appVersion.setPatchVersion(appVersionPatch);
      applicationVersionAndName.set(BApplicationDetails.ApplicationVersion, appVersion, GET_ENVIRONMENT_CONTEXT);
      
      int applicationNameLength = buffer.readByte();
      String applicationName = decodeString(buffer,applicationNameLength);
      applicationVersionAndName.set(BApplicationDetails.applicationName, BString.make(applicationName), GET_ENVIRONMENT_CONTEXT);
    }
   
    
    LOG.fine(MessageFormat.format("{0} ApplicationType[{1}] ApplicationFeatures[{2}]", 
        LOG_MSG_PREFIX,
       applicationDetails.getApplicationType().getOrdinal(),
       applicationDetails.getApplicationFeatures().getBits()));
  }  
}
