/*
 * Models one row of a TR4X table as a Niagara component with two int slots. Its facets lay the row
 * out as a 16-bit value at byte 0 followed by an 8-bit value at byte 2, so a row spans 3 bytes.
 * The setters write the slots with a null context, and TYPE ties the class into the Niagara type
 * system.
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

/** A parameter of a TR4X: its PVID and unit. */
@NiagaraType
@NiagaraProperty(name = "pvid", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,0,0,2,null)"))
@NiagaraProperty(name = "sylkUnitIndex", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,2,0,1,null)"))
public class BTR4XTable_1_3_Entry extends BSylkDeviceTableEntry
{
  public static final Property pvid = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null));
  public static final Property sylkUnitIndex = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 2, 0, 1, null));

  public void setPvid(int v) { setInt(pvid, v, null); }

  public void setSylkUnitIndex(int v) { setInt(sylkUnitIndex, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR4XTable_1_3_Entry.class);
}
