/*
 * Models a TR4X sensor row as a Niagara component with one int slot: a 16-bit value at offset 0
 * with width 2, so each row is 2 bytes.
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

/** A sensor of a TR4X: the parameter that shows it. */
@NiagaraType
@NiagaraProperty(name = "parameterId", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,0,0,2,null)"))
public class BTR4XTable_1_5_Entry extends BSylkDeviceTableEntry
{
  public static final Property parameterId = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null));

  public void setParameterId(int v) { setInt(parameterId, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR4XTable_1_5_Entry.class);
}
