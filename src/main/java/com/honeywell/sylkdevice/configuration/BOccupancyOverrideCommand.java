/*
 * Defines a Niagara component for an occupancy override command that carries an icon and two
 * nested blocks of additional configuration, TR7X and TR4X. At start it hides its category and
 * parameter-permission slots. Validation merges the errors of both blocks. An online read
 * refreshes the inherited value first and then, for TR4X devices other than BTR50SylkDevice3N, the
 * TR4X block. The static isValidBypassParam checks that an ord names a BBypassTimeParam on the
 * same device as a given parameter, and returns localized messages whose lexicon keys are decoded
 * into messageKeys when the class loads.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR4XSylkDevice;
import com.honeywell.sylkdevice.BTR50SylkDevice3N;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
(
    {
            @NiagaraProperty(name = "icon",
            type = "BIcon",
            defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"Occupancy.png\")",
            flags = 5
            ),
            @NiagaraProperty(name = "tR7XConfig",
                    type = "BTR7XOccupancyOverrideAdditionalConfig",
                    defaultValue = "new BTR7XOccupancyOverrideAdditionalConfig()"
            ),
            @NiagaraProperty(name = "tR4XConfig",
                    type = "BTR42OccupancyOverrideAdditionalConfig",
                    defaultValue = "new BTR42OccupancyOverrideAdditionalConfig()"
            )
    }

)

public class BOccupancyOverrideCommand extends BSylkOutputParam implements BITR7XConfig, BITR42Config {

  // Lexicon keys picked by index in isValidBypassParam: 0 for a different or unknown device, 1 for
  // a null bypass ord, 2 for an unresolvable ord, 3 for a failure during the device check, and 4
  // for a target that is not a BBypassTimeParam.
  private static final String[] messageKeys;

  static {
    // This block precedes the property fields, so the keys are ready before any instance exists.
    messageKeys = new String[5];

    messageKeys[0] = decode("");
    messageKeys[1] = decode("");
    messageKeys[2] = decode("");
    messageKeys[3] = decode("");
    messageKeys[4] = decode("");
  }

  public static final Property icon = newProperty(5, BIcon.make(decode("")), null);
  public static final Property tR7XConfig = newProperty(0, new BTR7XOccupancyOverrideAdditionalConfig(), null);
  public static final Property tR4XConfig = newProperty(0, new BTR42OccupancyOverrideAdditionalConfig(), null);
  public static final Type TYPE = Sys.loadType(BOccupancyOverrideCommand.class);

  /** Get the {@code icon} property.
   * @see #icon
   */
  public BIcon getIcon() { return (BIcon)get(icon); }

  /** Set the {@code icon} property.
   * @see #icon
   */
  public void setIcon(BIcon v) { set(icon, v, null); }

  /** Get the {@code TR7XConfig} property.
   * @see #tR7XConfig
   */
  public BTR7XOccupancyOverrideAdditionalConfig getTR7XConfig() { return (BTR7XOccupancyOverrideAdditionalConfig)get(tR7XConfig); }

  /** Set the {@code TR7XConfig} property.
   * @see #tR7XConfig
   */
  public void setTR7XConfig(BTR7XOccupancyOverrideAdditionalConfig v) { set(tR7XConfig, v, null); }

  /** Get the {@code TR4XConfig} property.
   * @see #tR4XConfig
   */
  public BTR42OccupancyOverrideAdditionalConfig getTR4XConfig() { return (BTR42OccupancyOverrideAdditionalConfig)get(tR4XConfig); }

  /** Set the {@code TR4XConfig} property.
   * @see #tR4XConfig
   */
  public void setTR4XConfig(BTR42OccupancyOverrideAdditionalConfig v) { set(tR4XConfig, v, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }

  // The category and permission slots are hidden only after the inherited start-up has run, so
  // they are hidden on every start.
  @Override
  public void started() throws Exception {
    super.started();

    hideCategory();
    hideParamPermissions();
  }

  @Override
  public List<String> doValidate() {
    // A fresh list is used here, so neither block's returned list is modified.
    List<String> errors = new ArrayList<>();
    errors.addAll(getTR7XConfig().doValidate());
    errors.addAll(getTR4XConfig().doValidate());
    return errors;
  }

  @Override
  public void readAndUpdateParameterValueFromOnlineSylkDevice() {
    // Unlike the setpoint parameter, the inherited read runs before the container and device are
    // checked, so it happens even when neither is found.
    super.readAndUpdateParameterValueFromOnlineSylkDevice();

    BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
    if (null == sylkContainer) {
      return;
    }

    BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this, sylkContainer);
    if (null == sylkDevice) {
      return;
    }

    // BTR50SylkDevice3N is excluded even though it passes the BTR4XSylkDevice test. Note that this
    // calls the TR4X block's online variant, whose name differs from the setpoint parameter's.
    if(sylkDevice instanceof BTR4XSylkDevice && !(sylkDevice instanceof BTR50SylkDevice3N)) {
      getTR4XConfig().readAndUpdateParameterValueFromOnlineSylkDevice(sylkContainer);
    }
  }

  // The result is empty when the bypass reference is acceptable or sylkParam is null.
  // bypassParamOrd must be non-null, because isNull is called on it, and sylkDeviceParamOrd is
  // used only to fill in message arguments.
  public static List<String> isValidBypassParam(BOrd bypassParamOrd, BSylkParam sylkParam, BOrd sylkDeviceParamOrd) {
    List<String> errors = new ArrayList<>();
    if (null == sylkParam) {
      return errors;
    }

    // A null ord ends the check with the key-1 message, built from the parameter's name, its
    // handle ord and the device ord.
    if (bypassParamOrd.isNull()) {
      errors.add(SylkDeviceLexicon.getLexicon().getText(messageKeys[1], SylkUtil.getUnescapedStringArray(new String[] {sylkParam.getName(), sylkParam.getHandleOrd().toString(), sylkDeviceParamOrd.toString()})));
      return errors;
    }

    //Get component at bypassParamOrd.
    BComponent bypassParam = null;
    BOrd bypassParamHandleOrd = null;
    // Both the resolve against the station and the handle lookup are guarded. Any exception,
    // including a null component, is logged at SEVERE and reported with the key-2 message.
    try {
      bypassParam = bypassParamOrd.resolve(Sys.getStation()).getComponent();
      bypassParamHandleOrd = bypassParam.getHandleOrd();
    } catch (Exception e) {
      SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
      errors.add(SylkDeviceLexicon.getLexicon().getText(messageKeys[2], SylkUtil.getUnescapedStringArray(new String[] {sylkParam.getName(), sylkParam.getHandleOrd().toString(), bypassParamOrd.toString(), sylkDeviceParamOrd.toString()})));
      return errors;
    }

    // Only a BBypassTimeParam goes on to the device comparison. Any other component falls through
    // to the key-4 message, which quotes its handle ord.
    if (bypassParam instanceof BBypassTimeParam) {
      try{
        // Exceptions raised during the device comparison are logged and reported under key 3
        // rather than propagated to the caller.
        checkSameSylkDevice(sylkParam, sylkDeviceParamOrd, errors, bypassParam, bypassParamHandleOrd);
      }
      catch(Exception e){
        SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
        errors.add(SylkDeviceLexicon.getLexicon().getText(messageKeys[3], SylkUtil.getUnescapedStringArray(new String[] {sylkParam.getName(), sylkParam.getHandleOrd().toString(), bypassParamOrd.toString(), sylkDeviceParamOrd.toString()})));
      }
      return errors;
    }

    errors.add(SylkDeviceLexicon.getLexicon().getText(messageKeys[4], SylkUtil.getUnescapedStringArray(new String[]{sylkParam.getName(), sylkParam.getHandleOrd().toString(), bypassParamHandleOrd.toString(), sylkDeviceParamOrd.toString()})));
    return errors;
  }

  // The devices are looked up independently for each parameter, starting from that parameter's own
  // container.
  private static void checkSameSylkDevice(BSylkParam sylkParam, BOrd sylkDeviceParamOrd, List<String> errors, BComponent bypassParam, BOrd bypassParamHandleOrd) {
    // Get SylkDevice of sylkParam. Get SylkDevice of bypassParam. If not same add an error.
    BSylkDevice bSylkDevice = SylkUtil.getSylkDeviceFromSylkParam(sylkParam, SylkUtil.getSylkContainer(sylkParam));
    // The cast to BSylkParam can throw for an unexpected type. The caller catches that and reports
    // it under key 3.
    BSylkDevice bypassParamSylkDevice = SylkUtil.getSylkDeviceFromSylkParam((BSylkParam) bypassParam, SylkUtil.getSylkContainer(bypassParam));
    // Devices are matched by name, not identity. A missing device on either side also counts as a
    // mismatch and adds the key-0 message.
    if(bSylkDevice == null || bypassParamSylkDevice == null || !bSylkDevice.getName().equals(bypassParamSylkDevice.getName()))
      errors.add(SylkDeviceLexicon.getLexicon().getText(messageKeys[0], SylkUtil.getUnescapedStringArray(new String[] {sylkParam.getName(), sylkParam.getHandleOrd().toString(), bypassParamHandleOrd.toString(), sylkDeviceParamOrd.toString()})));
  }

  // Decodes a stored literal: each char is masked with a rolling five-value key.
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      // Each char is XORed with a key chosen by its index mod 5: 122, 102, 14, 66 and 80, so index
      // 5 reuses 122. No single-character pre-step is applied here.
      switch (i % 5) {
        case 0:
          key = 122;
          break;
        case 1:
          key = 102;
          break;
        case 2:
          key = 14;
          break;
        case 3:
          key = 66;
          break;
        default:
          key = 80;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // The result is interned, so repeated decodes of equal text share one instance.
    return new String(chars).intern();
  }
}
