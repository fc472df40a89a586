/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.bacnet.config;

import com.tridium.bacnet.asn.AsnInputStream;

import java.util.Map;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.datatypes.BBacnetUnsigned;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The station's copy of a remote device's Device object. */
public class BBacnetDeviceObject extends BComponent
{
  public static final Property objectId = newProperty(0, BBacnetObjectIdentifier.DEFAULT, null);
  public static final Property modelName = newProperty(0, "", null);
  public static final Property segmentationSupported = newProperty(0, 0, null);
  public static final Property firmwareRevision = newProperty(0, "", null);
  public static final Property vendorName = newProperty(0, "", null);

  /** The BACnet property identifier of each frozen property. */
  private static final Map<String, Integer> PROPERTY_IDS = Map.of("objectId", 75, "modelName", 70, "segmentationSupported", 107, "firmwareRevision", 44, "vendorName", 121);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BBacnetDeviceObject.class);

  public BBacnetObjectIdentifier getObjectId() { return (BBacnetObjectIdentifier)get(objectId); }

  public void setObjectId(BBacnetObjectIdentifier v) { set(objectId, v, null); }

  public String getModelName() { return getString(modelName); }

  public void setModelName(String v) { setString(modelName, v, null); }

  public void setFirmwareRevision(String v) { setString(firmwareRevision, v, null); }

  public void setVendorName(String v) { setString(vendorName, v, null); }

  public BInteger getSegmentationSupported() { return (BInteger)get(segmentationSupported); }

  /**
   * Brings the proprietary properties (ids from 512) of the remote device's property list into
   * this object, as "proprietary<id>" slots; unsigned values as BBacnetUnsigned.
   */
  public void lease(int depth)
  {
    try
    {
      BBacnetDevice device = (BBacnetDevice)getParent().getParent();
      javax.baja.bacnet.io.BBacnetComm comm = ((BBacnetNetwork)device.getNetwork()).getBacnetComm();
      AsnInputStream list = new AsnInputStream(comm.readProperty(device.getAddress(), getObjectId(), 371));
      while (list.hasMore())
      {
        int id = list.readUnsignedInt();
        if (id >= 512)
        {
          javax.baja.sys.BValue v = new AsnInputStream(comm.readProperty(device.getAddress(), getObjectId(), id)).readValue();
          v = v instanceof javax.baja.sys.BNumber && !(v instanceof javax.baja.sys.BFloat) ? BBacnetUnsigned.make((long)((javax.baja.sys.BNumber)v).getDouble()) : v;
          if (get("proprietary" + id) == null)
          {
            add("proprietary" + id, v);
          }
          else
          {
            set("proprietary" + id, v);
          }
        }
      }
    }
    catch (BacnetException e)
    {
      java.util.logging.Logger.getLogger("bacnet").fine(() -> "lease failed: " + e);
    }
  }

  /** Reads the property's value from the remote device into this object. */
  public void readProperty(Property p) throws BacnetException
  {
    BBacnetDevice device = (BBacnetDevice)getParent().getParent();
    byte[] value = ((BBacnetNetwork)device.getNetwork()).getBacnetComm()
      .readProperty(device.getAddress(), getObjectId(), PROPERTY_IDS.get(p.getName()));
    set(p, new AsnInputStream(value).readValue());
  }
}
