package com.honeywell.sylkdevice.compiler.stores;

import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A row of a table; each field's length in bytes is a facet of its slot (see CustomFacetBuilder). */
@NiagaraType
public abstract class BSylkDeviceTableEntry extends BComponent
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkDeviceTableEntry.class);

  /** The size of the row in bytes: the sum of its fields' lengths. */
  public int getSize()
  {
    int size = 0;
    for (Property p : getPropertiesArray())
    {
      size += CustomFacetBuilder.getLength(getSlotFacets(p));
    }
    return size;
  }
}
