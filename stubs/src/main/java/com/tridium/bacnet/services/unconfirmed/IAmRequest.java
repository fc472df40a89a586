/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.services.unconfirmed;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;

/** The I-Am a device sends: its Device object identifier, APDU limit, segmentation and vendor. */
public class IAmRequest
{
  private final BBacnetObjectIdentifier objectId;
  private final int maxApduLengthAccepted;
  private final int segmentationSupported;
  private final int vendorId;

  public IAmRequest(BBacnetObjectIdentifier objectId, int maxApduLengthAccepted, int segmentationSupported, int vendorId)
  {
    this.objectId = objectId;
    this.maxApduLengthAccepted = maxApduLengthAccepted;
    this.segmentationSupported = segmentationSupported;
    this.vendorId = vendorId;
  }

  public BBacnetObjectIdentifier getObjectId() { return objectId; }

  public int getMaxApduLengthAccepted() { return maxApduLengthAccepted; }

  public int getSegmentationSupported() { return segmentationSupported; }

  public int getVendorId() { return vendorId; }
}
