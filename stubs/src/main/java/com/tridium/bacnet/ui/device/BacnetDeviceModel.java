/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.ui.device;

import java.util.ArrayList;
import java.util.List;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceFolder;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/** The BACnet device table: name, object id, address, model and COV use of each device and folder. */
public class BacnetDeviceModel extends MgrModel
{
  public final MgrColumn colName = new MgrColumn.Name();
  public final MgrColumn colObjectId = new MgrColumn.PropString("Object ID", "config/deviceObject/objectId", MgrColumn.EDITABLE);
  public final MgrColumn colAddress = new MgrColumn.Prop("Address", BBacnetDevice.address, MgrColumn.EDITABLE);
  public final MgrColumn colModelName = new MgrColumn.PropString("Model", "config/deviceObject/modelName", 0);
  public final MgrColumn colUseCov = new MgrColumn.Prop("Use COV", BBacnetDevice.useCov, MgrColumn.EDITABLE);

  public BacnetDeviceModel(BBacnetDeviceManager manager) { super(manager); }

  public BBacnetDeviceManager getBacnetDeviceManager() { return (BBacnetDeviceManager)getManager(); }

  @Override
  protected MgrColumn[] makeColumns() { return new MgrColumn[] { colName, colObjectId, colAddress, colModelName, colUseCov }; }

  @Override
  protected boolean includes(BComponent c) { return c instanceof BDevice || c instanceof BDeviceFolder; }

  /** BACnet devices, then each registered kind of BACnet device. */
  @Override
  public MgrTypeInfo[] getNewTypes()
  {
    List<MgrTypeInfo> types = new ArrayList<>();
    types.add(MgrTypeInfo.make(BBacnetDevice.TYPE));
    for (TypeInfo t : Sys.getRegistry().getTypes(BBacnetDevice.TYPE.getTypeInfo()))
    {
      if (!t.isAbstract() && !t.isInterface())
      {
        types.add(MgrTypeInfo.make(t));
      }
    }
    return types.toArray(new MgrTypeInfo[0]);
  }
}
