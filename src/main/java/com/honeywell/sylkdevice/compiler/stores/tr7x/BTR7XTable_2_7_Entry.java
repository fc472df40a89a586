/*
 * Models a TR7X row as a Niagara component holding two 16-bit PVIDs: source at offset 0 and
 * destination at offset 2, four bytes per row.
 */
package com.honeywell.sylkdevice.compiler.stores.tr7x;

import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Table 2.7: a schedule event sent on to another. */
@NiagaraType
@NiagaraProperty(name = "sourcePvid", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,0,0,2,null)"))
@NiagaraProperty(name = "destinationPvid", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,2,0,2,null)"))
public class BTR7XTable_2_7_Entry extends BTR7XTableEntry
{
  /**
   * Both u16 fields have width 2, so each holds 0 to 65535, and the second starts where the first
   * ends.
   */
  public static final Property sourcePvid = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null));
  public static final Property destinationPvid = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 2, 0, 2, null));

  /**
   * The two setters are independent; nothing here stops a row from naming the same PVID as both
   * source and destination.
   */
  public void setSourcePvid(int v) { setInt(sourcePvid, v, null); }

  public void setDestinationPvid(int v) { setInt(destinationPvid, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR7XTable_2_7_Entry.class);
}
