/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.ui.device;

import com.tridium.bacnet.job.BDiscoveryDevice;

import javax.baja.sys.BString;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrTypeInfo;

/** The discovered BACnet devices: name, object id, address, vendor and model; each can be added as any kind of BACnet device. */
public class BacnetDeviceLearn extends MgrLearn
{
  public BacnetDeviceLearn(BBacnetDeviceManager manager) { super(manager); }

  @Override
  protected MgrColumn[] makeColumns()
  {
    return new MgrColumn[] {
      new MgrColumn.Prop("Name", BDiscoveryDevice.deviceName, 0),
      new MgrColumn.Prop("Object ID", BDiscoveryDevice.objectId, 0),
      new MgrColumn.Prop("Address", BDiscoveryDevice.address, 0),
      new MgrColumn.Prop("Vendor", BDiscoveryDevice.vendorId, 0),
      new MgrColumn.Prop("Model", BDiscoveryDevice.modelName, 0) };
  }

  /** The device's name, object id, address and model go into the row. */
  @Override
  public void toRow(Object discovery, MgrEditRow row) throws Exception
  {
    if (discovery instanceof BDiscoveryDevice)
    {
      BDiscoveryDevice d = (BDiscoveryDevice)discovery;
      BacnetDeviceModel model = ((BBacnetDeviceManager)getManager()).bacModel();
      row.setCell(model.colName, BString.make(d.getDeviceName()));
      row.setCell(model.colObjectId, d.getObjectId());
      row.setCell(model.colAddress, d.getAddress());
      row.setCell(model.colModelName, BString.make(d.getModelName()));
    }
  }

  @Override
  public MgrTypeInfo[] toTypes(Object discovery) { return ((BBacnetDeviceManager)getManager()).bacModel().getNewTypes(); }
}
