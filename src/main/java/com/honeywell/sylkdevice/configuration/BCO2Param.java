/*
 * Defines the CO2 sensor parameter, which reports sensor index 2 and hands its alarm settings,
 * dynamic-offset ords and extra validation to a nested TR5X additional-config component in the
 * tR5XConfig slot. A static block decodes five strings into sylkStrings and creates the icon slot.
 * Those strings then act as the unit facet key and unit name for the out slot, as the unit text
 * returned over RPC, and as the facet keys for the two PVID lookups. Only high-side alarm values
 * come from the config. Both low limits return a shared constant, and both alarm boundaries point
 * at high-side config slots.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.enums.BAlarmLimitEnableEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.List;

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
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/*Carbon Dioxide parameter type
 * 
 *Class to specify CO2 as a Sylk sensor parameter
 * 
 */
@NiagaraType
@NiagaraProperties({
    @NiagaraProperty(name = "icon", type = "BIcon", flags = 5,defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"CO2.png\")"),
    @NiagaraProperty(
      name = "tR5XConfig",
      type = "BTR5XCO2ParamAdditionalConfig",
      defaultValue = "new BTR5XCO2ParamAdditionalConfig()"
    )
})


public class BCO2Param extends BSylkSensorParam implements  BITR4XConfig, ISylkAlarmSupport, ITr50DynamicOffsetOffsetSupport, BITR50Config, BITR505XConfig {
  // Index 0 and 1 are facet keys for the host and Sylk PVIDs, 2 is the unit text sent over RPC, 3
  // names the unit for the out slot, and 4 is the facet key that unit is stored under.
  private static final String[] sylkStrings;

  public BIcon getIcon() { return (BIcon)get(icon); }

  public void setIcon(BIcon v) { set(icon, v, null); }
  
  public final static Property icon;
  
  // Static initializers run in text order, so sylkStrings and icon are set here before tR5XConfig
  // and TYPE are created below; the static helper can be called even though it is declared later.
  static
  {
    String[] strings = new String[5];
    strings[0] = xorCharsToString("".toCharArray());
    strings[1] = xorCharsToString("".toCharArray());
    strings[2] = xorCharsToString("".toCharArray());
    strings[3] = xorCharsToString("".toCharArray());
    strings[4] = xorCharsToString("".toCharArray());
    sylkStrings = strings;
    icon = newProperty(5, BIcon.make(xorCharsToString("".toCharArray())), null);
  }

//////////////////////////////////////////////////////////////////
// Property "tR5XConfig"
//////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code tR5XConfig} property.
   * @see com.honeywell.sylkdevice.configuration.BCO2Param#getTR5XConfig
   * @see com.honeywell.sylkdevice.configuration.BCO2Param#setTR5XConfig
   */
  public static final Property tR5XConfig = newProperty(0, new BTR5XCO2ParamAdditionalConfig(), null);

  /**
   * Get the {@code tR5XConfig} property.
   * @see com.honeywell.sylkdevice.configuration.BCO2Param#tR5XConfig
   */
  public BTR5XCO2ParamAdditionalConfig getTR5XConfig() { return (BTR5XCO2ParamAdditionalConfig)get(tR5XConfig); }

  /**
   * Set the {@code tR5XConfig} property.
   * @see com.honeywell.sylkdevice.configuration.BCO2Param#tR5XConfig
   */
  public void setTR5XConfig(BTR5XCO2ParamAdditionalConfig v) { set(tR5XConfig, v, null); }
  
//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BCO2Param.class);

  @Override
  public Type getType() { return TYPE; }

  @Override
  public BFacets getSlotFacets(Slot slot)
  {
    BFacets facets = super.getSlotFacets(slot);
    // Only the inherited output slot, matched by name, gets extra facets; any other slot gets the
    // parent's facets unchanged.
    if (BSylkOutputParam.OUT.getName().equals(slot.getName()))
    {
      // Merges a units facet onto the parent's facets; the unit is looked up by name through
      // BUnit.getUnit.
      facets = BFacets.make(facets, BFacets.make(sylkStrings[4], BUnit.getUnit(sylkStrings[3])));
    }
    return facets;
  }

  // Exposed as a Niagara RPC over web and box transports with RWI permissions, so clients can
  // fetch the unit text directly.
  @Override
  @NiagaraRpc(permissions = "RWI", transports = {
    @Transport(type = TransportType.web),
    @Transport(type = TransportType.box)
  })
  public String getUnitsFromSylkOut(Context c)
  {
    return sylkStrings[2];
  }

