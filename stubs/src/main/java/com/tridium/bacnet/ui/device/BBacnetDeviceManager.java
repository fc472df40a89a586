/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.ui.device;

import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.sys.BComplex;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;

/** The device manager of a BACnet network or device folder. */
public class BBacnetDeviceManager extends BAbstractManager
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BBacnetDeviceManager.class);

  /** The network of the manager's value: itself, or the network that holds the folder. */
  public BBacnetNetwork getNetwork()
  {
    Object c = getCurrentValue();
    while (c instanceof BComplex && !(c instanceof BBacnetNetwork))
    {
      c = ((BComplex)c).getParent();
    }
    return (BBacnetNetwork)c;
  }

  public BacnetDeviceModel bacModel() { return (BacnetDeviceModel)getModel(); }

  @Override
  protected MgrModel makeModel() { return new BacnetDeviceModel(this); }

  @Override
  protected MgrController makeController() { return new BacnetDeviceController(this); }

  @Override
  protected MgrLearn makeLearn() { return new BacnetDeviceLearn(this); }
}
