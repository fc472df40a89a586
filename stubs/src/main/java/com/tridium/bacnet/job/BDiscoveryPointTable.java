/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.job;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The points found under one discovered point, as its children. */
public class BDiscoveryPointTable extends BComponent
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BDiscoveryPointTable.class);
}
