/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.stack;

import com.tridium.bacnet.asn.NBacnetPropertyReference;
import com.tridium.bacnet.asn.NReadPropertyResult;
import com.tridium.bacnet.datatypes.BDeviceDiscoveryConfig;
import com.tridium.bacnet.stack.client.BBacnetClientLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.io.BBacnetComm;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The BACnet stack of a network. The remote devices it reaches are the BRemoteDevice children that
 * a script adds under it; a request to an address where no device is online times out.
 */
public class BBacnetStack extends BBacnetComm
{
  public static final int I_AM = 0x1a;

  private final Map<Integer, List<IAmListener>> listeners = new ConcurrentHashMap<>();

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BBacnetStack.class);

  public BBacnetClientLayer getClient() { return new BBacnetClientLayer(this); }

  /** The remote device declared at the address, online or not; null if there is none. */
  public BRemoteDevice find(BBacnetAddress address)
  {
    for (BRemoteDevice d : getChildren(BRemoteDevice.class))
    {
      if (d.getAddress().sameAs(address))
      {
        return d;
      }
    }
    return null;
  }

  /** The online remote device at the address once it answers (after its reply delay), or the timeout a request to it ends in. */
  public BRemoteDevice remote(BBacnetAddress address) throws BacnetException
  {
    BRemoteDevice d = find(address);
    // Fails at once, without the APDU timeout and retries that a request to a silent device waits
    // through on a real BACnet network.
    if (d == null || !d.getOnline())
    {
      throw new BacnetException("Timeout: no answer from device at " + address.toString(null));
    }
    try
    {
      Thread.sleep(d.getInt(BRemoteDevice.replyDelay));
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
    }
    return d;
  }

  @Override
  public byte[] readProperty(BBacnetAddress address, BBacnetObjectIdentifier objectId, int propertyId)
    throws BacnetException
  {
    return remote(address).read(objectId, propertyId);
  }

  @Override
  public Vector<NReadPropertyResult> readPropertyMultiple(BBacnetAddress address, BBacnetObjectIdentifier objectId,
    Vector<NBacnetPropertyReference> references) throws BacnetException
  {
    BRemoteDevice d = remote(address);
    Vector<NReadPropertyResult> results = new Vector<>();
    for (NBacnetPropertyReference r : references)
    {
      results.add(new NReadPropertyResult(r.getPropertyId(), d.read(objectId, r.getPropertyId())));
    }
    return results;
  }

  @Override
  public void writeProperty(BBacnetAddress address, BBacnetObjectIdentifier objectId, int propertyId, byte[] value)
    throws BacnetException
  {
    remote(address).write(objectId, propertyId, value);
  }

  @Override
  public void registerBacnetListener(IAmListener listener, int serviceChoice)
  {
    listeners.computeIfAbsent(serviceChoice, k -> new CopyOnWriteArrayList<>()).add(listener);
  }

  @Override
  public void unregisterBacnetListener(IAmListener listener, int serviceChoice)
  {
    listeners.getOrDefault(serviceChoice, new ArrayList<>()).remove(listener);
  }

  /** Hands a device's I-Am to the I-Am listeners. */
  void iAm(BRemoteDevice device)
  {
    for (IAmListener l : listeners.getOrDefault(I_AM, List.of()))
    {
      l.receiveIAm(device.makeIAm(), device.getAddress());
    }
  }

  /** Sends a Who-Is: each online device within the instance range and networks answers with an I-Am. */
  public List<BRemoteDevice> whoIs(BDeviceDiscoveryConfig config)
  {
    List<BRemoteDevice> found = new ArrayList<>();
    for (BRemoteDevice d : getChildren(BRemoteDevice.class))
    {
      if (d.getOnline() && d.getInstance() >= config.getDeviceLowLimit() && d.getInstance() <= config.getDeviceHighLimit()
        && config.getNetworks().includes(d.getAddress().getNetworkNumber()))
      {
        found.add(d);
        // The I-Am reaches the listeners on this thread before whoIs returns, whereas on a network
        // it arrives later and asynchronously.
        iAm(d);
      }
    }
    return found;
  }
}
