/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.job;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A job that discovers the BACnet points of a device: the points it finds are its BDiscoveryPoint children. */
public abstract class BBacnetDiscoverPointsJob extends BSimpleJob
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BBacnetDiscoverPointsJob.class);

  @Override
  public abstract void run(Context cx);

  /** The points under a discovered point, such as the properties of its object. */
  public abstract BDiscoveryPointTable doDiscover(BDiscoveryPoint point);

  /** The facets of an object's present value. */
  public abstract BFacets doDiscoverFacets(BBacnetObjectIdentifier objectId);

  protected BDiscoveryPointTable makeDiscoveryPointTable(BDiscoveryPoint[] points)
  {
    BDiscoveryPointTable table = new BDiscoveryPointTable();
    for (BDiscoveryPoint p : points)
    {
      table.add(null, p);
    }
    return table;
  }
}
