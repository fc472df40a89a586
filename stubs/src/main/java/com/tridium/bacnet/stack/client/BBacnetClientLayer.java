/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.stack.client;

import com.tridium.bacnet.stack.BBacnetStack;

import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;

/** The confirmed services the stack's client side sends. */
public class BBacnetClientLayer
{
  private final BBacnetStack stack;

  public BBacnetClientLayer(BBacnetStack stack) { this.stack = stack; }

  /** AtomicWriteFile, stream access: writes the data into the file object from the start position. */
  public void atomicWriteFileStream(BBacnetAddress address, BBacnetObjectIdentifier fileId, int start, byte[] data)
    throws BacnetException
  {
    stack.remote(address).atomicWriteFile(fileId, start, data);
  }

  /** ConfirmedPrivateTransfer: a vendor's service with its parameters, which the device acknowledges. */
  public void confirmedPrivateTransfer(BBacnetAddress address, int vendorId, int serviceNumber, byte[] parameters)
    throws BacnetException
  {
    stack.remote(address).privateTransfer(vendorId, serviceNumber, parameters);
  }
}
