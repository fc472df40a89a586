/*
 * Looks up, once at construction, the registry implementers of three type specs (devices, device
 * models and device learns) and keeps both their TypeInfo entries and the instances converted from
 * them. Each of the three initializers runs the same steps: a registry lookup, an append of the
 * returned TypeInfo array to its type list, then a conversion in which entries that yield no
 * instance are dropped. The query methods answer model-name, vendor-id and device-type questions
 * by scanning these cached lists, so they reflect only what the registry held when the cache was
 * built.
 */
package com.honeywell.devicemanager.util;

import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.learn.BIHonDeviceLearn;
import com.honeywell.devicemanager.learn.BIHonDeviceModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.baja.registry.TypeInfo;

/**
 * Caches the Honeywell device, device model and device learn
 * implementations found in the registry
 */
public class HonDeviceCache
{
  /**
   * Type specs handed to getImplementorsOfTypeSpecWrapper; each one feeds exactly one of the three
   * initializers below.
   */
  protected String honDeviceTypeSpec = "honeywellDeviceManager:IHonDevice";
  protected String honDeviceModelTypeSpec = "honeywellDeviceManager:IHonDeviceModel";
  protected String honDeviceLearnTypeSpec = "honeywellDeviceManager:IHonDeviceLearn";

  /**
   * Instance lists; each stays empty if its registry lookup returns an empty Optional, and is
   * replaced rather than appended to when it is filled.
   */
  protected List<BIHonDeviceLearn> honeywellDeviceLearns = new ArrayList<>();
  protected List<BIHonDeviceModel> honeywellDeviceModels = new ArrayList<>();
  protected List<BIHonDevice> honeywellDevices = new ArrayList<>();

  /**
   * TypeInfo lists get every entry the lookup returned, including ones whose conversion to an
   * instance failed, so they can be longer than the matching instance lists.
   */
  protected List<TypeInfo> honeywellDeviceLearnsTypes = new ArrayList<>();
  protected List<TypeInfo> honeywellDeviceTypes = new ArrayList<>();
  protected List<TypeInfo> honeywellDeviceModelTypes = new ArrayList<>();

  /**
   * In the shown code the registry is read only from here, so the lists reflect the registry at
   * construction time.
   */
  public HonDeviceCache()
  {
    initialize();
  }

  private void initialize()
  {
    initializeCache();
  }

  /**
   * The getters return the cached lists themselves, so a caller's change to a returned list is
   * seen by every other user of this cache.
   */
  public List<BIHonDeviceLearn> getHoneywellDeviceLearns()
  {
    return honeywellDeviceLearns;
  }

  public List<BIHonDeviceModel> getHoneywellDeviceModels()
  {
    return honeywellDeviceModels;
  }

  public List<BIHonDevice> getHoneywellDevices()
  {
    return honeywellDevices;
  }

  /**
   * Each step fills its own pair of lists independently of the others.
   */
  protected void initializeCache() {
    initializeDevices();
    initializeDeviceModels();
    initializeDeviceLearns();
  }

  protected void initializeDevices()
  {
    Optional<TypeInfo[]> optionalHoneywellDevicesTypes = getImplementorsOfTypeSpecWrapper(honDeviceTypeSpec);

    // typeinfo[] of IHonDevice implementors
    if (optionalHoneywellDevicesTypes.isPresent()) {
      TypeInfo[] hwDeviceTypes = optionalHoneywellDevicesTypes.get();
      honeywellDeviceTypes.addAll(Arrays.asList(hwDeviceTypes));

      // Conversion results with no value are filtered out, so a type that cannot become an
      // instance still appears in honeywellDeviceTypes but not here.
      this.honeywellDevices = Arrays.asList(hwDeviceTypes)
        .stream()
        .map(typeInfo -> NiagaraRegistryUtil.instance().<BIHonDevice>convertTypeInfoToClass(typeInfo))
        .filter(Optional::isPresent)
        .map(Optional::get)
        .collect(Collectors.toList());
    }
  }

