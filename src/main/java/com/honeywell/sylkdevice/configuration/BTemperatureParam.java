package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR42SylkDevice;
import com.honeywell.sylkdevice.BTR4XSylkDevice;
import com.honeywell.sylkdevice.BTR50SylkDevice3N;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.enums.BParamAlarmLimitEnableEnum;
import com.honeywell.sylkdevice.enums.BParamSensorsEnum;
import com.honeywell.sylkdevice.enums.BParameterTempUnitsEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.List;
import java.util.logging.Level;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * Parameter of Temperature that supports alarm.
 */

@NiagaraType
@NiagaraProperties({
@NiagaraProperty(name = "icon", type = "BIcon", defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"Temperature.png\")", flags = Flags.HIDDEN | Flags.READONLY),
/*
 * temperatureUnit: property that specifies the unit of the
 * Temperature parameter.
 */
@NiagaraProperty(name = "temperatureUnit", type = "BEnum", defaultValue = "BParameterTempUnitsEnum.DEFAULT"),
/*
 * TR7XConfig: property that specifies parameters of BTemperatureParam for
 * TR7X/TREdge Sylk temperature device.
 */
@NiagaraProperty(name = "tR7XConfig", type = "BTR7XTempParamAdditionalConfig", defaultValue = "new BTR7XTempParamAdditionalConfig()"),
/*
 * TR4XConfig: property that specifies parameters of BTemperatureParam for
 * TR4X Sylk temperature device.
 */
@NiagaraProperty(name = "tR4XConfig", type = "BTR4XTempParamAdditionalConfig", defaultValue = "new BTR4XTempParamAdditionalConfig()"),
/*
 * TR5XConfig: property that specifies parameters of BTemperatureParam for
 * TR5X Sylk temperature device.
 */
@NiagaraProperty(name = "tR5XConfig", type = "BTR5XTempParamAdditionalConfig", defaultValue = "new BTR5XTempParamAdditionalConfig()")
})

public class BTemperatureParam extends BSylkSensorParam implements ISylkAlarmSupport, ITr50DynamicOffsetOffsetSupport {

  /**
   * Slot for the BIcon property. Icon for the BTemperatureParam
   */
  public static final Property icon = newProperty(Flags.HIDDEN | Flags.READONLY, BIcon.make(decode("")), null);
  /**
   * Slot for the temperatureUnit property.
   * Unit for Temperature.
   */
  public static final Property temperatureUnit = newProperty(0, BParameterTempUnitsEnum.DEFAULT, null);

  /**
   * Slot for the TR7XConfig property.
   * Parameters of BTemperatureParam for TR7X/TREdge Sylk temperature device.
   */
  public static final Property tR7XConfig = newProperty(0, new BTR7XTempParamAdditionalConfig(), null);

  /**
   * Slot for the TR4XConfig property.
   * Parameters of BTemperatureParam for TR4X Sylk temperature device.
   */
  public static final Property tR4XConfig = newProperty(0, new BTR4XTempParamAdditionalConfig(), null);

  /**
   * Slot for the TR5XConfig property.
   * Parameters of BTemperatureParam for TR5X Sylk temperature device.
   */
  public static final Property tR5XConfig = newProperty(0, new BTR5XTempParamAdditionalConfig(), null);

  private static final BUnit fahrenheitUnit = BUnit.getUnit(decode(""));
  private static final BUnit celsiusUnit = BUnit.getUnit(decode(""));
  private static final BasicContext sylkContext = new BasicContext();;

  /**
   * Get the {@code icon} property.
   * Icon for the BTemperatureParam.
   * @see #icon
   */
  public BIcon getIcon() {
    return (BIcon) get(icon);
  }

  /**
   * Set the {@code icon} property.
   * Icon for the BTemperatureParam.
   * @see #icon
   */
  public void setIcon(BIcon v) {
    set(icon, v, null);
  }

  /**
   * Get the {@code temperatureUnit} property.
   * Unit for Temperature.
   * @see #temperatureUnit
   */
  public BEnum getTemperatureUnit() {
    return (BEnum) get(temperatureUnit);
  }

  /**
   * Set the {@code temperatureUnit} property.
   * Unit for Temperature.
   * @see #temperatureUnit
   */
  public void setTemperatureUnit(BEnum v) {
    set(temperatureUnit, v, null);
  }

