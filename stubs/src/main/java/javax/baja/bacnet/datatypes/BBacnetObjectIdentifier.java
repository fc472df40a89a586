/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.bacnet.datatypes;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A BACnet object: its object type number and instance number, as text "type:instance". */
public final class BBacnetObjectIdentifier extends BSimple
{
  public static final int DEVICE = 8;
  public static final BBacnetObjectIdentifier DEFAULT = new BBacnetObjectIdentifier(DEVICE, -1);
  public static final Type TYPE = Sys.loadType(BBacnetObjectIdentifier.class);

  private final int objectType;
  private final int instanceNumber;

  private BBacnetObjectIdentifier(int objectType, int instanceNumber)
  {
    this.objectType = objectType;
    this.instanceNumber = instanceNumber;
  }

  public static BBacnetObjectIdentifier make(int objectType, int instanceNumber)
  {
    return new BBacnetObjectIdentifier(objectType, instanceNumber);
  }

  public int getObjectType() { return objectType; }

  public int getInstanceNumber() { return instanceNumber; }

  /** An instance number a device can have: 0 to 4194302. */
  public boolean isValid() { return instanceNumber >= 0 && instanceNumber < 4194303; }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public BObject decodeFromString(String s)
  {
    String[] p = s.trim().split(":");
    return make(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
  }

  @Override
  public String toString() { return objectType + ":" + instanceNumber; }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof BBacnetObjectIdentifier && ((BBacnetObjectIdentifier)o).objectType == objectType
      && ((BBacnetObjectIdentifier)o).instanceNumber == instanceNumber;
  }

  @Override
  public int hashCode() { return objectType * 4194304 + instanceNumber; }
}
