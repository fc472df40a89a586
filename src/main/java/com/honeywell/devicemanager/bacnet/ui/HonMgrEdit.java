/*
 * Edit dialog that shows the selected rows and records whether the user confirmed, so callers can
 * check isCancelled after prompt returns.
 */
package com.honeywell.devicemanager.bacnet.ui;

import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.BMgrEditDialog;
import javax.baja.workbench.mgr.MgrEdit;

public class HonMgrEdit extends MgrEdit
{

  private boolean isCancelled = false;
  /**
   * Dialog result code that counts as confirmation.
   */
  private static final int OK_BUTTON = 1;

  public boolean isCancelled()
  {
    return isCancelled;
  }

  public void setCancelled(boolean cancelled)
  {
    this.isCancelled = cancelled;
  }

  public HonMgrEdit(BAbstractManager manager, String title)
  {
    super(manager, title);
  }

  public boolean prompt() throws Exception
  {
    BMgrEditDialog dialog = new BMgrEditDialog(this, this.getSelectAll(),
        new MgrEdit.TagTableCellRenderer(this));
    dialog.setScreenSizeToPreferredSize();
    dialog.setBoundsCenteredOnOwner();
    dialog.open();
    // Any other result, including closing the dialog, counts as cancelled.
    boolean canUpdateDeviceId = dialog.getResult() == OK_BUTTON;
    this.setCancelled(!canUpdateDeviceId);
    return canUpdateDeviceId;
  }

}
