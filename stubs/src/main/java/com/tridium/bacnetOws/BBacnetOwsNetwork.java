/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnetOws;

import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A BACnet network of an operator workstation. */
public class BBacnetOwsNetwork extends BBacnetNetwork
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BBacnetOwsNetwork.class);
}
