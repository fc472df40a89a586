package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.compiler.SylkDeviceCompiler;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;
import com.honeywell.sylkdevice.enums.BTimeDisplayFormatEnum;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.schedule.BEnumSchedule;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A wall module on the bus of a Sylk container. Its parameters are the BSylkParams in the
 * container whose sylkDevice names it. When it starts, a model installs its compiler and gives its
 * address the range of its address enum; an address of -1 is not assigned.
 */
@NiagaraType
@NiagaraProperty(name = "model", type = "BEnum", defaultValue = "BSylkDeviceTypeEnum.DEFAULT")
@NiagaraProperty(name = "address", type = "BEnum", defaultValue = "BDynamicEnum.make(-1)", flags = Flags.SUMMARY)
@NiagaraProperty(name = "powerConsumption", type = "int", defaultValue = "0", flags = Flags.READONLY)
@NiagaraProperty(name = "isConfigurationDownloaded", type = "boolean", defaultValue = "false", flags = Flags.READONLY)
@NiagaraProperty(name = "timeFormat", type = "BTimeDisplayFormatEnum", defaultValue = "BTimeDisplayFormatEnum.DEFAULT")
public abstract class BSylkDevice extends BComponent implements BISylkDevice
{
  public static final Property model = newProperty(0, BSylkDeviceTypeEnum.DEFAULT, null);
  public static final Property address = newProperty(Flags.SUMMARY, BDynamicEnum.make(-1), null);
  public static final Property powerConsumption = newProperty(Flags.READONLY, 0, null);
  public static final Property isConfigurationDownloaded = newProperty(Flags.READONLY, false, null);
  public static final Property timeFormat = newProperty(0, BTimeDisplayFormatEnum.DEFAULT, null);

  /** Flag of a slot whose change does not call for a new download (see SylkUtil.setNonCriticalFlagToLinkedSlot). */
  private static final int NON_CRITICAL = 0x10000;

  /**
   * Static and public, so one flag is shared by every device. The validation loops that check it
   * stop early when it is set.
   */
  public static boolean loopBreakFlag;

  @Override
  public BEnum getModel() { return (BEnum)get(model); }

  public void setModel(BEnum v) { set(model, v, null); }

  @Override
  public BEnum getAddress() { return (BEnum)get(address); }

  @Override
  public void setAddress(BEnum v) { set(address, v, null); }

  @Override
  public int getPowerConsumption() { return getInt(powerConsumption); }

  public void setPowerConsumption(int v) { setInt(powerConsumption, v, null); }

  public boolean getIsConfigurationDownloaded() { return getBoolean(isConfigurationDownloaded); }

