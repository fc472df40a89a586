/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.job;

import com.tridium.bacnet.asn.AsnUtil;
import com.tridium.bacnet.datatypes.BDeviceDiscoveryConfig;
import com.tridium.bacnet.services.unconfirmed.IAmRequest;
import com.tridium.bacnet.stack.BBacnetStack;
import com.tridium.bacnet.stack.BRemoteDevice;

import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.BacnetException;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Sends a Who-Is on a network; each device that answers becomes a BDiscoveryDevice child of the job. */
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
    BBacnetStack stack = (BBacnetStack)network.getBacnetComm();
    for (BRemoteDevice d : stack.whoIs(config))
    {
      IAmRequest iAm = d.makeIAm();
      BDiscoveryDevice found = new BDiscoveryDevice();
      found.setObjectId(iAm.getObjectId());
      found.set(BDiscoveryDevice.address, d.getAddress().newCopy());
      found.setInt(BDiscoveryDevice.vendorId, iAm.getVendorId(), null);
      found.setInt(BDiscoveryDevice.maxAPDULengthAccepted, iAm.getMaxApduLengthAccepted(), null);
      for (Object[] p : new Object[][] { { BDiscoveryDevice.deviceName, 77 }, { BDiscoveryDevice.vendorName, 121 },
        { BDiscoveryDevice.modelName, 70 }, { BDiscoveryDevice.firmwareRevision, 44 } })
      {
        found.setString((Property)p[0], read(stack, d, iAm, (Integer)p[1]), null);
      }
      add("device" + iAm.getObjectId().getInstanceNumber(), found);
      log().message("Found device " + d.getInstance() + " at " + d.getAddress().toString(null));
    }
  }

  /** A character-string property of a found device; empty if it has none. */
  private static String read(BBacnetStack stack, BRemoteDevice d, IAmRequest iAm, int propertyId)
  {
    try
    {
      return AsnUtil.fromAsnCharacterString(stack.readProperty(d.getAddress(), iAm.getObjectId(), propertyId));
    }
    catch (BacnetException e)
    {
      return "";
    }
  }
}
