/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.job;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A BACnet point found by a point discovery: its name, object, property, facets and description. */
public class BDiscoveryPoint extends BComponent
{
  public static final Property objectName = newProperty(0, "", null);
  public static final Property objectId = newProperty(0, BBacnetObjectIdentifier.DEFAULT, null);
  public static final Property propertyId = newProperty(0, "", null);
  public static final Property facets = newProperty(0, BFacets.NULL, null);
  public static final Property description = newProperty(0, "", null);

  public BDiscoveryPoint() { }

  /** A point of the object's property (by tag), at an array index or none, with its facets; readable or not. */
  public BDiscoveryPoint(String name, BBacnetObjectIdentifier objectId, String propertyId, String index, BFacets facets, boolean readable)
  {
    setString(objectName, name, null);
    set(BDiscoveryPoint.objectId, objectId, null);
    setString(BDiscoveryPoint.propertyId, propertyId, null);
    set(BDiscoveryPoint.facets, facets, null);
  }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BDiscoveryPoint.class);

  public BBacnetObjectIdentifier getObjectId() { return (BBacnetObjectIdentifier)get(objectId); }

  public BFacets getFacets() { return (BFacets)get(facets); }

  public String getDescription() { return getString(description); }

  public void setDescription(String v) { setString(description, v, null); }
}