  public void setIsConfigurationDownloaded(boolean v) { setBoolean(isConfigurationDownloaded, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkDevice.class);

  /**
   * Not a property, so it is not kept across a restart. Each model sets it again in started().
   */
  private SylkDeviceCompiler compiler;
  private BSylkDeviceStore sylkDeviceStore;

  public SylkDeviceCompiler getCompiler() { return compiler; }

  public void setCompiler(SylkDeviceCompiler compiler) { this.compiler = compiler; }

  public BSylkDeviceStore getSylkDeviceStore() { return sylkDeviceStore; }

  /** Compiles the device with the compiler of its model and keeps the store. */
  @Override
  public void compile(BISylkContainer host) { sylkDeviceStore = getCompiler().compile(host, this); }

  /** A device keeps no PVID values of its own. */
  @Override
  public void notify(INotificationHandler handler, Property prop, javax.baja.status.BStatus status, String faultCause, float value) { }

  /** Gives the address the range of the model's address enum; an address outside it becomes not assigned. */
  protected void rangeAddress(BFrozenEnum notAssigned)
  {
    // An ordinal the range lacks, such as a stored -1 under a range without it, becomes
    // notAssigned. A valid ordinal is re-made from the range, so the address takes that enum's
    // type.
    BEnumRange range = notAssigned.getRange();
    int ordinal = getAddress().getOrdinal();
    setAddress(range.isOrdinal(ordinal) ? range.get(ordinal) : notAssigned);
  }

  /** The parameters of this device in the container, hidden ones included. */
  public List<BSylkParam> getSylkParams(BISylkContainer container) { return getSylkParams(container, true); }

  /** The parameters in the container whose sylkDevice is this device, in tree order. */
  public List<BSylkParam> getSylkParams(BISylkContainer container, boolean withHidden)
  {
    List<BSylkParam> params = new ArrayList<>();
    collectParams((BComponent)container, withHidden, params);
    return params;
  }

  /**
   * Recurses only into children that are not params, so params nested inside a param are never
   * collected. A param matches when its sylkDevice tag equals this device's name, so renaming the
   * device leaves its params pointing at the old name.
   */
  private void collectParams(BComponent parent, boolean withHidden, List<BSylkParam> params)
  {
    for (BComponent kid : parent.getChildComponents())
    {
      if (!(kid instanceof BSylkParam))
      {
        collectParams(kid, withHidden, params);
      }
      else if (getName().equals(((BSylkParam)kid).getSylkDevice().getTag()) && (withHidden || !((BSylkParam)kid).getHidden()))
      {
        params.add((BSylkParam)kid);
      }
    }
  }

  /** Whether the container holds a schedule block: a component that wraps an enum schedule. */
  public boolean isScheduleBlockPresent(BISylkContainer container) { return scheduleBelow((BComponent)container) != null; }

  /** The schedule of the first schedule block below the component, depth first, else null. */
  public static BEnumSchedule scheduleBelow(BComponent parent)
  {
    for (BComponent kid : parent.getChildComponents())
    {
      BEnumSchedule enumSchedule = kid instanceof BISylkComponentWrapper ? ((BISylkComponentWrapper)kid).getEnumSchedule() : null;
      // A wrapper whose schedule is null is searched below. The first non-null schedule, depth
      // first, ends the walk.
      enumSchedule = null == enumSchedule ? scheduleBelow(kid) : enumSchedule;
      if (null != enumSchedule)
      {
        return enumSchedule;
      }
    }
    return null;
  }

  /** Validates the device before a download; a device in general has no rule of its own, its models add theirs. */
  public void doValidate(BISylkContainer container)
  {
  }

  /** The BSylkParam that is the component or holds it, else null. */
  public static BSylkParam getSylkParam(BComponent component)
  {
    // Starts at the component itself and walks up the parents until getParent gives null at the
    // root.
    BComplex c = component;
    while (c != null && !(c instanceof BSylkParam))
    {
      c = c.getParent();
    }
    return (BSylkParam)c;
  }

  /** The device that is the component or holds it, else null. */
  public static BSylkDevice getSylkDevice(BComponent component)
  {
    BComplex c = component;
    while (c != null && !(c instanceof BSylkDevice))
    {
      c = c.getParent();
    }
    return (BSylkDevice)c;
  }

  /**
   * False when no param holds the component, or when that param is not running.
   */
  public static boolean isParantSylkParamAndRunning(BComponent component)
  {
    BSylkParam param = getSylkParam(component);
    return param != null && param.isRunning();
  }

  /** The device of a name in the container, else null. */
  public static BSylkDevice getSylkDeviceByName(String name, BISylkContainer container)
  {
    return container == null ? null : container.getSylkDevice(name);
  }

  /** The names of the devices in the container of the component at the ord, by the tag of their model. */
  public static Map<String, String[]> getSylkDeviceNameMap(BOrd ord)
  {
    // LinkedHashMap keeps the tags in the order their first device appears. Devices A (tag x), B
    // (tag y) and C (tag x) give x -> [A, C] and y -> [B].
    Map<String, List<String>> names = new LinkedHashMap<>();
    for (BSylkDevice device : SylkUtil.getSylkContainer((BComponent)ord.get()).getSylkDevices())
    {
      names.computeIfAbsent(device.getModel().getTag(), tag -> new ArrayList<>()).add(device.getName());
    }
    Map<String, String[]> map = new LinkedHashMap<>();
    names.forEach((tag, list) -> map.put(tag, list.toArray(new String[0])));
    return map;
  }

  /** The index of a name among names, else 0. */
  public static int getIndex(String name, String[] names)
  {
    // indexOf gives -1 for a missing name, and max turns that into 0, the first entry. An empty
    // array also gives 0, which is not a valid index there.
    return Math.max(0, Arrays.asList(names).indexOf(name));
  }

  /** The device a parameter names in its container, else null. */
  public static BSylkDevice getSylkDeviceFromSylkParam(BSylkParam param)
  {
    BISylkContainer container = param == null ? null : SylkUtil.getSylkContainer(param);
    return container == null ? null : SylkUtil.getSylkDeviceFromSylkParam(param, container);
  }

  /**
   * Sets whether the configuration of the device that holds the component, or that its parameter
   * names, is downloaded; a change of a non-critical slot leaves it as it is.
   */
  public static void updateConfigurationDownloadedFlag(BComponent component, Property property, boolean downloaded)
  {
    // A device that holds the component comes first. Otherwise the device named by the enclosing
    // param is used.
    BSylkDevice device = getSylkDevice(component);
    if (device == null)
    {
      device = getSylkDeviceFromSylkParam(getSylkParam(component));
    }
    // The flag is read from the component's slot, not the device's. A set NON_CRITICAL bit leaves
    // the downloaded state as it is.
    if (device != null && (component.getFlags(property) & NON_CRITICAL) == 0)
    {
      device.setIsConfigurationDownloaded(downloaded);
    }
  }
}
