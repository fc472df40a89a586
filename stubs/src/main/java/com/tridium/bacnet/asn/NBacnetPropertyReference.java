/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.asn;

/** One property asked for in a ReadPropertyMultiple request. */
public class NBacnetPropertyReference
{
  private final int propertyId;

  public NBacnetPropertyReference(int propertyId) { this.propertyId = propertyId; }

  public int getPropertyId() { return propertyId; }
}
