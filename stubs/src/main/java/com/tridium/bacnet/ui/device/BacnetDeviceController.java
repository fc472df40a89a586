/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.ui.device;

import com.tridium.bacnet.datatypes.BDeviceDiscoveryConfig;
import com.tridium.bacnet.job.BBacnetDiscoverDevicesJob;

import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.sys.Context;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.mgr.MgrController;

/** The BACnet device manager's commands; Discover runs a device discovery job. */
public class BacnetDeviceController extends MgrController
{
  public BacnetDeviceController(BBacnetDeviceManager manager) { super(manager); }

  /** The manager follows the job; when it ends, the learn side takes what it found. */
  public BJob setJob(BOrd ord) throws Exception
  {
    BJob job = (BJob)ord.get();
    job.whenComplete(() -> getManager().getLearn().jobComplete(job));
    return job;
  }

  @Override
  public CommandArtifact doDiscover(Context cx) throws Exception
  {
    setJob(new BBacnetDiscoverDevicesJob(((BBacnetDeviceManager)getManager()).getNetwork(), new BDeviceDiscoveryConfig()).submit(cx));
    return null;
  }
}
