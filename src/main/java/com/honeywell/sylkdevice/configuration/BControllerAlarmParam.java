/*
 * Defines a controller alarm parameter whose sylkParameter ord names another Sylk sensor parameter
 * inside the same Sylk container. It overrides many inherited slots with its own defaults and
 * flags. In a running station, changed() acts only at steady state, revalidates the parent Sylk
 * param and rewrites a changed sylkParameter from a slot-path ord to a handle ord. That rewrite
 * runs under a PollFromWallModuleContext, which changed() ignores, so the follow-up event does not
 * repeat the work. doValidate resolves the target ord within the container and checks it through
 * SylkUtil against a decoded key.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BParameterDecimalsEnum;
import com.honeywell.sylkdevice.enums.BTenantReadParamPermissionsEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Properties marked override replace the inherited slots' defaults and flags; each annotated
 * property has a matching static Property declared below with the same flag value.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "sylkParameter",
    type = "",
    defaultValue = "BOrd.DEFAULT"
  ),
  @NiagaraProperty(
    name = "paramPermissions",
    type = "BEnum",
    override = true,
    defaultValue = "BTenantReadParamPermissionsEnum.DEFAULT",
    flags = 4
  ),
  @NiagaraProperty(
    name = "category",
    override = true,
    type = "String",
    flags = 12,
    defaultValue = "Category"
  ),
  @NiagaraProperty(
    name = "pollInterval",
    override = true,
    type = "BParamSendIntervalEnum",
    flags = 13,
    defaultValue = "BParamSendIntervalEnum.DEFAULT"
  ),
  @NiagaraProperty(
    name = "enumerated",
    type = "boolean",
    override = true,
    defaultValue = "false",
    flags = 5,
    facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")
  ),
  @NiagaraProperty(
    name = "enumDefinition",
    override = true,
    type = "BFacets",
    defaultValue = "BFacets.make(BFacets.RANGE,BEnumRange.DEFAULT)",
    flags = 5
  ),
  @NiagaraProperty(
    name = "defaultEnumValue",
    override = true,
    type = "BDynamicEnum",
    defaultValue = "BDynamicEnum.DEFAULT",
    flags = 5
  ),
  @NiagaraProperty(
    name = "numberOfDecimals",
    override = true,
    type = "BEnum",
    defaultValue = "BParameterDecimalsEnum.DEFAULT",
    flags = 5
  ),
  @NiagaraProperty(
    name = "selectLabelsToShowOnScreen",
    override = true,
    type = "BSylkDeviceLabelDisplayConfig",
    defaultValue = "new BSylkDeviceLabelDisplayConfig()",
    flags = 5
  ),
  @NiagaraProperty(
    name="enableFD",
    type = "boolean",
    override = true,
    defaultValue = "false",
    facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))"),
    flags = 4
  ),
  @NiagaraProperty(
    name = "senDelta",
    type="double",
    override = true,
    facets = {@Facet(name="BFacets.MIN", value="BFloat.make(0)"),@Facet(name="BFacets.MAX", value="BFloat.make(9999)")},
    defaultValue = "0.5",
    flags = 5
  ),
  @NiagaraProperty(
    name = "senDeltaNote",
    defaultValue = "",
    type = "BString",
    override = true,
    facets = @Facet(name="BFacets.MULTI_LINE", value="BBoolean.TRUE"),
    flags = 5
  ),
  @NiagaraProperty(
    name="icon",
    type="BIcon",
    defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"ControllerAlarm.png\")",
    flags = 5
  ),

})

public class BControllerAlarmParam extends BValueFromControllerParam {
  // Built once at class load through both decode steps and passed to the controller-alarm check in
  // doValidate; both helpers are static and stateless, so their later declaration does not matter.
  private final static String decodedKey = xorCharsToString(xorStringToChars(""));

  //////////////////////////////////////////////////////////////////
  // Property "sylkParameter"
  //////////////////////////////////////////////////////////////////

  public static final Property sylkParameter = newProperty(0, BOrd.DEFAULT, null);

  public BOrd getSylkParameter() {
    return (BOrd) get(sylkParameter);
  }

  // Setting with a null context fires changed(), which in a running station can convert a
  // slot-path ord to a handle ord.
  public void setSylkParameter(BOrd ord) {
    set(sylkParameter, ord, null);
  }

  //////////////////////////////////////////////////////////////////
  // Overridden properties
  //////////////////////////////////////////////////////////////////

  public static final Property paramPermissions = newProperty(4, BTenantReadParamPermissionsEnum.DEFAULT, null);

  public static final Property category = newProperty(12, xorCharsToString(xorStringToChars("")), null);

  public static final Property pollInterval = newProperty(13, BParamSendIntervalEnum.DEFAULT, null);

  // Both boolean slots, enumerated and enableFD, carry facets whose two decoded keys map to
  // SylkConstants.YES_TEXT and NO_TEXT.
  public static final Property enumerated = newProperty(5, false,
      BFacets.make(BFacets.make(xorCharsToString(xorStringToChars("")), SylkConstants.YES_TEXT),
          BFacets.make(xorCharsToString(xorStringToChars("")), SylkConstants.NO_TEXT)));

  public static final Property enumDefinition = newProperty(5, BFacets.make(xorCharsToString(xorStringToChars("")), BEnumRange.DEFAULT), null);

  public static final Property defaultEnumValue = newProperty(5, BDynamicEnum.DEFAULT, null);

  public static final Property numberOfDecimals = newProperty(5, BParameterDecimalsEnum.DEFAULT, null);

  public static final Property selectLabelsToShowOnScreen = newProperty(5, new BSylkDeviceLabelDisplayConfig(), null);

  public static final Property enableFD = newProperty(4, false,
      BFacets.make(BFacets.make(xorCharsToString(xorStringToChars("")), SylkConstants.YES_TEXT),
          BFacets.make(xorCharsToString(xorStringToChars("")), SylkConstants.NO_TEXT)));

  // Defaults to 0.5 with float facets 0 and 9999 under two decoded keys, which the annotation
  // names as minimum and maximum.
  public static final Property senDelta = newProperty(5, 0.5,
      BFacets.make(BFacets.make(xorCharsToString(xorStringToChars("")), BFloat.make(0.0F)),
          BFacets.make(xorCharsToString(xorStringToChars("")), BFloat.make(9999.0F))));

  // Empty default text with a boolean-true facet that the annotation declares as multi-line.
  public static final Property senDeltaNote = newProperty(5, "",
      BFacets.make(xorCharsToString(xorStringToChars("")), BBoolean.TRUE));

//////////////////////////////////////////////////////////////////
// Property "icon"
//////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code icon} property.
   * @see com.honeywell.sylkdevice.configuration.BControllerAlarmParam#getIcon
   * @see com.honeywell.sylkdevice.configuration.BControllerAlarmParam#setIcon
   */
  public static final Property icon = newProperty(5, BIcon.make(xorCharsToString(xorStringToChars(""))), null);

    /**
     * Get the {@code icon} property.
     * @see com.honeywell.sylkdevice.configuration.BControllerAlarmParam#icon
     */
    @Override
    public BIcon getIcon() { return (BIcon)get(icon); }

    /**
     * Set the {@code icon} property.
     * @see com.honeywell.sylkdevice.configuration.BControllerAlarmParam#icon
     */
    @Override
    public void setIcon(BIcon v) { set(icon, v, null); }

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  @Override
  public Type getType() {
    return TYPE;
  }

  // Declared after getType, which only reads it at call time, so the order here has no effect.
  public static final Type TYPE = Sys.loadType(BControllerAlarmParam.class);

