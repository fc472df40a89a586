/*
 * Holds one TR4X sensor offset as a float slot in a Niagara component, laid out by its facets as a
 * 4-byte u32 element at offset 0.
 */
package com.honeywell.sylkdevice.compiler.stores.tr4x;

import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableEntry;
import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A sensor offset of a TR4X. */
@NiagaraType
@NiagaraProperty(name = "sensorOffset", type = "float", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u32,0,0,4,null)"))
public class BTR4XTable_2_0_Entry extends BSylkDeviceTableEntry
{
  public static final Property sensorOffset = newProperty(0, 0f, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u32, 0, 0, 4, null));

  /**
   * Writes with a null context, the same way every setter in these table entries does. The float
   * is stored as given, with no rounding or range check here.
   */
  public void setSensorOffset(float v) { setFloat(sensorOffset, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR4XTable_2_0_Entry.class);
}
