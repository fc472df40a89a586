package com.honeywell.devicemanager.util;

import com.honeywell.devicemanager.command.HonMgrCommand;
import com.honeywell.devicemanager.commission.BHonDeviceConfig;
import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.learn.BIHonDeviceModel;
import com.honeywell.devicemanager.ui.BHonPreferredActionsDropdown;
import com.honeywell.devicemanager.ui.BIHonDeviceManager;
import com.honeywell.devicemanager.ui.HonCommandDropdown;
import com.honeywell.devicemanager.ui.IHonController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BIObject;
import javax.baja.sys.Context;
import javax.baja.sys.Type;
import javax.baja.ui.BDropDown;
import javax.baja.ui.BMenu;
import javax.baja.ui.BSubMenuItem;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.user.BUser;
import javax.baja.workbench.component.table.ComponentTableSubject;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrController;

/**
 * Builds and refreshes the command bar, preferred action dropdown and popup menu of a device
 * manager, keeping the commands filtered to the device types currently shown.
 */
public class HonControllerUtil
{

  protected static final UiLexicon LEXICON = UiLexicon.makeUiLexicon(HonControllerUtil.class);

  protected static final String QUICK_BAR = "quickBar";
  protected static final String COMMAND_SELECTION = "commandSelection";
  protected static final String DEFAULT_ACTION_PANE = "defaultActionPane";
  protected static final String PREFERRED_ACITONS_DROPDOWN = "preferredActionsDropDown";

  protected Map<Type, List<HonMgrCommand>> typeToCommand = new HashMap<>();
  protected List<MgrController.MgrCommand> allSupportedHwCommands = new ArrayList<>();
  protected BGridPane hwCommandBar;
  protected BGridPane defaultEdgePane;

  protected BUser currentUser;
  protected BIHonDeviceManager manager;
  protected IHonController controller;

  public HonControllerUtil(BIHonDeviceManager manager, BUser user, IHonController controller) {
    this.manager = manager;
    this.currentUser = user;
    this.controller = controller;
  }

  /**
   * Builds the scroll pane holding the default actions with the preferred dropdown in the center
   * and the command bar at the bottom; sets hwCommandBar and defaultEdgePane, which later updates
   * rely on.
   */
  public BWidget makeActionBar(BWidget defaultActionPane, List<BIHonDevice> honDevices)
  {
    BEdgePane pane = new BEdgePane();
    hwCommandBar = new BGridPane();

    // update bottom pane with relevant details
    BWidget preferredActionsDropdown = updateBottomPaneWithDetails(honDevices);


    BScrollPane scrollPane = new BScrollPane(pane);
    scrollPane.setHpolicy(BScrollBarPolicy.asNeeded);
    // Only horizontal scrolling is allowed, so the bar keeps a single row height.
    scrollPane.setVpolicy(BScrollBarPolicy.never);

    defaultEdgePane = new BGridPane();
    defaultEdgePane.add(DEFAULT_ACTION_PANE, defaultActionPane);
    defaultEdgePane.add(PREFERRED_ACITONS_DROPDOWN, preferredActionsDropdown);

    pane.setCenter(defaultEdgePane);

    pane.setBottom(new BBorderPane(hwCommandBar,
      0, 0, 20, 0));

    return scrollPane;
  }

