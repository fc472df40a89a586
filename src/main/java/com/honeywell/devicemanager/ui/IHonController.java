/*
 * Contract that the device manager code uses to reach a controller's action bar, the selected
 * components, the manager, the device config and command refreshing. BHonMgrTable calls
 * updateActionButtonsAndDropDown, and the preferred-actions list feeds updateActionBar through
 * HonControllerUtil.
 */
package com.honeywell.devicemanager.ui;

import com.honeywell.devicemanager.commission.BHonDeviceConfig;

import java.util.List;

import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.ui.BWidget;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrController;

public interface IHonController {
    void updateActionBar(List<MgrController.MgrCommand> selectedCommands);

    BComponent[] getSelectedComponentsWithoutFolders();

    BAbstractManager getManager();

    BHonDeviceConfig getDeviceConfig();

    BWidget makeActionPane(MgrController.IMgrCommand[] cmds);

    BComponent[] getSelectedComponents();

    /**
     * By default this does nothing and returns null.
     */
    default BJob setJob(BOrd job) throws Exception {
        return null;
    }

    public void updateCommands();

    public void updateActionButtonsAndDropDown();
}
