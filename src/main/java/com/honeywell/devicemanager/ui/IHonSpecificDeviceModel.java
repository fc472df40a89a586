/*
 * Receives a new column set and is told when column flags change.
 */
package com.honeywell.devicemanager.ui;

import javax.baja.workbench.mgr.MgrColumn;

public interface IHonSpecificDeviceModel {
    void columnsModified();

    void setColumns(MgrColumn[] columns);
}