  /**
   * Get the {@code TR7XConfig} property.
   * Parameters of BTemperatureParam for TR7X/TREdge Sylk temperature device.
   * @see #tR7XConfig
   */
  public BTR7XTempParamAdditionalConfig getTR7XConfig() {
    return (BTR7XTempParamAdditionalConfig) get(tR7XConfig);
  }

  /**
   * Set the {@code TR7XConfig} property.
   * Parameters of BTemperatureParam for TR7X/TREdge Sylk temperature device.
   * @see #tR7XConfig
   */
  public void setTR7XConfig(BTR7XTempParamAdditionalConfig v) {
    set(tR7XConfig, v, null);
  }

  /**
   * Get the {@code TR4XConfig} property.
   * Parameters of BTemperatureParam for TR4X Sylk temperature device.
   * @see #tR4XConfig
   */
  public BTR4XTempParamAdditionalConfig getTR4XConfig() {
    return (BTR4XTempParamAdditionalConfig) get(tR4XConfig);
  }

  /**
   * Set the {@code TR4XConfig} property.
   * Parameters of BTemperatureParam for TR4X Sylk temperature device.
   * @see #tR4XConfig
   */
  public void setTR4XConfig(BTR4XTempParamAdditionalConfig v) {
    set(tR4XConfig, v, null);
  }

  /**
   * Get the {@code TR5XConfig} property.
   * Parameters of BTemperatureParam for TR5X Sylk temperature device.
   * @see #tR5XConfig
   */
  public BTR5XTempParamAdditionalConfig getTR5XConfig() {
    return (BTR5XTempParamAdditionalConfig) get(tR5XConfig);
  }

  /**
   * Set the {@code TR5XConfig} property.
   * Parameters of BTemperatureParam for TR5X Sylk temperature device.
   * @see #tR5XConfig
   */
  public void setTR5XConfig(BTR5XTempParamAdditionalConfig v) {
    set(tR5XConfig, v, null);
  }

  public static final Type TYPE = Sys.loadType(BTemperatureParam.class);

  @Override
  public Type getType() {
    return TYPE;
  }

  private static final String[] lookupStrings = {
      decode(""), // 0
      decode(""), // 1
      decode(""), // 2
      decode(""), // 3
      decode(""), // 4
      decode(""), // 5
      decode("")};// 6

