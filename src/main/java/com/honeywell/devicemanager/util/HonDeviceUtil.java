package com.honeywell.devicemanager.util;

import com.honeywell.devicemanager.command.HonDownloadFirmware;
import com.honeywell.devicemanager.command.HonMgrCommand;
import com.honeywell.devicemanager.command.HonMultiCommand;
import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.learn.BIHonDeviceModel;
import com.honeywell.devicemanager.learn.HonColumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;

/**
 * Helper functions that support workbench columns and commands on the device manager level.
 */
public final class HonDeviceUtil {

   private static HonDeviceUtil instance = new HonDeviceUtil();

   /**
    * A constant for the honeywell menu.
    */
   public static final String HON_ACTION_MENU = "honeywellMenu";

   /**
    * Instantiates a new hon device util.
    */
   private HonDeviceUtil() {
   }

   /**
    * Returns an existing or new HonDeviceUtil instance.
    *
    * @return HonDeviceUtil
    */
   public static HonDeviceUtil instance() {
      return instance;
   }

   /**
    * Combine same MgrColumns by their property name and join their flags.
    *
    * @param modelHonCols Honeywell device columns map
    * @return A map of Honeywell device models to their workbench device columns
    */
   public static Map<BIHonDeviceModel, List<MgrColumn>> combineColumns(Map<BIHonDeviceModel, List<HonColumn>> modelHonCols) {

      if (null == modelHonCols) {
         return new HashMap<>();
      }

      Map<BIHonDeviceModel, List<MgrColumn>> modelCols = new HashMap<>();
      Map<String, MgrColumn> propCol = new HashMap<>();

      // A null value list for a model would throw here; an empty list adds nothing for that model.
      modelHonCols.entrySet().stream()
              .forEach(entry -> {
                 List<HonColumn> honCols = entry.getValue();
                 BIHonDeviceModel model = entry.getKey();

                 honCols.forEach(honCol -> {
                    String propName = honCol.getPropName();
                    String displayName = honCol.getDisplayName();
                    // Columns are shared across models by property name, so two models with the
                    // same property get the same MgrColumn object, and the display name of the
                    // first one seen wins.
                    MgrColumn column = propCol.get(propName);
                    if (null == column) {
                       column = new MgrColumn.PropString(displayName, propName, honCol.getFlags());
                    } else {
                       // The flags are ORed into the shared column, so a flag set by any model
                       // applies to that column for every model that lists it; for example flags
                       // 0x1 and 0x4 give 0x5.
                       column.setFlags(column.getFlags() | honCol.getFlags());
                    }
                    propCol.put(propName, column);

                    // A new list is only stored when the model has none yet, and putIfAbsent below
                    // keeps the first list, so later adds go into the same list.
                    List<MgrColumn> cols = modelCols.getOrDefault(model, new ArrayList<>());

                    cols.add(column);
                    modelCols.putIfAbsent(model, cols);
                 });

              });

      return modelCols;
   }

   /**
    * Groups {@link HonMgrCommand}'s by the command name; a single command of a name is used directly,
    * several commands of the same name are combined into a {@link HonMultiCommand}.
    *
    * @param deviceCommands The device manager level commands that each taking one Honeywell devices.
    * @return supportedCommands The list of {@link BIHonDeviceModel}'s supported commands.
    */
   public List<MgrController.MgrCommand> combineCommands(List<HonMgrCommand> deviceCommands) {

      if (null == deviceCommands) {
         return new ArrayList<>();
      }
      List<MgrController.MgrCommand> supportedCommands = new ArrayList<>();

      // Null commands are dropped before grouping, since groupingBy rejects a null key and getName
      // would throw on a null element.
      Map<String, List<HonMgrCommand>> nameToCommands = deviceCommands.stream()
              .filter(Objects::nonNull)
              .collect(Collectors.groupingBy(MgrController.MgrCommand::getName));

      nameToCommands.forEach((name, commands) -> {
         // groupingBy never yields an empty group, so every name ends in exactly one of these two
         // branches.
         if (commands.size() == 1) {
            // use HonMgrCommand directly since name is same and only 1 in list
            supportedCommands.add(commands.get(0));
         } else if (commands.size() > 1) {
            //Combine the HonMgrCommand commands
            BWidget owner = commands.get(0).getOwner();
            // The combined command takes its owner from the first command of the group only.
            MgrController.MgrCommand multiCommand = new HonMultiCommand(owner, name, commands);
            supportedCommands.add(multiCommand);
         }
      });
      return supportedCommands;
   }

