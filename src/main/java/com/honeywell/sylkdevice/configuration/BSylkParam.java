package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.INotificationHandler;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BTenantReadWriteParamPermissionsEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BNumber;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A value of a Sylk wall module that the controller reads or sets. The parameter names its device
 * in sylkDevice (a tag of the container's device names); its value slots (in, OUT) travel to and
 * from the wall module, its other slots are configuration: a change of one validates the parameter
 * again and calls for a new download of its device.
 */
@NiagaraType
@NiagaraProperty(name = "sylkDevice", type = "BEnum", defaultValue = "BDynamicEnum.make(0, BEnumRange.make(new String[]{\"None\"}))", flags = 8)
@NiagaraProperty(name = "status", type = "BStatus", defaultValue = "BStatus.ok", flags = 75)
@NiagaraProperty(name = "faultCause", type = "String", defaultValue = "", flags = 67)
@NiagaraProperty(name = "paramPermissions", type = "BEnum", defaultValue = "BTenantReadWriteParamPermissionsEnum.DEFAULT")
@NiagaraProperty(name = "category", type = "String", defaultValue = "Category")
@NiagaraProperty(name = "pollInterval", type = "BParamSendIntervalEnum", defaultValue = "BParamSendIntervalEnum.DEFAULT")
@NiagaraProperty(name = "enableFD", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "hidden", type = "boolean", defaultValue = "false")
public abstract class BSylkParam extends BSylkComponent implements INotificationHandler
{
  /**
   * Tag "None" at ordinal 0 is the default. started() rebuilds the range from the container's
   * devices.
   */
  public static final Property sylkDevice = newProperty(8, BDynamicEnum.make(0, BEnumRange.make(new String[] { "None" })), null);
  public static final Property status = newProperty(75, BStatus.ok, null);
  public static final Property faultCause = newProperty(67, "", null);
  public static final Property paramPermissions = newProperty(0, BTenantReadWriteParamPermissionsEnum.DEFAULT, null);
  public static final Property category = newProperty(0, "Category", null);
  public static final Property pollInterval = newProperty(0, BParamSendIntervalEnum.DEFAULT, null);
  public static final Property enableFD = newProperty(0, false, BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT, SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT)));
  public static final Property hidden = newProperty(0, false, null);

  /**
   * Static, so every parameter in the VM shares these two values.
   */
  public static boolean controlFlag;
  public static boolean overrideFlag;

  public BEnum getSylkDevice() { return (BEnum)get(sylkDevice); }

  public void setSylkDevice(BEnum v) { set(sylkDevice, v, null); }

  public void setFaultCause(String v) { setString(faultCause, v, null); }

  public BEnum getParamPermissions() { return (BEnum)get(paramPermissions); }

  public void setParamPermissions(BEnum v) { set(paramPermissions, v, null); }

  public String getCategory() { return getString(category); }

  public void setCategory(String v) { setString(category, v, null); }

  public BParamSendIntervalEnum getPollInterval() { return (BParamSendIntervalEnum)get(pollInterval); }

  public void setPollInterval(BParamSendIntervalEnum v) { set(pollInterval, v, null); }

  public boolean getEnableFD() { return getBoolean(enableFD); }

  public boolean getHidden() { return getBoolean(hidden); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkParam.class);

  /** Gives sylkDevice the names of the container's devices; "None" names none. */
  @Override
  public void started() throws Exception
  {
    super.started();
    BISylkContainer container = SylkUtil.getSylkContainer(this);
    // Outside a container, the range stays as it was loaded.
    if (container == null)
    {
      return;
    }
    // "None" stays first, so a parameter with no device keeps ordinal 0 in the new range.
    List<String> names = new ArrayList<>(List.of("None"));
    for (BSylkDevice device : container.getSylkDevices())
    {
      names.add(device.getName());
    }
    String[] tags = names.toArray(new String[0]);
    // The choice is kept by tag, not by ordinal, so adding or removing devices does not shift it
    // to another device.
    setSylkDevice(BDynamicEnum.make(BSylkDevice.getIndex(getSylkDevice().getTag(), tags), BEnumRange.make(tags)));
  }

  @Override
  public void changed(Property property, Context context)
  {
    super.changed(property, context);
    // Status and faultCause are set by validateSylkParam and notify, and poll values come from the
    // wall module. None of these may start a write or a new download.
    if (!Sys.isStation() || !Sys.atSteadyState() || !isRunning() || context instanceof PollFromWallModuleContext
      || property == status || property == faultCause)
    {
      return;
    }
    // Value slots hold BStatusValues and go to the wall module instead of marking a download.
    // Every other slot is configuration.
    if (get(property) instanceof BStatusValue)
    {
      writeSylkParameterValueToOnlineSylkDevice(property);
      return;
    }
    // Validation runs before the device is marked not downloaded, so its status is current when
    // the device is next downloaded.
    validateSylkParam();
    BSylkDevice.updateConfigurationDownloadedFlag(this, property, false);
  }

  /**
   * The flag is ORed onto the slot's existing flags, so flags already set stay.
   */
  public void hideCategory() { setFlags(category, getFlags(category) | Flags.HIDDEN); }

  public void hideParamPermissions() { setFlags(paramPermissions, getFlags(paramPermissions) | Flags.HIDDEN); }

  /**
   * Makes the named slot read-only without clearing its other flags.
   */
  public void setReadOnlyFlagToSlot(String slotName) { setFlags(getSlot(slotName), getFlags(getSlot(slotName)) | Flags.READONLY); }

  /** The errors of the parameter's configuration; none makes the status ok, else fault with the first as cause. */
  protected List<String> doValidate() { return new ArrayList<>(); }

  /** Validates the parameter and shows the outcome in its status and fault cause; gives the errors. */
  public List<String> validateSylkParam()
  {
    // Only the first error shows as the fault cause; the caller gets the full list.
    List<String> errors = doValidate();
    updateStatus(errors.isEmpty() ? BStatus.ok : BStatus.fault);
    setFaultCause(errors.isEmpty() ? "" : errors.get(0));
    return errors;
  }

  /**
   * Checks that an ord of a linked value points to a parameter of this parameter's device, and marks
   * that parameter as linked; the lexicon key names the error of an ord that points to no parameter.
   */
  public void checkAndMarkLinkedParam(List<String> errors, BOrd ord, String key)
  {
    BSylkParam linked = SylkUtil.getSylkParam(this, ord);
    if (linked == null)
    {
      errors.add(SylkDeviceLexicon.getLexicon().getText(key, SylkUtil.getUnescapedStringArray(new String[] { getName(), ord.toString() })));
      return;
    }
    // The mark is set on the linked parameter, not on this one, and before the same-device check.
    // So a parameter of another device is marked too, while the error is added.
    linked.dynamicLinked = true;
    SylkUtil.handleSylkParamBelongToSameDevice(this, errors, linked);
  }

  /**
   * A plain field, not a slot, so it is not saved. It is false after each load until a validation
   * sets it, and this class never clears it.
   */
  private boolean dynamicLinked;

  /** A parameter that another parameter links to takes its PVIDs from that parameter's link. */
  public boolean isDynamicLinkedParameter() { return dynamicLinked; }

  public void updateStatus(BStatus v) { set(status, v, null); }

  public BStatus fetchStatus() { return (BStatus)get(status); }

  /**
   * A new context on each call; changed() and validateParamAndMarkNotDownloaded skip any change
   * made under one.
   */
  public Context getPollFromWallModuleContext() { return new PollFromWallModuleContext(); }

  /** Reads the value of the OUT slot, if the parameter has one, from its wall module. */
  public void readAndUpdateParameterValueFromOnlineSylkDevice()
  {
    // Looked up by name, so any subclass with a slot named OUT qualifies. Input-only parameters
    // give null and are not read.
    Property out = getProperty(BSylkOutputParam.OUT.getName());
    BISylkContainer container = SylkUtil.getSylkContainer(this);
    // No read while the device is missing, not assigned, or modified.
    if (out != null && container != null && !SylkUtil.isSylkDeviceNullOrNotAssignedOrModified(SylkUtil.getSylkDeviceFromSylkParam(this, container)))
    {
      container.readSylkPVID(this, out, getHostPVID(out));
    }
  }

  /** Writes the value of the in slot, if the parameter has one, to its wall module. */
  public void writeSylkParameterValueToOnlineSylkDevice()
  {
    Property in = getProperty(BSylkInputParam.in.getName());
    if (in != null)
    {
      writeSylkParameterValueToOnlineSylkDevice(in);
    }
  }

  /** Writes a changed in slot to the wall module of a downloaded device. */
  protected void writeSylkParameterValueToOnlineSylkDevice(Property prop)
  {
    BISylkContainer container = SylkUtil.getSylkContainer(this);
    // Only the in slot is ever written; a changed OUT or other status value stops here.
    if (!prop.getName().equals(BSylkInputParam.in.getName()) || container == null
      || SylkUtil.isSylkDeviceNullOrNotAssignedOrModified(SylkUtil.getSylkDeviceFromSylkParam(this, container)))
    {
      return;
    }
    // Sent as float, so a double in is narrowed; for example, 21.123456789 goes out as 21.123457.
    container.writeSylkPVID(this, prop, getHostPVID(prop), (float)((BStatusNumeric)get(prop)).getValue());
  }

  /** Takes the status of a transfer, and a value read from the wall module into the slot it belongs to. */
  @Override
  public void notify(INotificationHandler handler, Property prop, BStatus status, String faultCause, float value)
  {
    // Reports for a modified device are dropped whole, status included.
    if (SylkUtil.isSylkDeviceModified(handler))
    {
      return;
    }
    // Status and cause are taken even when the value is dropped below.
    updateStatus(status);
    setFaultCause(faultCause);
    // A null prop means status only, as BSylkInputOutputParam passes while a write is pending. A
    // failed or non-finite value never replaces the slot's value.
    if (status != BStatus.ok || Float.isNaN(value) || Float.isInfinite(value) || prop == null)
    {
      return;
    }
    // Only numeric slots take the value, and always under the poll context. That way changed()
    // does not write it back or mark a download.
    BValue old = get(prop);
    if (old instanceof BStatusNumeric)
    {
      set(prop, new BStatusNumeric(value, BStatus.ok), getPollFromWallModuleContext());
    }
    else if (old instanceof BNumber)
    {
      set(prop, BFloat.make(value), getPollFromWallModuleContext());
    }
  }
}
