/*
 * Controller for the Honeywell BACnet device manager that hands action bar, command, popup and
 * discovery work to a shared helper while keeping the standard BACnet behaviour. It also adds a
 * match mode, Online or Database, offered as a drop-down on the match command. The two toggles
 * stay mutually exclusive through setDiscoveryType, starting in Database mode. doMatch may first
 * rewrite the discovered device id to the selected database device's id, then runs the Honeywell
 * match edit. If the target is a Honeywell device and the edit was not cancelled, it pushes the
 * discovered data into that device.
 */
package com.honeywell.devicemanager.bacnet.ui;

import com.honeywell.devicemanager.commission.BHonDeviceConfig;
import com.honeywell.devicemanager.commission.BHonDiscoveryDeviceEx;
import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.ui.BIHonDeviceManager;
import com.honeywell.devicemanager.ui.IHonController;
import com.honeywell.devicemanager.util.HonControllerUtil;
import com.tridium.bacnet.ui.device.BBacnetDeviceManager;
import com.tridium.bacnet.ui.device.BacnetDeviceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.ui.BMenu;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.util.UiLexicon;
import javax.baja.user.BUser;
import javax.baja.workbench.component.table.ComponentTableSubject;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEdit;
import javax.baja.workbench.mgr.MgrEditRow;