   /**
    * Maps the type of the given hwDeviceModel to all the commands that hwDeviceModel supports given the owner.
    *
    * @param hwDevices The list of {@link BIHonDeviceModel}'s that is used to aggregate device manager level commands or
    *                  apply device specific commands to a specific device by owner.
    * @param owner     The owner of a command.
    * @return The aggregation of all valid commands a specific device
    */
   public Map<Type, List<HonMgrCommand>> mapTypeToCommand(List<BIHonDeviceModel> hwDevices, BWidget owner) {

      Map<Type, List<HonMgrCommand>> typesToCommands = new HashMap<>();

      if (null == hwDevices) {
         return typesToCommands;
      }

      for (BIHonDeviceModel hwDeviceModel : hwDevices) {

         Type type = hwDeviceModel.getDeviceType();

         List<HonMgrCommand> commands = hwDeviceModel.getSupportedCommands(owner);
         // A later model with the same device type replaces the command list of an earlier one.
         typesToCommands.put(type, commands);
      }
      return typesToCommands;
   }

   /**
    * A helper function to remove duplication generically from lists.
    */
   public static <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
      // The seen map lives inside the returned predicate, so each call gives fresh state; reuse
      // one predicate for a single stream only. A ConcurrentHashMap keeps it usable from parallel
      // streams, but a null key would throw.
      Map<Object, Boolean> seen = new ConcurrentHashMap<>();
      // putIfAbsent returns null only for the first element with a given key, so later duplicates
      // are filtered out.
      return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
   }

   /**
    * Get a list of {@link BIHonDeviceModel} that are in the given list of {@link BDevice} of a network.
    *
    * @param cache   A cache used to map a Honeywell device type back to its device model.
    * @param devices The list of Honeywell devices in the Honeywell Device Network.
    * @return the supported {@link BIHonDeviceModel}'s in the given list of devices.
    */
   public List<BIHonDeviceModel> getHoneywellDeviceModelsInNetwork(HonDeviceCache cache, BDevice[] devices) {
      if (null == devices || null == cache) {
         return new ArrayList<>();
      }

      // Devices whose type name has no cached model are left out, so the result can be shorter
      // than the device count.
      List<BIHonDeviceModel> models = Arrays.stream(devices)
              .filter(BIHonDevice.class::isInstance)
              .map(BIHonDevice.class::cast)
              .map(device -> device.getType().getTypeName()) //TODO: Should we search by actual type or type-name?
              .map(cache::getDeviceModelByDeviceType) // get the model cached to finish delegation
              .filter(Optional::isPresent)
              .map(Optional::get)
              .collect(Collectors.toList());

      return models;
   }

   /**
    * Grab all the names of supported models from the given list of {@link BDevice}'s.
    *
    * @param devices The list of Honeywell devices in the Honeywell Device Network.
    * @return A list of the honeywell model names.
    */
   public List<String> getHoneywellDeviceModelNamesInNetwork(BDevice[] devices) {
      if (null == devices) {
         return new ArrayList<>();
      }

      //Ensure model is precached

      Arrays.stream(devices)
              .filter(BIHonDevice.class::isInstance)
              .filter(device -> !device.isSubscribed())
              .forEach(device -> device.loadSlots());

      List<String> modelNames = Arrays.stream(devices)
              .filter(BIHonDevice.class::isInstance)
              .map(BIHonDevice.class::cast)
              .map(BIHonDevice::getModelName)
              .collect(Collectors.toList());

      return modelNames;
   }

   /**
    * A list of commands that apply to all Honeywell devices.
    *
    * @param owner The owner of the commands in this list of commands.
    * @return A list of commands that apply to all devices
    */
   public List<HonMgrCommand> getCommonCommands(BWidget owner) {

      if (null == owner) {
         return new ArrayList<>();
      }

      HonMgrCommand downloadFirmware = new HonDownloadFirmware(owner);

      // The returned list has a fixed size, so callers cannot add to or remove from it.
      return Arrays.asList(downloadFirmware);
   }

   /**
    * Grab all the {@link BDevice}'s of the {@link BDeviceNetwork}.
    *
    * @param network The Honeywell device network used to retrieve devices.
    * @return A list of {@link BDevice}'s.
    */
   public BDevice[] getDevicesOfNetwork(BDeviceNetwork network) {

      // Slots are loaded first so that getChildren sees the devices of a network that is not yet
      // loaded.
      if (network != null) {
         network.loadSlots();
         return network.getChildren(BDevice.class);
      } else {
         return new BDevice[0];
      }
   }
}