  @Override
  public boolean isAlarmEnable() 
  { 
    // Compares ordinals, so any enable value other than disabled turns alarms on.
    return getAlarmLimitEnable().getOrdinal() != BAlarmLimitEnableEnum.disabled.getOrdinal(); 
  }

  @Override
  public int getAlarmHighLimit() 
  { 
    return getTR5XConfig().getAlarmHighLimit(); 
  }

  @Override
  public int getAlarmTimeDelay() 
  { 
    return getTR5XConfig().getAlarmTimeDelay(); 
  }

  @Override
  public BEnum getAlarmLimitEnable() 
  { 
    return getTR5XConfig().getAlarmLimitEnable(); 
  }

  @Override
  public int getAlarmDeadband() 
  { 
    return getTR5XConfig().getAlarmDeadband(); 
  }

  @Override
  public int getAlarmHighHighLimit() 
  { 
    return getTR5XConfig().getAlarmHighHighLimit(); 
  }

  // The low limits are not read from the config; both low-side getters return
  // SylkConstants.DEFAULT_VALUE.
  @Override
  public int getAlarmLowLimit() 
  { 
    return SylkConstants.DEFAULT_VALUE; 
  }

  @Override
  public int getAlarmLowLowLimit() 
  { 
    return SylkConstants.DEFAULT_VALUE; 
  }

  @Override
  public int getSensorIndex()
  {
    return 2;
  }

  @Override
  public boolean tr50DynamicOffsetEnabled()
  {
    // Enabled only when the config's offset ord resolves per SylkUtil.isOrdResolved;
    // getTr50DynamicOffset returns that same ord.
    return SylkUtil.isOrdResolved(getTR5XConfig().getSensorOffsetFromSylkParam());
  }

  @Override
  public BOrd getTr50DynamicOffset() 
  {
    return getTR5XConfig().getSensorOffsetFromSylkParam();
  }

  @Override
  public boolean tr50DynamicAlarmDeadbandEnabled() 
  {
    return SylkUtil.isOrdResolved(getTR5XConfig().getAlarmDeadbandFromSylkParam());
  }

  @Override
  public boolean tr50DynamicAlarmTimeDelayEnabled()
  {
    return SylkUtil.isOrdResolved(getTR5XConfig().getAlarmTimeDelayFromSylkParam());
  }

  @Override
  protected List<String> doValidate()
  {
    // The parent's errors come first and the config's errors are appended to that same list, so
    // the list the parent returns must accept additions.
    List<String> errors = super.doValidate();
    errors.addAll(getTR5XConfig().doValidate());
    return errors;
  }

  @Override
  public Property getAlarmLowerBoundary()
  {
      // The lower boundary is the config's high-limit slot and the upper one its high-high slot,
      // so both boundaries sit on the high alarm side.
      return BTR5XCO2ParamAdditionalConfig.alarmHighLimitFromSylkParam;
  }

  @Override
  public Property getAlarmHighBoundary()
  {
      return BTR5XCO2ParamAdditionalConfig.alarmHighHighLimitFromSylkParam;
  }

  @Override
  public int getTr50SylkParamPvid(Slot slot)
  {
    // Reads an integer facet under sylkStrings[1] from the config's facets for the slot, giving -1
    // when that facet is absent.
    return getTR5XConfig().getSlotFacets(slot).geti(sylkStrings[1], -1);
  }

  @Override
  public int getTr50HostParamPvid(Slot slot)
  {
    // Same lookup as the Sylk PVID but under key sylkStrings[0], also defaulting to -1.
    return getTR5XConfig().getSlotFacets(slot).geti(sylkStrings[0], -1);
  }
	
	// Decodes an obfuscated string literal
	private static String xorCharsToString(final char[] xoredChars) {
		char[] chars = xoredChars;
		for (int i=0;i<chars.length;i++) {
			// Keys cycle 48, 53, 73, 127, 98 by index modulo 5; index 6 gives 6 % 5 = 1, so it is
			// XORed with 53.
			char unxoredChar = (char)(chars[i] ^ (i % 5 == 0 ? (48) : i % 5 == 1 ? (53) : i % 5 == 2 ? (73) : i % 5 == 3 ? (127)
					: (98)));
			chars[i] =	unxoredChar;
		}
		return new String(chars).intern();
	}
}
