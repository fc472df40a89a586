/*
 * Defines a Niagara component for a network setpoint parameter that carries an icon, a flag
 * allowing a null value, and two nested additional-configuration blocks, TR7X and TR4X. At start,
 * and whenever the sylkDevice property changes at steady state, it converts its parameter
 * permission to the enum matching the owning device: a BTR42SylkDevice gets
 * BTR42ParamPermissionsEnum, any other device gets BTenantReadWriteParamPermissionsEnum.
 * Validation merges the errors of both nested blocks. An online read refreshes the inherited value
 * and, for TR42 devices, the TR4X block. Text for the icon and facet keys is rebuilt at class load
 * by toChars followed by decode.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR42SylkDevice;
import com.honeywell.sylkdevice.enums.BTR42ParamPermissionsEnum;
import com.honeywell.sylkdevice.enums.BTenantReadWriteParamPermissionsEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.List;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
(
    {
            @NiagaraProperty(name = "icon",
            type = "BIcon",
            defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"DynamicValue.png\")",
            flags = 5
            ),
            @NiagaraProperty(name = "allowNullValue",
            type = "boolean",
                    defaultValue = "false",
                    facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")
            ),
            @NiagaraProperty(name = "tR7XConfig",
                    type = "BTR7XNWSetpointAdditionalConfig",
                    defaultValue = "new BTR7XNWSetpointAdditionalConfig()"
            ),
            @NiagaraProperty(name = "tR4XConfig",
                    type = "BTR42NWSetpointAdditionalConfig",
                    defaultValue = "new BTR42NWSetpointAdditionalConfig()"
            )
    }

)

public class BNetworkSetpointParam extends BSylkInputOutputParam implements BITR7XConfig, BITR42Config {

  public static final Property icon = newProperty(5, BIcon.make(decode(toChars(""))), null);
  // The boolean's display facets pair one decoded key with SylkConstants.YES_TEXT and another with
  // NO_TEXT, so the value is shown through those two texts.
  public static final Property allowNullValue = newProperty(0, false,
      BFacets.make(BFacets.make(decode(toChars("")), SylkConstants.YES_TEXT),
      BFacets.make(decode(toChars("")), SylkConstants.NO_TEXT)));
  public static final Property tR7XConfig = newProperty(0, new BTR7XNWSetpointAdditionalConfig(), null);
  public static final Property tR4XConfig = newProperty(0, new BTR42NWSetpointAdditionalConfig(), null);
  public static final Type TYPE = Sys.loadType(BNetworkSetpointParam.class);

  /** Get the {@code icon} property.
   * @see #icon
   */
  public BIcon getIcon() { return (BIcon)get(icon); }

  /** Set the {@code icon} property.
   * @see #icon
   */
  public void setIcon(BIcon v) { set(icon, v, null); }

  /** Get the {@code allowNullValue} property.
   * @see #allowNullValue
   */
  public boolean getAllowNullValue() { return getBoolean(allowNullValue); }

  /** Set the {@code allowNullValue} property.
   * @see #allowNullValue
   */
  public void setAllowNullValue(boolean v) { setBoolean(allowNullValue, v, null); }

  /** Get the {@code TR7XConfig} property.
   * @see #tR7XConfig
   */
  public BTR7XNWSetpointAdditionalConfig getTR7XConfig() { return (BTR7XNWSetpointAdditionalConfig)get(tR7XConfig); }

  /** Set the {@code TR7XConfig} property.
   * @see #tR7XConfig
   */
  public void setTR7XConfig(BTR7XNWSetpointAdditionalConfig v) { set(tR7XConfig, v, null); }

  /** Get the {@code TR4XConfig} property.
   * @see #tR4XConfig
   */
  public BTR42NWSetpointAdditionalConfig getTR4XConfig() { return (BTR42NWSetpointAdditionalConfig)get(tR4XConfig); }

  /** Set the {@code TR4XConfig} property.
   * @see #tR4XConfig
   */
  public void setTR4XConfig(BTR42NWSetpointAdditionalConfig v) { set(tR4XConfig, v, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }

  // Runs the inherited start-up first, so the parameter is in place under its device before the
  // permission is converted.
  @Override
  public void started() throws Exception {
    super.started();

    // Only the ordinal is compared, because the stored permission may still be a tenant read/write
    // value. An ordinal equal to that enum's contractorOnly maps to BTR42 contractorOnly. Every
    // other ordinal, for example a stored tenantReadWrite, becomes BTR42 tenantReadWrite.
    if (BSylkDevice.getSylkDeviceFromSylkParam(this) instanceof BTR42SylkDevice) {
      if (getParamPermissions().getOrdinal() == BTenantReadWriteParamPermissionsEnum.contractorOnly.getOrdinal()) {
        setParamPermissions(BTR42ParamPermissionsEnum.contractorOnly);
      } else {
        setParamPermissions(BTR42ParamPermissionsEnum.tenantReadWrite);
      }
    } else {
      // For non-TR42 devices the same ordinal is wrapped again in the tenant enum, so a value left
      // from a TR42 device is carried back by position; make must find that ordinal in the tenant
      // enum.
      setParamPermissions(BTenantReadWriteParamPermissionsEnum.make(getParamPermissions().getOrdinal()));
    }
  }

  @Override
  public void changed(Property property, Context context) {
    super.changed(property, context);

    // Changes made before steady state are ignored, because started() performs the same conversion
    // once the component runs.
    if (!Sys.atSteadyState()) {
      return;
    }

    // This repeats the mapping in started(), so the two copies must stay in step.
    if (property == sylkDevice) {
      if (BSylkDevice.getSylkDeviceFromSylkParam(this) instanceof BTR42SylkDevice) {
        if (getParamPermissions().getOrdinal() == BTenantReadWriteParamPermissionsEnum.contractorOnly.getOrdinal()) {
          setParamPermissions(BTR42ParamPermissionsEnum.contractorOnly);
        } else {
          setParamPermissions(BTR42ParamPermissionsEnum.tenantReadWrite);
        }
      } else {
        setParamPermissions(BTenantReadWriteParamPermissionsEnum.make(getParamPermissions().getOrdinal()));
      }
    }
  }

  @Override
  public List<String> doValidate() {
    // The TR7X block's list is returned with the TR4X errors appended to it in place, so that list
    // must be modifiable.
    List<String> errors = getTR7XConfig().doValidate();
    errors.addAll(getTR4XConfig().doValidate());
    return errors;
  }

  @Override
  public void readAndUpdateParameterValueFromOnlineSylkDevice() {
    BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
    // With no container or device, the method returns before the inherited read, so nothing is
    // refreshed at all.
    if (null == sylkContainer) {
      return;
    }

    BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this, sylkContainer);
    if (null == sylkDevice) {
      return;
    }

    super.readAndUpdateParameterValueFromOnlineSylkDevice();
    // The TR4X block is read only for BTR42SylkDevice. It is read after the inherited value and
    // uses the container that was already resolved.
    if (sylkDevice instanceof BTR42SylkDevice) {
      getTR4XConfig().readAndUpdateParameterValueFromSylkDevice(sylkContainer);
    }
  }

  // First step of decoding a stored literal: a single-char literal gets its own mask.
  private static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    // A one-character input gets an extra XOR with 0x67 before decode. That char is therefore
    // masked twice at index 0, which nets to 0x67 ^ 11 = 0x6C; longer inputs are passed through
    // unchanged.
    if (chars.length == 1) {
      chars[0] ^= 0x67;
    }
    return chars;
  }

  // Second step of decoding a stored literal: each char is masked with a rolling five-value key.
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      // The key cycles with period five: indexes 0..4 use 11, 74, 17, 93 and 103, and index 5
      // starts again at 11.
      switch (i % 5) {
        case 0:
          key = 11;
          break;
        case 1:
          key = 74;
          break;
        case 2:
          key = 17;
          break;
        case 3:
          key = 93;
          break;
        default:
          key = 103;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning returns the pooled instance, so equal results share one String object.
    return new String(chars).intern();
  }

}
