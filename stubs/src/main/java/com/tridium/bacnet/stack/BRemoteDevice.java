/* Stand-in for a device: a remote BACnet device, simulated, that keeps what it is sent. */
package com.tridium.bacnet.stack;

import com.tridium.bacnet.asn.AsnInputStream;
import com.tridium.bacnet.asn.AsnUtil;
import com.tridium.bacnet.services.unconfirmed.IAmRequest;

import java.util.Arrays;
import java.util.Map;

import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetOctetString;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.io.ErrorException;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A remote device that a script declares under a network's stack. Its Device object answers its
 * slot name as object name, the frozen properties below by their BACnet ids and any other property
 * from a dynamic slot "p<id>" (the ids of those slots are its property list)
 * (written values are kept there); its File objects keep the data written to them in "file<instance>". A write of the
 * update command (2) to fwCommandProperty sets fwStatusProperty to 3 (in progress); the read after
 * that reports fwUpdateResult. Each request is answered replyDelay milliseconds after it is sent.
 */
public class BRemoteDevice extends BComponent
{
  public static final Property address = newProperty(0, new BBacnetAddress(), null);
  public static final Property instance = newProperty(0, 0, null);
  public static final Property vendorId = newProperty(0, 0, null);
  public static final Property vendorName = newProperty(0, "", null);
  public static final Property modelName = newProperty(0, "", null);
  public static final Property firmwareRevision = newProperty(0, "", null);
  public static final Property serialNumber = newProperty(0, "", null);
  public static final Property maxAPDULengthAccepted = newProperty(0, 480, null);
  public static final Property segmentationSupported = newProperty(0, 0, null);
  public static final Property servicesSupported = newProperty(0, "readProperty,readPropertyMultiple,writeProperty,atomicWriteFile", null);
  public static final Property online = newProperty(0, true, null);
  public static final Property fwCommandProperty = newProperty(0, -1, null);
  public static final Property fwStatusProperty = newProperty(0, -1, null);
  public static final Property fwUpdateResult = newProperty(0, 0, null);
  public static final Property fileWrites = newProperty(0, 0, null);
  public static final Property replyDelay = newProperty(0, 0, null);

  private static final int FILE = 10;
  private static final int FILE_SIZE = 42;
  private static final int UPDATE = 2;
  private static final int IN_PROGRESS = 3;
  private static final int INVALID_DATA_TYPE = 9;
  private static final Map<Integer, Property> STANDARD = Map.of(70, modelName, 120, vendorId, 121, vendorName,
    44, firmwareRevision, 372, serialNumber, 62, maxAPDULengthAccepted, 107, segmentationSupported);
  private static final int OBJECT_NAME = 77;
  private static final int PROPERTY_LIST = 371;

