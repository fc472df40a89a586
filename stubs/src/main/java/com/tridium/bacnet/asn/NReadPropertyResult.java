/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.asn;

/** One property answered in a ReadPropertyMultiple acknowledgement, its value still encoded. */
public class NReadPropertyResult
{
  private final int propertyId;
  private final byte[] propertyValue;

  public NReadPropertyResult(int propertyId, byte[] propertyValue)
  {
    this.propertyId = propertyId;
    this.propertyValue = propertyValue;
  }

  public int getPropertyId() { return propertyId; }

  public byte[] getPropertyValue() { return propertyValue; }
}