//////////////////////////////////////////////////////////////////
// Component Interface
//////////////////////////////////////////////////////////////////

  @Override
  public void changed(Property prop, Context cx) {
    // Only in a running station, only while the parent Sylk param is running, and never for
    // changes made under PollFromWallModuleContext, so the ord rewrite below does not trigger
    // itself again.
    if(Sys.isStation() && BSylkDevice.isParantSylkParamAndRunning(this) && !(cx instanceof PollFromWallModuleContext)) {
      // Before steady state the event is dropped, including the super call, so startup loading
      // neither propagates nor revalidates.
      if(!Sys.atSteadyState()) return;

      super.changed(prop, cx);

      // Without an enclosing Sylk container there is nothing to resolve or validate against.
      if(SylkUtil.getSylkContainer(this) == null) {
        return;
      }
      BSylkParam parent = BSylkDevice.getSylkParam(this);
      if(parent == null) return;
      // Any property change, not only sylkParameter, revalidates the whole parent Sylk param.
      parent.validateSylkParam();

      // Runs after validation, so the parent sees the ord as entered; the rewrite then sets the
      // slot again under PollFromWallModuleContext, which the first check skips.
      if(prop == sylkParameter) {
        // Replace the slot path ord with a handle ord
        SylkUtil.changeToHandleOrdFromSlotpathOrd(this, sylkParameter, new PollFromWallModuleContext());
      }
    }
  }

  @Override
  public List<String> doValidate() {
    // Starts from a new list without calling the parent's doValidate, so the result holds only the
    // controller-alarm errors, or none when no target is set.
    List<String> errors = new ArrayList<>();
    // getSylkParameterOrd resolves the ord on each call, up to three times here; a null or
    // null-ord result skips the check and leaves the list empty.
    if (null !=  getSylkParameterOrd() && !getSylkParameterOrd().isNull())
      errors.addAll(SylkUtil.isValidSylkSensorParamForControllerAlarm(getSylkParameterOrd().getOrd(), this, decodedKey));

    return errors;
  }

  /**
   * Get the ord of the sylkParameter within the Sylk container
   *
   * @return the resolved ord
   */
  public BOrd getSylkParameterOrd(){
    // Resolves the stored ord relative to this component's Sylk container; the result can be null,
    // which doValidate guards against.
    return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getSylkParameter());
  }

  // First decoding step of an obfuscated string literal
  private static char[] xorStringToChars(String message) {
    char messageChars[] = message.toCharArray();

    // Only a one-character input is changed, by XOR with 123; any longer input comes back as its
    // plain chars.
    if (messageChars.length == 1) {
      messageChars[0] ^= (123);
    }
    return messageChars;
  }

  // Second decoding step of an obfuscated string literal
  private static String xorCharsToString(final char[] xoredChars) {
    char[] chars = xoredChars;
    char unxoredChar;
    for (int i = 0; i < chars.length; i++) {
      // Keys cycle 74, 48, 122, 104, 123 by index modulo 5; a one-char input is XORed with 123
      // here and with 74 in the earlier step.
      unxoredChar = (char) (chars[i] ^ (i % 5 == 0 ? (74) : i % 5 == 1 ? (48) : i % 5 == 2 ? (122) : i % 5 == 3 ? (104) : (123)));
      chars[i] = unxoredChar;
    }
    // Returns the pooled instance, so equal decoded texts share one String.
    return new String(chars).intern();
  }
}