public class HonBacnetController
       extends BacnetDeviceController
       implements IHonController
{

  protected static final UiLexicon LEXICON =
    UiLexicon.makeUiLexicon(HonBacnetController.class);

  /**
   * The helper is given this controller so it can call back into it.
   */
  protected HonControllerUtil commonController;
  protected BUser currentUser;

  /**
   * makeEdit compares this case-insensitively, and doMatch builds its edit from the match
   * command's label, so HonMgrEdit is used only when that label reads "Match".
   */
  private static final String MATCH_LABEL = "Match";

  public final OnlineToggle onlineToggle;
  public final DatabaseToggle databaseToggle;


  public HonBacnetController(BHoneywellBacnetDeviceManager manager, BUser user)
  {
    super(manager);
    currentUser = user;
    commonController = new HonControllerUtil(manager, user, this);
    onlineToggle = new OnlineToggle(manager);
    // Both toggles must exist before the default Database mode is applied, because
    // setDiscoveryType selects one of them.
    databaseToggle = new DatabaseToggle(manager);

    // DEFAULT WHEN STARTUP
    this.setDiscoveryType(DATABASE);
  }

  @Override
  public IMgrCommand[] getDropDownCommands(IMgrCommand command)
  {
    // Only the match command gets a drop-down; every other command gets an empty array, not null.
    if (command == super.match)
      return new IMgrCommand[]{onlineToggle, databaseToggle};
    else
      return new IMgrCommand[0];
  }
  /**
   * The mode is stored first and the toggles are synced after it; any value other than ONLINE or
   * DATABASE is still stored but leaves both toggles cleared.
   */
  public void setDiscoveryType(int matchType)
  {
    this.setMatchType(matchType);
    switch (matchType)
    {
      case ONLINE:
        onlineToggle.doSetSelected(true);
        databaseToggle.doSetSelected(false);
        break;
      case DATABASE:
        onlineToggle.doSetSelected(false);
        databaseToggle.doSetSelected(true);
        break;
      default:
        onlineToggle.doSetSelected(false);
        databaseToggle.doSetSelected(false);
    }
  }

  // region Command Setup and Logic
  class OnlineToggle extends MgrToggleCommand
  {
    OnlineToggle(BWidget owner)
    {
      super(owner, "Online");
    }

    @Override
    public synchronized void setSelected(boolean selection)
    {
      if (selection)
        setDiscoveryType(ONLINE);
    }

    /**
     * This calls the base setSelected directly and skips the override above, so setDiscoveryType
     * can set the visual state without calling itself again.
     */
    public void doSetSelected(boolean selection)
    {
      super.setSelected(selection);
    }
  }
  class DatabaseToggle extends MgrToggleCommand
  {
    DatabaseToggle(BWidget owner)
    {
      super(owner, "Database");
    }

    @Override
    public synchronized void setSelected(boolean selection)
    {
      if (selection)
        setDiscoveryType(DATABASE);
    }

    public void doSetSelected(boolean selection)
    {
      super.setSelected(selection);
    }
  }

  // endregion

  private int matchType = DATABASE;
  /**
   * Only DATABASE changes doMatch, by rewriting the discovered id; ONLINE keeps the discovered id.
   */
  private static final int ONLINE = 0;
  private static final int DATABASE = 1;

  public int getMatchType()
  {
    return matchType;
  }

  public void setMatchType(int matchType)
  {
    this.matchType = matchType;
  }

  @Override
  public BWidget makeActionBar()
  {
    // This uses the parent's command set, not this class's makeCommands override, to build the
    // default pane.
    IMgrCommand[] defaultNiagaraCommands = super.makeCommands();
    BWidget defaultActionPane = makeActionPane(defaultNiagaraCommands);
    BBacnetNetwork network = ((BBacnetDeviceManager)this.getManager()).getNetwork();
    // Only database devices that implement the Honeywell device interface are passed to the
    // helper.
    List<BIHonDevice> honDevicesInDb = Arrays.stream(network.getDevices())
      .filter(BIHonDevice.class::isInstance)
      .map(BIHonDevice.class::cast)
      .collect(Collectors.toList());
    return commonController.makeActionBar(defaultActionPane, honDevicesInDb);
  }

  @Override
  public void updateActionBar(List<MgrCommand> quickCmdSelection)
  {
    commonController.updateActionBar(quickCmdSelection);
  }

  @Override
  protected IMgrCommand[] makeCommands()
  {
    // The array is copied into an ArrayList because Arrays.asList is fixed-size and the helper
    // receives a list it may change.
    List<IMgrCommand> superCommands = new ArrayList<>(Arrays.asList(super.makeCommands()));
    return commonController.makeCommands(superCommands);
  }

  @Override
  public void updateCommands()
  {
    // The standard enablement runs first and the helper adjusts it afterwards.
    super.updateCommands();
    commonController.updateCommands();
  }

  @Override
  public BMenu makePopup(BMgrTable table, ComponentTableSubject subject, BMenu menu)
  {
    BMenu superMenu = super.makePopup(table, subject, menu);
    // The helper receives both the original menu and the menu the parent built.
    return commonController.makePopup(table, subject, menu, superMenu);
  }

  @Override
  public MgrEdit makeEdit(String label)
  {
    if (label.equalsIgnoreCase(MATCH_LABEL))
      return new HonMgrEdit(this.getManager(), label);

    return super.makeEdit(label);
  }

  @Override
  public CommandArtifact doDiscover(Context ctx) throws Exception
  {
    // The helper's discovery step runs before the standard discovery, and the standard result is
    // returned.
    commonController.doDiscover(ctx);
    return super.doDiscover(ctx);
  }

  private BHoneywellBacnetDeviceManager getHonBacnetDeviceManager()
  {
    return (BHoneywellBacnetDeviceManager)getManager();
  }

  @Override
  public BHonDeviceConfig getDeviceConfig()
  {
    return ((BIHonDeviceManager)this.getManager()).getDeviceConfig();
  }

  @Override
  public BWidget makeActionPane(IMgrCommand[] commands)
  {
    return super.makeActionPane(commands);
  }

  @Override
  public void updateActionButtonsAndDropDown()
  {
    List<BIHonDevice> honDevices = Arrays.stream(((BBacnetDeviceManager)this.getManager()).getNetwork().getDeviceList())
      .filter(BIHonDevice.class::isInstance).map(BIHonDevice.class::cast)
      .collect(Collectors.toList());
    commonController.updateActionButtonsAndDropDown(honDevices);
  }
  
  @Override
  public CommandArtifact doMatch(Object discovery, BComponent database, Context cx) throws Exception
  {
    // The id is rewritten before the edit row is filled, so the edit shows the rewritten id.
    discovery = updateDeviceIdAsPerUserSelection(discovery);

    // do Match in standard Honeywell Bacnet Device Manager way
    HonMgrEdit edit = (HonMgrEdit)makeEdit(super.match.getLabel());
    // One row is made for the database component and filled from the discovery object through the
    // learn's toRow.
    MgrEditRow row = edit.addRow(database);
    getManager().getLearn().toRow(discovery, row);
    CommandArtifact commandArtifact = edit.invoke(cx);

    // For non-Honeywell targets or a cancelled edit, only the standard edit result applies.
    if ((database instanceof BIHonDevice) && !edit.isCancelled())
    {
      BHonDiscoveryDeviceEx discoveryDevice = (BHonDiscoveryDeviceEx)discovery;
      // The target is the table selection. In Database mode the id passed as the old object id is
      // the selected device's own id, because the discovery object was rewritten above.
      BBacnetDevice targetDev = getSelectedDatabaseDevice();

      // initialize version of device being learned based on discovered Honeywell device
      getHonBacnetDeviceManager().setupTargetDevice(discoveryDevice, discoveryDevice.getObjectId(), discoveryDevice.getSerialNo(), targetDev);
      // Update discovered device configuration to database device
      ((BIHonDevice)database).updateConfigurationOnMatch(discoveryDevice);
    }
    return commandArtifact;
  }

  private Object updateDeviceIdAsPerUserSelection(Object discovery)
  {
    if (discovery instanceof BHonDiscoveryDeviceEx)
    {
      BHonDiscoveryDeviceEx discoveryDevice = (BHonDiscoveryDeviceEx)discovery;
      BBacnetDevice targetDev = getSelectedDatabaseDevice();
      // An instance number of -1 skips the rewrite even in Database mode.
      int targetDevInstanceId = targetDev.getObjectId().getInstanceNumber();
      if (getMatchType() == DATABASE && targetDevInstanceId != -1)
      {
        // The new id keeps the target's object type and instance, so a target with instance 1234
        // and a discovery with 77 gives a copy with 1234 while the original keeps 77.
        BBacnetObjectIdentifier newObjectId = BBacnetObjectIdentifier.make(targetDev.getObjectId().getObjectType(), targetDevInstanceId);

        // work on a copy so the original discovery keeps its discovered device id
        discoveryDevice = (BHonDiscoveryDeviceEx)discoveryDevice.newCopy();
        discoveryDevice.setObjectId(newObjectId);

        return discoveryDevice;
      }
    }
    // In Online mode, or for a non-Honeywell discovery object, the discovery object is returned
    // unchanged.
    return discovery;
  }
  private BBacnetDevice getSelectedDatabaseDevice()
  {
    // The cast requires a selected component that is a BBacnetDevice.
    BComponent databaseDev = getTable().getSelectedComponent();
    return (BBacnetDevice)databaseDev;
  }
}
