/*
 * Command that, when invoked, runs whichever MgrCommand is selected in the given list and then
 * returns the base Command result.
 */
package com.honeywell.devicemanager.ui;

import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.list.BList;
import javax.baja.workbench.mgr.MgrController;

public class HonExecuteCommand
        extends Command {

    private BList dropDownList;

    public HonExecuteCommand(BWidget owner, String label, BList dropDownList) {
        super(owner, label);

        this.dropDownList = dropDownList;
    }

    @Override
    public CommandArtifact doInvoke() throws Exception {
        Object selectedObject = dropDownList.getSelectedItem();

        // A null selection, or one that is not an MgrCommand, runs nothing.
        if (selectedObject instanceof MgrController.MgrCommand) {
            MgrController.MgrCommand command = (MgrController.MgrCommand) selectedObject;

            command.invoke();
        }

        return super.doInvoke();
    }
}