  /**
   * Build and add preferred action dropdown to hw Command bar and add cmd selector
   * widget for remaining commands
   * @param honDevices - devices whose types determine the available commands
   */
  private BWidget updateBottomPaneWithDetails(List<BIHonDevice> honDevices)
  {
    List<Type> types = honDevices.stream().map(BIObject::getType).collect(Collectors.toList());
    // Keeps only entries whose key type is matched by at least one given device type, so an empty
    // device list leaves an empty map and only common commands.
    typeToCommand = fetchTypeToCommand().entrySet().stream().filter(e -> types.stream().anyMatch(t -> t.is(e.getKey()))).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    // get all cmds supported by the devices
    allSupportedHwCommands.clear();
    // Common commands go first, so they come before model specific ones in both the dropdown and
    // the leftover selection list.
    allSupportedHwCommands.addAll(getCommonCommands());
    List<MgrController.MgrCommand> fetchedCommands = fetchHoneywellCommands(typeToCommand);
    allSupportedHwCommands.addAll(fetchedCommands);

    // Preferred commands are picked from the full supported list, so a saved name no longer
    // supported is silently dropped.
    List<MgrController.MgrCommand> preferredCommands = fetchPreferredActionsSetting(allSupportedHwCommands);

    BDropDown down = BHonPreferredActionsDropdown.buildPreferredActionsDropDown(allSupportedHwCommands, preferredCommands, this);

    // build preferred action buttons
    BWidget preferredActionsBar = buildPreferredActionsBar(preferredCommands);
    // The quick bar slot is always added here, so callers must remove any existing QUICK_BAR first
    // or the add will collide with the existing slot.
    hwCommandBar.add(QUICK_BAR, preferredActionsBar);

    // get left over commands which are not part of quick action bar
    List<MgrController.MgrCommand> dropDownCmds = getDropDownCommands(allSupportedHwCommands, preferredCommands);
    Optional<BWidget> cmdSelectDropdownOptional = buildCommandDropDown(dropDownCmds);

    // build cmd dropdown selector widget
    if (cmdSelectDropdownOptional.isPresent()) {
      BWidget cmdSelectDropdown = cmdSelectDropdownOptional.get();
      hwCommandBar.add(COMMAND_SELECTION, cmdSelectDropdown);
    }

    return down;
  }

  /**
   * Rebuilds the quick action bar, the command selection dropdown and the
   * preferred actions dropdown for the given devices
   */
  public void updateActionButtonsAndDropDown(List<BIHonDevice> honDevices)
  {
    // Before makeActionBar has run there is no command bar, and then only the manager is
    // repainted.
    BWidget commandBar = getHwCommandBar();
    if (null != commandBar) {
      // remove quick bar
      hwCommandBar.remove(QUICK_BAR);

      // remove command selection
      if (commandBar.get(COMMAND_SELECTION) != null) {
        commandBar.remove(COMMAND_SELECTION);
      }

      // update the drop down
      BWidget preferredActionDropdown = updateBottomPaneWithDetails(honDevices);

      // add it to bottom pane
      if (defaultEdgePane != null) {

        // The slot is removed before adding the new dropdown because slot names must be unique.
        if (defaultEdgePane.get(PREFERRED_ACITONS_DROPDOWN) != null) {
          defaultEdgePane.remove(PREFERRED_ACITONS_DROPDOWN);
        }

        defaultEdgePane.add(PREFERRED_ACITONS_DROPDOWN, preferredActionDropdown);
        defaultEdgePane.repaint();
      }
      commandBar.repaint();
    }

    ((BAbstractManager)getManager()).repaint();
  }

  /**
   * Get commands for supported models
   */
  protected List<MgrController.MgrCommand> fetchHoneywellCommands(Map<Type, List<HonMgrCommand>> typeToCommands)
  {
    // Flattens every type's list, so a command shared by several types appears once per type until
    // combineCommands merges them.
    List<HonMgrCommand> commands = typeToCommands.values().stream().flatMap(Collection::stream).collect(Collectors.toList());

    return HonDeviceUtil.instance().combineCommands(commands);
  }

  /**
   * get map of device types to supported commands provided by the component
   */
  protected Map<Type, List<HonMgrCommand>> fetchTypeToCommand()
  {
    BIHonDeviceManager deviceManager = getManager();
    List<BIHonDeviceModel> hwDevices = this.manager.getHoneywellDeviceCache().getHoneywellDeviceModels();
    return HonDeviceUtil.instance().mapTypeToCommand(hwDevices, (BWidget) deviceManager);
  }

