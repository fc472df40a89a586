/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.job;

import com.tridium.bacnet.datatypes.BDeviceDiscoveryConfig;
import com.tridium.bacnet.stack.BBacnetStack;
import com.tridium.bacnet.stack.BRemoteDevice;

import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Sends a Who-Is on a network and logs each device that answers. */
public class BBacnetDiscoverDevicesJob extends BSimpleJob
{
  private final BBacnetNetwork network;
  private final BDeviceDiscoveryConfig config;

  public BBacnetDiscoverDevicesJob()
  {
    this(null, new BDeviceDiscoveryConfig());
  }

  public BBacnetDiscoverDevicesJob(BBacnetNetwork network, BDeviceDiscoveryConfig config)
  {
    this.network = network;
    this.config = config;
  }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BBacnetDiscoverDevicesJob.class);

  @Override
  public void run(Context cx)
  {
    for (BRemoteDevice d : ((BBacnetStack)network.getBacnetComm()).whoIs(config))
    {
      log().message("Found device " + d.getInstance() + " at " + d.getAddress());
    }
  }
}
