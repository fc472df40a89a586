/*
 * Adds a submenu of device commands to the standard right-click menu for objects implementing
 * IHonDevice, except when the menu is built for a manager table or a device manager view.
 * doMakeMenu first builds the base menu, then looks up a device model by the target's type name in
 * a newly made cache. The model's supported commands come first in the submenu, followed by the
 * common commands. The submenu is placed at the front of the base menu. If no model matches, or
 * the base menu already holds an entry named "honeywellMenu", the base menu is returned unchanged.
 */
package com.honeywell.devicemanager.menu;

import com.honeywell.devicemanager.command.HonMgrCommand;
import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.learn.BIHonDeviceModel;
import com.honeywell.devicemanager.ui.BIHonDeviceManager;
import com.honeywell.devicemanager.util.HonDeviceCache;
import com.honeywell.devicemanager.util.HonDeviceUtil;
import com.tridium.workbench.nav.BComponentMenuAgent;

import java.util.List;
import java.util.Optional;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BMenu;
import javax.baja.ui.BSubMenuItem;
import javax.baja.ui.BWidget;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.mgr.BMgrTable;

/**
 * Registered as the preferred menu agent for the IHonDevice type.
 */
@NiagaraType(agent = @AgentOn(types = {
        "honeywellDeviceManager:IHonDevice"
}, app = "honeywelldevicemanager", defaultAgent = AgentOn.Preference.PREFERRED))
@NiagaraSingleton
public class BHonDeviceMenuAgent extends BComponentMenuAgent {
    // singleton instance
    public static final BHonDeviceMenuAgent INSTANCE = new BHonDeviceMenuAgent();

    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BHonDeviceMenuAgent.class);

    private static final UiLexicon LEXICON = UiLexicon.makeUiLexicon(BHonDeviceMenuAgent.class);

    @Override
    protected BMenu doMakeMenu(BWidget owner, BObject target, Context cx) {

        BMenu superMenu = super.doMakeMenu(owner, target, cx);
        // don't process for tables or DMS
        if (owner instanceof BMgrTable ||
                owner instanceof BIHonDeviceManager) {
            return superMenu;
        } else {
            if (target instanceof BIHonDevice) {
                // Precondition: any target implementing BIHonDevice must also be a BBacnetDevice,
                // or this cast throws ClassCastException.
                BBacnetDevice device = (BBacnetDevice) target;
                HonDeviceCache deviceCache = new HonDeviceCache();

                // The lookup key is the simple type name of the target's Niagara type, so a new
                // HonDeviceCache is built on each menu request.
                Optional<BIHonDeviceModel> modelOptional = deviceCache.getDeviceModelByDeviceType(device.getType().getTypeName());
                if (modelOptional.isPresent()) {
                    BIHonDeviceModel hwModel =  modelOptional.get();
                    List<HonMgrCommand> cmds = hwModel.getSupportedCommands(owner);

                    // This check keeps the submenu from being added a second time when the base
                    // menu already has an item with this name.
                    if (null == superMenu.get("honeywellMenu")) {
                        BMenu hwMenu = new BMenu("honeywellMenu");
                        cmds.forEach(cmd -> {
                            // Labels are escaped because they become slot names in the menu.
                            hwMenu.add(SlotPath.escape(cmd.getLabel()), cmd);
                        });
                        List<HonMgrCommand> commoncommands = HonDeviceUtil.instance().getCommonCommands(owner);
                        commoncommands.forEach(cmd -> {
                            hwMenu.add(SlotPath.escape(cmd.getLabel()), cmd);
                        });
                        // If the lexicon has no value for the key, the fallback text "Honeywell
                        // Actions" is shown.
                        BSubMenuItem myMenu = new BSubMenuItem(LEXICON.get("deviceManager.rightClickMenu", "Honeywell Actions"), hwMenu);

                        // The separator is put at the front first, so the submenu added after it
                        // ends up above the separator.
                        superMenu.addSeparatorToFront();
                        superMenu.addItemToFront("honeywellMenu", myMenu);
                    }
                }
            }

            return superMenu;
        }
    }
}