  protected void initializeDeviceModels()
  {
    Optional<TypeInfo[]> optionalDeviceModelTypes = getImplementorsOfTypeSpecWrapper(honDeviceModelTypeSpec);

    // typeinfo[] of IHonDeviceModel implementors
    if (optionalDeviceModelTypes.isPresent()) {
      TypeInfo[] hwDeviceModelTypes = optionalDeviceModelTypes.get();
      this.honeywellDeviceModelTypes.addAll(Arrays.asList(hwDeviceModelTypes));

      this.honeywellDeviceModels = Arrays.asList(hwDeviceModelTypes)
        .stream()
        .map(typeInfo -> NiagaraRegistryUtil.instance().<BIHonDeviceModel>convertTypeInfoToClass(typeInfo))
        .filter(Optional::isPresent)
        .map(Optional::get)
        .collect(Collectors.toList());
    }
  }

  protected void initializeDeviceLearns()
  {
    Optional<TypeInfo[]> optionalHoneywellDeviceLearnTypes = getImplementorsOfTypeSpecWrapper(honDeviceLearnTypeSpec);

    // typeinfo[] of IHonDeviceLearn implementors
    if (optionalHoneywellDeviceLearnTypes.isPresent()) {
      TypeInfo[] hwDeviceLearnTypes = optionalHoneywellDeviceLearnTypes.get();
      honeywellDeviceLearnsTypes.addAll(Arrays.asList(hwDeviceLearnTypes));

      this.honeywellDeviceLearns = Arrays.asList(hwDeviceLearnTypes)
        .stream()
        .map(typeInfo -> NiagaraRegistryUtil.instance().<BIHonDeviceLearn>convertTypeInfoToClass(typeInfo))
        .filter(Optional::isPresent)
        .map(Optional::get)
        .collect(Collectors.toList());
    }
  }

  public List<TypeInfo> getHoneywellDeviceLearnsTypes()
  {
    return honeywellDeviceLearnsTypes;
  }

  public List<TypeInfo> getHoneywellDeviceTypes()
  {
    return honeywellDeviceTypes;
  }

  public List<TypeInfo> getHoneywellDeviceModelTypes()
  {
    return honeywellDeviceModelTypes;
  }

  /**
   * Returns the first model, in registry order, whose supported-model names contain the given
   * name; it is empty if none does or no models were found.
   */
  public Optional<BIHonDeviceModel> getSupportedDeviceModelByName(String deviceModel)
  {
    return getHoneywellDeviceModels().stream()
      .filter(device -> device.getSupportedModels().contains(deviceModel))
      .findFirst();
  }

  /**
   * Scans the device instances, not the device models, and is true when any device's
   * supported-model names contain the name.
   */
  public boolean isHoneywellDeviceModel(String deviceModel)
  {
    return getHoneywellDevices().stream().anyMatch(device -> device.getSupportedModels().contains(deviceModel));
  }

  /**
   * vendorId is boxed to an Integer for contains, so it matches an element only by Integer
   * equality.
   */
  public boolean isSupportedVendorId(int vendorId)
  {
    return getHoneywellDevices().stream()
      .anyMatch(device -> device.getSupportedVendorIds().contains(vendorId));
  }

  /**
   * Every initializer goes through this method, so overriding it changes the source of all three
   * lists; an empty Optional leaves the target lists empty.
   */
  public Optional<TypeInfo[]> getImplementorsOfTypeSpecWrapper(String typeSpec)
  {
    return NiagaraRegistryUtil.instance().getImplementersOfTypeSpec(typeSpec);
  }

  /**
   * Compares the model's device Type name exactly with the argument; if several models match,
   * findAny may return any one of them.
   */
  public Optional<BIHonDeviceModel> getDeviceModelByDeviceType(String deviceType)
  {
    return honeywellDeviceModels.stream().filter(deviceModel -> deviceModel.getDeviceType().getTypeName().equals(deviceType)).findAny();
  }


}
