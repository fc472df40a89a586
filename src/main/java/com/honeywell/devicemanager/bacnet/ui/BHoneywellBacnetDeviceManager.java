/*
 * Workbench manager view for BACnet networks and device folders that swaps the standard BACnet
 * model, controller and learn objects for Honeywell ones. On load it shows an enlarged "not
 * supported" message in place of the usual center content when the network is missing or is an OWS
 * network. A per-network device config is obtained in makeModel, handed out by getDeviceConfig and
 * cleaned up in deactivated. After a match, the controller calls setupTargetDevice to copy
 * identity data from a discovered device onto the matched database device.
 */
package com.honeywell.devicemanager.bacnet.ui;

import com.honeywell.devicemanager.bacnet.commission.BHonBacnetDeviceConfig;
import com.honeywell.devicemanager.bacnet.device.BIHonBacnetDevice;
import com.honeywell.devicemanager.bacnet.util.HonBacnetDeviceCache;
import com.honeywell.devicemanager.commission.BHonDeviceConfig;
import com.honeywell.devicemanager.commission.BHonDiscoveryDeviceEx;
import com.honeywell.devicemanager.ui.BIHonDeviceManager;
import com.honeywell.devicemanager.util.HonDeviceCache;
import com.tridium.bacnet.ui.device.BBacnetDeviceManager;
import com.tridium.bacnet.ui.device.BacnetDeviceModel;
import com.tridium.bacnetOws.BBacnetOwsNetwork;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.config.BBacnetDeviceObject;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.datatypes.BBacnetOctetString;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.user.BUser;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;

@NiagaraType(
  agent=@AgentOn(
    types={"bacnet:BacnetNetwork","bacnet:BacnetDeviceFolder"},
    defaultAgent= AgentOn.Preference.PREFERRED))
public class BHoneywellBacnetDeviceManager
       extends BBacnetDeviceManager
       implements BIHonDeviceManager
{
  public static final Type TYPE = Sys.loadType(BHoneywellBacnetDeviceManager.class);
  public Type getType() { return TYPE; }

  // One cache per manager instance, returned by getHoneywellDeviceCache to the shared Honeywell
  // manager code.
  private HonDeviceCache honeywellDeviceCache = new HonBacnetDeviceCache();

  // The message font height is scaled by 3/2 in integer arithmetic, so a default height of 12
  // becomes 12 * 3 / 2 = 18.
  private static final int FONT_SIZE_MULTIPLIER = 3;
  private static final int FONT_SIZE_DIVIDER = 2;

  public static final UiLexicon lexicon = UiLexicon.makeUiLexicon(BHoneywellBacnetDeviceManager.class);

  @Override
  public void doLoadValue(BObject value, Context cx)
  {
    // The standard load runs first so the content pane exists before it is cast and changed below.
    super.doLoadValue(value, cx);

    BBacnetNetwork network = getNetwork();
    // For a null or OWS network the message fills the center slot of the edge pane, replacing
    // whatever the standard load put there.
    if (network == null || network instanceof BBacnetOwsNetwork)
    {
      BLabel message = new BLabel(lexicon.getText("HonBacnetDeviceManager.OwsAwsNotSupported"), BHalign.center);
      message.setValign(BValign.center);
      message.setWordWrapEnabled(true);
      BFont font = BFont.DEFAULT;
      message.setFont(BFont.make(font.getName(), font.getHeight() * FONT_SIZE_MULTIPLIER / FONT_SIZE_DIVIDER, BFont.BOLD));
      message.setForeground(BBrush.makeSolid(BColor.black));
      message.setBackground(BBrush.makeSolid(BColor.white));

      // This cast assumes the content built by the standard manager is a BEdgePane.
      BEdgePane edgePane = (BEdgePane)getContent();
      edgePane.setCenter(message);
    }
  }

  @Override
  protected MgrModel makeModel()
  {
    // make sure the device config instance exists for this network
    BHonBacnetDeviceConfig.getInstance(getNetwork());
    return new HonBacnetDeviceModel(this);
  }

  @Override
  protected MgrController makeController()
  {
    // The user is passed to the controller, which hands it to the shared Honeywell controller
    // helper.
    BUser user = getCurrentUser(getNetwork());
    return new HonBacnetController(this, user);
  }

  @Override
  protected MgrLearn makeLearn()
  {
    return new HonBacnetDeviceLearn(this);
  }

  @Override
  public void deactivated()
  {
    super.deactivated();
    // This is the counterpart of the getInstance call in makeModel and releases the per-network
    // config when the view goes inactive.
    BHonBacnetDeviceConfig.getInstance(getNetwork()).cleanup();
  }

  @Override
  public HonDeviceCache getHoneywellDeviceCache()
  {
    return honeywellDeviceCache;
  }

  @Override
  public BacnetDeviceModel bacModel()
  {
    return super.bacModel();
  }
  
  @Override
  public BHonDeviceConfig getDeviceConfig()
  {
    // This returns the same per-network instance that makeModel makes sure exists.
    return BHonBacnetDeviceConfig.getInstance(getNetwork()); 
  }

  // Setup database device from matching discovered device; only for Honeywell BACnet devices
  public void setupTargetDevice(BHonDiscoveryDeviceEx discoveryDevice, BBacnetObjectIdentifier oldObjId, String serialNo, BBacnetDevice dev)
  {
    // initialize version of device being learned based on discovered Honeywell device
    ((BIHonBacnetDevice)dev).setSerialNo(serialNo);
    ((BIHonBacnetDevice)dev).setOldObjectId(oldObjId);

    // The MAC is replaced when it is empty or differs from the discovered one, so afterwards it
    // always equals the discovered MAC.
    if (dev.getAddress().getMacAddress().equals(BBacnetOctetString.DEFAULT) ||
        !dev.getAddress().getMacAddress().equals(discoveryDevice.getAddress().getMacAddress()))
      dev.getAddress().setMacAddress(discoveryDevice.getAddress().getMacAddress());

    // The model name, firmware revision and vendor name are overwritten with the discovered
    // values, so the database device reports the hardware that was found.
    BBacnetDeviceObject deviceObj = dev.getConfig().getDeviceObject();
    deviceObj.setModelName(discoveryDevice.getModelName());
    deviceObj.setFirmwareRevision(discoveryDevice.getFirmwareRevision());
    deviceObj.setVendorName(discoveryDevice.getVendorName());
  }
}