  /**
   * Returns the user's preferred commands found in the given list, at most five.
   */
  protected List<MgrController.MgrCommand> fetchPreferredActionsSetting(List<MgrController.MgrCommand> commands)
  {
    List<String> userPreferedCommands = getHoneywellUserCommandUtil().restoreUserCommandSettings(currentUser);
    final int maxPreferredActions = 5;

    if (!userPreferedCommands.isEmpty()) {
      List<MgrController.MgrCommand> preferredActions = new ArrayList<>();

      for (String preferredCmd : userPreferedCommands) {
        for (MgrController.MgrCommand command : commands) {
          if (command.getName().equals(preferredCmd) && preferredActions.size() < maxPreferredActions) {
            preferredActions.add(command);
            break;
          }
        }
      }

      return preferredActions;
    }
    else {
      return new ArrayList<>();
    }
  }


  /**
   * Builds action buttons based on quickActions provided for them.
   * @param quickCommands - commands to add to quick action bar
   */
  protected BWidget buildPreferredActionsBar(List<MgrController.MgrCommand> quickCommands)
  {
    return controller.makeActionPane(quickCommands.toArray(new MgrController.MgrCommand[quickCommands.size()]));
  }

  /**
   * Build a drop down with all cmds supported by device
   *
   * @param dropDownCommands - The commands that will be included
   * in command selection dropdown
   */
  protected Optional<BWidget> buildCommandDropDown(List<MgrController.MgrCommand> dropDownCommands)
  {
    if (!dropDownCommands.isEmpty()) {

      // build cmd list dropdown
      BWidget cmdSelection = HonCommandDropdown.buildCommandSelectionWidget(dropDownCommands);
      return Optional.of(cmdSelection);
    }
    else {
      return Optional.empty();
    }
  }

  /**
   * Method return the commands that will be included in command selections
   * drop down.
   * @param allCommands - all cmds that are supported by the devices.
   * @param quickCommands - commands that are probably already set as quick action
   */
  protected List<MgrController.MgrCommand> getDropDownCommands(List<MgrController.MgrCommand> allCommands, List<MgrController.MgrCommand> quickCommands)
  {
    // Uses contains, so removal relies on the commands' equals; commands that match are left out
    // of the dropdown.
    return allCommands.stream().filter(cmd -> !quickCommands.contains(cmd)).collect(Collectors.toList());
  }

  /**
   * @param quickCmdSelection - updated and selected commands from user
   */
  public void updateActionBar(List<MgrController.MgrCommand> quickCmdSelection)
  {
    BWidget commandBar = getHwCommandBar();
    if (null != commandBar) {
      // remove the current quick bar
      hwCommandBar.remove(QUICK_BAR);

      // build a new quick action bar based on the updated cmds
      BWidget updatedQuickCommandBar = buildPreferredActionsBar(quickCmdSelection);

      // add it to hw command bar
      commandBar.add(QUICK_BAR, updatedQuickCommandBar);

      // save user preference
      saveUserPreferredCommands(quickCmdSelection);

      List<MgrController.MgrCommand> dropDownCmds = getDropDownCommands(allSupportedHwCommands, quickCmdSelection);
      Optional<BWidget> cmdSelectDropdownOptional = buildCommandDropDown(dropDownCmds);

      // add cmd drop down selection based of cmds are remaining
      if (commandBar.get(COMMAND_SELECTION) != null) {
        commandBar.remove(COMMAND_SELECTION);
      }

      if (cmdSelectDropdownOptional.isPresent()) {
        BWidget cmdSelectionWidget = cmdSelectDropdownOptional.get();
        commandBar.add(COMMAND_SELECTION, cmdSelectionWidget);
      }

      commandBar.repaint();
    }
  }

