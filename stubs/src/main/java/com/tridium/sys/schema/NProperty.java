/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.sys.schema;

import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

/** A dynamic property, which carries its current value. */
public class NProperty extends Property
{
  public BValue value;

  public NProperty(String name, int flags, BValue value, BFacets facets)
  {
    super(name, flags, value, facets, true);
    this.value = value;
  }
}
