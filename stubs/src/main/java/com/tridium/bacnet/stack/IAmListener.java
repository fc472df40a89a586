/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.stack;

import com.tridium.bacnet.services.unconfirmed.IAmRequest;

import javax.baja.bacnet.datatypes.BBacnetAddress;

/** Told of each I-Am that a remote device sends. */
public interface IAmListener
{
  void receiveIAm(IAmRequest request, BBacnetAddress address);
}
