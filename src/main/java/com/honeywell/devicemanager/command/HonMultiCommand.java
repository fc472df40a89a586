/*
 * Groups several manager commands under one entry. Invoking it posts one job, named after this
 * command, for every selected device that implements BIHonDevice. Selection updates go to each
 * child command instead of this one.
 */
package com.honeywell.devicemanager.command;

import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.ui.BIHonDeviceManager;

import java.util.ArrayList;
import java.util.List;

import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.util.UiLexicon;

public class HonMultiCommand extends HonMgrCommand {

	private static UiLexicon lexicon = UiLexicon.makeUiLexicon(BIHonDeviceManager.class);
	private List<HonMgrCommand> childCommands;

	public HonMultiCommand(BWidget owner, String name, List<HonMgrCommand> childCommands) {
		super(owner, lexicon, name);
		// Copied so that later changes to the caller's list do not change which children get
		// updated.
		this.childCommands=new ArrayList<>(childCommands);
	}

	@Override
	public CommandArtifact doInvoke() throws Exception {
		List<BIHonDevice> selectedHwDevices = getSelectedHoneywellDevices(BIHonDevice.class);
		return super.doCommand(selectedHwDevices,getName());
	}

	/**
	 * Update all the child commands.
	 */
	@Override
	public void updateCommand() {
		childCommands.stream().filter(HonMgrCommand.class::isInstance).forEach(HonMgrCommand::updateCommand);

	} 

}
