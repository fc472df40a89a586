/*
 * Base of every BACnet object block: it holds the object instance as a bounded integer parameter
 * and a free-text description. The state and numeric subclasses extend it with state texts or
 * units.
 */
package com.honeywell.irm.bacnetobjects;

import com.honeywell.irmnano.fbfactory.BIrmParameter;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A function block of a controller program that the controller serves as a BACnet object: its
 * object instance and description.
 */
@NiagaraType
@NiagaraProperty(name = "BacnetObjectInstance", type = "honIrmConfig:IrmParameter",
  defaultValue = "BIrmParameter.tryMake(\"precision=i:0|min=i:0|max=i:4194302|default=i:0\")")
@NiagaraProperty(name = "Description", type = "String", defaultValue = "")
public class BBacnetObject extends BComponent
{
  /**
   * tryMake parses these facets and sets the value to the default facet, so a new block's instance
   * is 0. The min and max facets bound it to 0..4194302, with no decimals.
   */
  public static final Property BacnetObjectInstance = newProperty(0, BIrmParameter.tryMake("precision=i:0|min=i:0|max=i:4194302|default=i:0"), null);

  public static final Property Description = newProperty(0, "", null);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetObject.class);
}