  private boolean updating;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BRemoteDevice.class);

  public BBacnetAddress getAddress() { return (BBacnetAddress)get(address); }

  public int getInstance() { return getInt(instance); }

  /** Whether the service is among those the device lists as supported. */
  public boolean supports(String service) { return Arrays.asList(getString(servicesSupported).split(",")).contains(service); }

  public boolean getOnline() { return getBoolean(online); }

  /** A device announces itself when it comes online. */
  @Override
  public void changed(Property p, Context cx)
  {
    if (p == online && getOnline() && getParent() instanceof BBacnetStack)
    {
      ((BBacnetStack)getParent()).iAm(this);
    }
  }

  public IAmRequest makeIAm()
  {
    return new IAmRequest(BBacnetObjectIdentifier.make(BBacnetObjectIdentifier.DEVICE, getInstance()),
      getInt(maxAPDULengthAccepted), getInt(segmentationSupported), getInt(vendorId));
  }

  synchronized byte[] read(BBacnetObjectIdentifier oid, int propertyId) throws BacnetException
  {
    if (oid.getObjectType() == FILE && propertyId == FILE_SIZE)
    {
      return AsnUtil.encode(BInteger.make(file(oid).length));
    }
    String name = deviceObject(oid, propertyId);
    if (propertyId == PROPERTY_LIST)
    {
      // A real Property_List also names standard properties such as Model_Name. Here only the
      // dynamic "p<id>" slots are listed.
      java.io.ByteArrayOutputStream list = new java.io.ByteArrayOutputStream();
      for (javax.baja.sys.Property p : getDynamicPropertiesArray())
      {
        if (p.getName().matches("p\\d+"))
        {
          list.writeBytes(AsnUtil.encode(BInteger.make(Integer.parseInt(p.getName().substring(1)))));
        }
      }
      return list.toByteArray();
    }
    BValue v = propertyId == OBJECT_NAME ? BString.make(getName()) : get(name);
    if (v == null)
    {
      throw new ErrorException(ErrorException.PROPERTY, ErrorException.UNKNOWN_PROPERTY);
    }
    byte[] encoded = AsnUtil.encode(v);
    if (propertyId == getInt(fwStatusProperty) && updating)
    {
      updating = false;
      put(slot(propertyId), BInteger.make(getInt(fwUpdateResult)));
    }
    return encoded;
  }

  synchronized void write(BBacnetObjectIdentifier oid, int propertyId, byte[] value) throws BacnetException
  {
    BValue v = new AsnInputStream(value).readValue();
    if (oid.getObjectType() == FILE && propertyId == FILE_SIZE)
    {
      store(oid, Arrays.copyOf(file(oid), ((BInteger)v).getInt()));
      return;
    }
    String name = deviceObject(oid, propertyId);
    if (get(name) != null && get(name).getType() != v.getType())
    {
      throw new ErrorException(ErrorException.PROPERTY, INVALID_DATA_TYPE);
    }
    // Unlike a real BACnet device, which answers a write to a property it lacks with an error,
    // this stub creates any missing property as the slot "p<id>" and keeps the value there.
    put(name, v);
    if (propertyId == getInt(fwCommandProperty) && v instanceof BInteger && ((BInteger)v).getInt() == UPDATE)
    {
      put(slot(getInt(fwStatusProperty)), BInteger.make(IN_PROGRESS));
      updating = true;
    }
  }

  public synchronized void atomicWriteFile(BBacnetObjectIdentifier oid, int start, byte[] data) throws BacnetException
  {
    if (!supports("atomicWriteFile"))
    {
      throw new ErrorException(ErrorException.SERVICES, ErrorException.SERVICE_REQUEST_DENIED);
    }
    byte[] old = file(oid);
    byte[] f = Arrays.copyOf(old, Math.max(old.length, start + data.length));
    // In BACnet, a start position of -1 means the end of the file. This stub does not treat it so:
    // copying into position -1 throws.
    System.arraycopy(data, 0, f, start, data.length);
    store(oid, f);
    setInt(fileWrites, getInt(fileWrites) + 1, null);
  }

  /** A private transfer of the device's vendor is kept as "transfer<service>"; another vendor's is refused. */
  public synchronized void privateTransfer(int vendor, int service, byte[] parameters) throws BacnetException
  {
    if (vendor != getInt(vendorId))
    {
      throw new ErrorException(ErrorException.SERVICES, ErrorException.SERVICE_REQUEST_DENIED);
    }
    put("transfer" + service, BBacnetOctetString.make(parameters));
  }

  private byte[] file(BBacnetObjectIdentifier oid) throws BacnetException
  {
    if (oid.getObjectType() != FILE)
    {
      throw new ErrorException(ErrorException.OBJECT, ErrorException.UNKNOWN_OBJECT);
    }
    BValue f = get("file" + oid.getInstanceNumber());
    return f == null ? new byte[0] : ((BBacnetOctetString)f).getBytes();
  }

  private void store(BBacnetObjectIdentifier oid, byte[] data)
  {
    put("file" + oid.getInstanceNumber(), BBacnetOctetString.make(data));
  }

  private void put(String name, BValue v)
  {
    if (get(name) == null)
    {
      add(name, v);
    }
    else
    {
      set(name, v);
    }
  }

  private String deviceObject(BBacnetObjectIdentifier oid, int propertyId) throws BacnetException
  {
    // Besides this device's own Device object, only the File_Size of a File object can be read or
    // written. Every other object, and every other File property, is answered with unknown-object.
    if (oid.getObjectType() != BBacnetObjectIdentifier.DEVICE || oid.getInstanceNumber() != getInstance())
    {
      throw new ErrorException(ErrorException.OBJECT, ErrorException.UNKNOWN_OBJECT);
    }
    return STANDARD.containsKey(propertyId) ? STANDARD.get(propertyId).getName() : slot(propertyId);
  }

  private static String slot(int propertyId) { return "p" + propertyId; }
}
