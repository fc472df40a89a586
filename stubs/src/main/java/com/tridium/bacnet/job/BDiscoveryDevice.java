/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.job;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A device found by a BACnet discovery. */
public class BDiscoveryDevice extends BComponent
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BDiscoveryDevice.class);
}