  /**
   * Save the user's preferred command settings.
   * @param usersPreferredCommands - preferred commands from user
   */
  protected void saveUserPreferredCommands(List<MgrController.MgrCommand> usersPreferredCommands)
  {
    List<String> commandNames = usersPreferredCommands.stream().map(MgrController.MgrCommand::getName).collect(Collectors.toList());
    getHoneywellUserCommandUtil().saveUserPreferedCommands(currentUser, commandNames);
  }

  /**
   * getter method
   *
   * @return the ui to be displayed on hw command bar
   */
  protected BWidget getHwCommandBar()
  {
    return hwCommandBar;
  }

  protected HonUserCommandUtil getHoneywellUserCommandUtil()
  {
    return HonUserCommandUtil.instance();
  }

  /**
   * Make and return hw & super commands
   */
  public MgrController.IMgrCommand[] makeCommands(List<MgrController.IMgrCommand> superCommands)
  {
    // fetch all commands and add it to superCommands
    superCommands.addAll(fetchHoneywellCommands(fetchTypeToCommand()));

    return superCommands.toArray(new MgrController.IMgrCommand[0]);
  }

  /**
   * Update all the cmds
   */
  public void updateCommands()
  {
    // Only HonMgrCommand entries are refreshed; common commands of other classes are passed over.
    allSupportedHwCommands.stream().filter(HonMgrCommand.class::isInstance).map(HonMgrCommand.class::cast).forEach(HonMgrCommand::updateCommand);
  }

  /**
   * Make Popup deivce menu
   */
  public BMenu makePopup(BMgrTable table, ComponentTableSubject subject, BMenu menu, BMenu superMenu)
  {
    BMenu hwMenu = new BMenu("honeywellMenu");

    // get types of selected devices
    // for each types check which cmds to include in menu
    List<Type> types = Arrays.stream(table.getSelectedComponents()).filter(BIHonDevice.class::isInstance).map(BIHonDevice.class::cast).map(BIHonDevice::getType).collect(Collectors.toList());

    types.forEach(type -> {
      // get cmds supported by model
      List<HonMgrCommand> commandsOfType = this.typeToCommand.getOrDefault(type, new ArrayList<>());

      commandsOfType.forEach(cmd -> {
        String cmdName = SlotPath.escape(cmd.getLabel());

        // Commands are keyed by escaped label, so a later command with the same label as an
        // earlier one is left out.
        if (null == hwMenu.get(cmdName)) {
          hwMenu.add(cmdName, cmd);
        }
      });
    });

    // add common cmds and fetchHoneywellCommands to it
    if (!types.isEmpty()) {
      getCommonCommands().forEach(cmd -> {
        String cmdName = SlotPath.escape(cmd.getLabel());

        if (null == hwMenu.get(cmdName)) {
          hwMenu.add(cmdName, cmd);
        }
      });

      fetchHoneywellCommands(typeToCommand).forEach(cmd -> {
          String cmdName = SlotPath.escape(cmd.getLabel());

          if (null == hwMenu.get(cmdName)) {
            hwMenu.add(cmdName, cmd);
          }
      });

      // Added at the front of superMenu while the menu passed in is what is returned.
      BSubMenuItem myMenu = new BSubMenuItem(LEXICON.get("deviceManager.rightClickMenu", "Honeywell Actions"), hwMenu);
      superMenu.addSeparatorToFront();
      superMenu.addItemToFront("honeywellMenu", myMenu);
    }

    return menu;
  }

  /**
   * Marks the device manager as active in the device config
   */
  public CommandArtifact doDiscover(Context ctx)
  {
    BHonDeviceConfig deviceConfig = getDeviceConfig();

    if (deviceConfig != null) {
      deviceConfig.setDeviceManagerActive(BBoolean.make(true));
    }

    return null;
  }


  protected List<HonMgrCommand> getCommonCommands() {
    return HonDeviceUtil.instance().getCommonCommands((BWidget) getManager());
  }

  public BHonDeviceConfig getDeviceConfig()
  {
    return getManager().getDeviceConfig();
  }

  public BIHonDeviceManager getManager()
  {
    return manager;
  }

}
