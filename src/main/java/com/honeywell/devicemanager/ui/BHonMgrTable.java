/*
 * Manager table that reacts when a BIHonDevice is added. It asks the model to reveal the columns
 * for the device's model name and refreshes the controller's action buttons and dropdown. Every
 * event, of any kind, is then passed to every device model in the manager's cache before the
 * default table handling runs.
 */
package com.honeywell.devicemanager.ui;

import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.util.HonDeviceCache;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrModel;

@NiagaraType
public class BHonMgrTable
        extends BMgrTable {
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BHonMgrTable.class);

    /**
     * Set only by the one-argument constructor and stays null otherwise; in that case the
     * instanceof test fails and the column step is skipped.
     */
    protected MgrModel deviceModel;

    public BHonMgrTable() {
        super();
    }

    public BHonMgrTable(MgrModel model) {
        super(model);

        deviceModel = model;
    }

    @Override
    public void handleComponentEvent(BComponentEvent event) {
        int eventId = event.getId();

        BValue value = event.getValue();

        // a property was added
        if (eventId == BComponentEvent.PROPERTY_ADDED && value instanceof BIHonDevice) {
            BIHonDevice honDevice = (BIHonDevice) value;
            String modelname = honDevice.getModelName();
            if (deviceModel instanceof IHonDeviceManagerModel) {
                IHonDeviceManagerModel honeywellDeviceModel = (IHonDeviceManagerModel) deviceModel;
                honeywellDeviceModel.showColsForDeviceModel(modelname);
                MgrController ctrl = deviceModel.getManager().getController();
                if (ctrl instanceof IHonController) {
                    ((IHonController) ctrl).updateActionButtonsAndDropDown();
                }
            }
        }

        // getHoneywellDeviceCache casts the manager, so this line throws ClassCastException unless
        // the table sits in a BIHonDeviceManager.
        getHoneywellDeviceCache().getHoneywellDeviceModels().forEach(model -> model.handleComponentEvent(event, this));
        // Called after the device models have seen the event.
        super.handleComponentEvent(event);
    }

    protected HonDeviceCache getHoneywellDeviceCache() {
        return ((BIHonDeviceManager) getManager()).getHoneywellDeviceCache();
    }
}