  /** Restores a string stored in encoded form. */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int mask;
      switch (index % 5) {
        case 0:
          mask = 12;
          break;
        case 1:
          mask = 62;
          break;
        case 2:
          mask = 93;
          break;
        case 3:
          mask = 53;
          break;
        default:
          mask = 76;
          break;
      }
      chars[index] = (char) (chars[index] ^ mask);
    }
    return new String(chars).intern();
  }

  /** Do validation for the station database. **/
  @Override
  public List<String> doValidate() {
    List<String> list = super.doValidate();

    // Validation for Temperature TR7X/TREdge specific settings
    list.addAll(getTR7XConfig().doValidate());
    // Validation for Temperature TR4X specific settings
    list.addAll(getTR4XConfig().doValidate());
    // Validation for Temperature TR5X specific settings
    list.addAll(getTR5XConfig().doValidate());

    // Validate the sylk device read for this param
    validateSylkDevice(list);
    return list;
  }

  /**
   * Additional validation according to the Sylk device type.
   * 
   * @param list
   *          List of string
   */
  private void validateSylkDevice(List<String> list) {

    BISylkContainer isylkContainer = SylkUtil.getSylkContainer(this);
    if (null == isylkContainer) {
      return;
    }
    BSylkDevice bSylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this,
        isylkContainer);
    if (null == bSylkDevice) {
      return;
    }

    if (bSylkDevice instanceof BTR7XSylkDevice) {
      logSensorOffsetMismatch(isylkContainer, bSylkDevice);
    } else if (bSylkDevice instanceof BTR4XSylkDevice) {
      validateTemperatureUnit(list, isylkContainer, bSylkDevice);
    }
  }

  /**
   * Check if the temperature unit matches the unit configured for the network
   * setpoint parameter
   * 
   * @param list
   *          List of string
   * @param isylkContainer
   *          ISylkContainer object
   * @param bSylkDevice
   *          BSylkDevice object
   */
  private void validateTemperatureUnit(List<String> list, BISylkContainer isylkContainer,
      BSylkDevice bSylkDevice) {
    BNetworkSetpointParam networkSetpointParam = findNetworkSetpointParam(isylkContainer, bSylkDevice);
    if (networkSetpointParam != null) {
      BParameterTempUnitsEnum tr4XUnit = (BParameterTempUnitsEnum) networkSetpointParam.getTR4XConfig().getWiresheetUnit();
      if (!tr4XUnit.equals(getTemperatureUnit())) {
        String errorMsg = SylkDeviceLexicon.getLexicon().getText(lookupStrings[4],
            SylkUtil.getUnescapedStringArray(new String[] { bSylkDevice.getName(), getName(), networkSetpointParam.getName() }));
        list.add(errorMsg);
      }
    }
  }

  /**
   * Logs a message for the first temperature sensor offset parameter whose
   * default value differs from the configured default sensor offset value.
   */
  private void logSensorOffsetMismatch(BISylkContainer isylkContainer,
      BSylkDevice bSylkDevice) {
    for (BSylkParam sylkParam : bSylkDevice.getSylkParams(isylkContainer)) {
      if (sylkParam instanceof BSensorOffsetParam
          && ((BSensorOffsetParam) sylkParam).getSelectSensor().equals(
              BParamSensorsEnum.temperature)
          && Float.compare(((BSensorOffsetParam) sylkParam).getDefaultValue(), getTR7XConfig()
              .getDefaultSensorOffsetValue()) != 0) {

        String errorMsg = SylkDeviceLexicon.getLexicon().getText(lookupStrings[2],
            SylkUtil.getUnescapedStringArray(new String[] { getName(), getHandleOrd().toString(),
                sylkParam.getName(), sylkParam.getHandleOrd().toString() }));

        isylkContainer.logSylkMessage(Level.FINE, errorMsg);
        break;
      }
    }
  }

  @Override
  public void changed(Property property, Context cx) {
    // Ignore changes outside a running station, changes polled from the wall
    // module, changes of the out slot and changes before steady state
    if (!Sys.isStation() || cx instanceof PollFromWallModuleContext || property == OUT || !this.isRunning()) {
      return;
    }
    if (!Sys.atSteadyState()) {
      return;
    }

    super.changed(property, cx);

    if (property == temperatureUnit) {
      BISylkContainer isylkContainer = SylkUtil.getSylkContainer(this);
      if (null == isylkContainer) {
        return;
      }
      BSylkDevice bSylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this,
          isylkContainer);
      if (null == bSylkDevice) {
        return;
      }

      if (cx == sylkContext) {
        return;
      }
      // Convert the alarm limit to the changed temperature unit automatically
      if (getTemperatureUnit().getOrdinal() == BParameterTempUnitsEnum.fahrenheit.getOrdinal()) {
        assignFacets(fahrenheitUnit);
        setAlarmLimitToFahrenheit();
      } else if (getTemperatureUnit().getOrdinal() == BParameterTempUnitsEnum.celsius.getOrdinal()) {
        assignFacets(celsiusUnit);
        setAlarmLimitToCelsius();
      }
      // Set Wiresheet unit
      BNetworkSetpointParam networkSetpointParam = findNetworkSetpointParam(isylkContainer, bSylkDevice);
      if (networkSetpointParam != null) {
        networkSetpointParam.getTR4XConfig().setWiresheetUnit(BParameterTempUnitsEnum.make(getTemperatureUnit().getOrdinal()));
      }

    }
  }

  /**
   * Convert Celsius to Fahrenheit for the current alarm limit
   * so that the alarm temperature will not be changed after unit is switched
   * Celsius to Fahrenheit
   * The converted fahrenheit will be used as the new alarm limit
   */
  public void setAlarmLimitToFahrenheit() {
    double lowLimit = celsiusUnit.convertTo(fahrenheitUnit, getTR5XConfig().getAlarmLowLimit());
    double highLimit = celsiusUnit.convertTo(fahrenheitUnit, getTR5XConfig().getAlarmHighLimit());

    setAlarmLowLimit(lowLimit);
    setAlarmHighLimit(highLimit);
  }

  /**
   * Convert Fahrenheit to Celsius for the current alarm limit
   * so that the alarm temperature will not be changed after unit is switched
   * Fahrenheit to Celsius
   * The converted celsius will be used as the new alarm limit
   */
  public void setAlarmLimitToCelsius() {
    double lowLimit = fahrenheitUnit.convertTo(celsiusUnit, getTR5XConfig().getAlarmLowLimit());
    double highLimit = fahrenheitUnit.convertTo(celsiusUnit, getTR5XConfig().getAlarmHighLimit());

    setAlarmLowLimit(lowLimit);
    setAlarmHighLimit(highLimit);
  }

  /**
   * Return corresponding Network setpoint parameter for the current
   * BTemperatureParam,
   * if there is none, return null
   *
   * @param isylkContainer
   * @param bSylkDevice
   * @return networkSetpointParam
   */
  private BNetworkSetpointParam findNetworkSetpointParam(BISylkContainer isylkContainer,
      BSylkDevice bSylkDevice) {
    if (bSylkDevice instanceof BTR42SylkDevice) {
      for (BSylkParam bSylkParam : bSylkDevice.getSylkParams(isylkContainer)) {
        if (bSylkParam instanceof BNetworkSetpointParam) {
          return (BNetworkSetpointParam) bSylkParam;
        }
      }
    }
    return null;
  }

  /**
   * Called when the engine has fully initialized and the component
   * is ready to view and interact with.
   */
  @Override
  public void started() throws Exception {
    if (!Sys.isStation()) {
      return;
    }

    if (getTemperatureUnit().getOrdinal() == BParameterTempUnitsEnum.fahrenheit.getOrdinal()) {
      assignFacets(fahrenheitUnit);
    } else if (getTemperatureUnit().getOrdinal() == BParameterTempUnitsEnum.celsius.getOrdinal()) {
      assignFacets(celsiusUnit);
    }

    super.started();
    BISylkContainer isylkContainer = SylkUtil.getSylkContainer(this);
    if (null == isylkContainer) {
      return;
    }

    BSylkDevice bSylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this,
        isylkContainer);
    if (null == bSylkDevice) {
      return;
    }
    if (bSylkDevice instanceof BTR42SylkDevice) {
      for (BSylkParam bSylkParam : bSylkDevice.getSylkParams(isylkContainer)) {
        if (bSylkParam instanceof BNetworkSetpointParam) {
          setTemperatureUnit(BParameterTempUnitsEnum.make(((BNetworkSetpointParam) bSylkParam).getTR4XConfig()
              .getWiresheetUnit().getOrdinal()));

        }
      }
    }
  }

  /**
   * Reads the value from the online Sylk device, plus the TR4X specific
   * settings for TR4X devices other than TR50 3N.
   */
  @Override
  public void readAndUpdateParameterValueFromOnlineSylkDevice() {
    super.readAndUpdateParameterValueFromOnlineSylkDevice();

    BISylkContainer isylkContainer = SylkUtil.getSylkContainer(this);
    if (null == isylkContainer) {
      return;
    }
    BSylkDevice bSylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this,
        isylkContainer);
    if (null == bSylkDevice) {
      return;
    }

    if (bSylkDevice instanceof BTR4XSylkDevice
        && !(bSylkDevice instanceof BTR50SylkDevice3N)) {
      // Update Temperature TR4X specific settings
      getTR4XConfig().readAndUpdateParameterValueFromOnlineSylkDevice(isylkContainer);
    }
  }

  // Add the temperature unit facet to the out slot
  @Override
  public BFacets getSlotFacets(Slot slot) {
    BFacets superFacets = super.getSlotFacets(slot);
    if (BSylkOutputParam.OUT.getName().equals(slot.getName())) {
      if (null == getSlotUnit()) {
        return superFacets;
      }
      BFacets adcUnitFacets = BFacets.make(lookupStrings[5], getSlotUnit());
      superFacets = BFacets.make(superFacets, adcUnitFacets);
    }
    return superFacets;
  }

  /**
   * Get the slot unit according to the temperatureUnit
   * 
   * @return the unit, or null if the temperatureUnit is neither Celsius nor Fahrenheit
   */
  private BUnit getSlotUnit() {
    if (getTemperatureUnit().equals(BParameterTempUnitsEnum.celsius)) {
      return BUnit.getUnit(lookupStrings[1]);
    } else if (getTemperatureUnit().equals(BParameterTempUnitsEnum.fahrenheit)) {
      return BUnit.getUnit(lookupStrings[0]);
    } else {
      return null;
    }
  }

  public void assignFacets(BUnit unit) {
    BFacets alarmLowLimitFacets = null;
    BFacets alarmHighLimitFacets = null;
    if (fahrenheitUnit == unit) {
      alarmLowLimitFacets = BFacets.makeNumeric(fahrenheitUnit, 1, 31.0, 122.0);
      alarmHighLimitFacets = BFacets.makeNumeric(fahrenheitUnit, 1, 31.0, 122.0);
    }
    else if (celsiusUnit == unit) {
      alarmLowLimitFacets = BFacets.makeNumeric(celsiusUnit, 1, 0.0, 50.0);
      alarmHighLimitFacets = BFacets.makeNumeric(celsiusUnit, 1, 0.0, 50.0);
    }

    getTR5XConfig().setFacets(BTR5XTempParamAdditionalConfig.alarmLowLimit, alarmLowLimitFacets, this.sylkContext);
    getTR5XConfig().setFacets(BTR5XTempParamAdditionalConfig.alarmHighLimit, alarmHighLimitFacets, this.sylkContext);
  }

  @Override
  @NiagaraRpc(permissions = "RWI", transports = {
      @Transport(type = TransportType.web),
      @Transport(type = TransportType.box) })
  public String getUnitsFromSylkOut(Context cx) {
    return getTemperatureUnit().getDisplayTag(cx);
  }

  //////////////////////////
  /**** ISylkAlarmSupport Interface Implementation *********/
  //////////////////////////
  /**
   * Return if alarm is enable for this Sylk param
   **/
  @Override
  public boolean isAlarmEnable() {
    return getAlarmLimitEnable().getOrdinal() != BParamAlarmLimitEnableEnum.disable.getOrdinal();
  }

  /**
   * Return high limit alarm threshold
   **/
  @Override
  public int getAlarmHighLimit() {
    return (int) getTR5XConfig().getAlarmHighLimit();
  }

  /**
   * Return time delay
   **/
  @Override
  public int getAlarmTimeDelay() {
    return getTR5XConfig().getAlarmTimeDelay();
  }

  /**
   * Return Alarms Enabled Enum
   **/
  @Override
  public BEnum getAlarmLimitEnable() {
    return getTR5XConfig().getAlarmLimitEnable();
  }

  /**
   * Return deadband
   **/
  @Override
  public int getAlarmDeadband() {
    return (int) getTR5XConfig().getAlarmDeadband();
  }

  /**
   * Return alarm high high limit
   **/
  @Override
  public int getAlarmHighHighLimit() {
    return SylkConstants.DEFAULT_VALUE;
  }

  /**
   * Return alarm low limit
   **/
  @Override
  public int getAlarmLowLimit() {
    return (int) getTR5XConfig().getAlarmLowLimit();
  }

  /**
   * Set low limit alarm
   **/
  public void setAlarmLowLimit(double limit) {
    getTR5XConfig().setAlarmLowLimit(limit);
  }

  /**
   * Set high limit alarm
   **/
  public void setAlarmHighLimit(double limit) {
    getTR5XConfig().setAlarmHighLimit(limit);
  }

  /**
   * Return alarm low low limit
   **/
  @Override
  public int getAlarmLowLowLimit() {
    return SylkConstants.DEFAULT_VALUE;
  }

  @Override
  public int getSensorIndex() {
    return 0;
  }

  @Override
  public boolean tr50DynamicOffsetEnabled() {
    return SylkUtil.isOrdResolved(getTR5XConfig().getSensorOffsetFromSylkParam());
  }

  @Override
  public BOrd getTr50DynamicOffset() {
    return getTR5XConfig().getSensorOffsetFromSylkParam();
  }

  @Override
  public boolean tr50DynamicAlarmDeadbandEnabled() {
    return SylkUtil.isOrdResolved(getTR5XConfig().getAlarmDeadbandFromSylkParam());
  }

  @Override
  public boolean tr50DynamicAlarmTimeDelayEnabled() {
    return SylkUtil.isOrdResolved(getTR5XConfig().getAlarmTimeDelayFromSylkParam());
  }

  @Override
  public Property getAlarmLowerBoundary() {
    return BTR5XTempParamAdditionalConfig.alarmLowLimitFromSylkParam;
  }

  @Override
  public Property getAlarmHighBoundary() {
    return BTR5XTempParamAdditionalConfig.alarmHighLimitFromSylkParam;
  }

  @Override
  public int getTr50SylkParamPvid(Slot alarmSlot) {
    return getTR5XConfig().getSlotFacets(alarmSlot).geti(lookupStrings[3], -1);
  }

  @Override
  public int getTr50HostParamPvid(Slot alarmSlot) {
    return getTR5XConfig().getSlotFacets(alarmSlot).geti(lookupStrings[6], -1);
  }

}
