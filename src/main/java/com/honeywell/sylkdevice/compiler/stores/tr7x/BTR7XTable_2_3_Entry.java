/*
 * Models a TR7X row as a Niagara component pairing an 8-bit parameter index at byte 0 with a
 * one-bit flag at bit 0 of byte 1, two bytes per row.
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

/** Table 2.3: a parameter the wall module can change, and whether its summary view shows it. */
@NiagaraType
@NiagaraProperty(name = "parameterIndex", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,0,0,1,null)"))
@NiagaraProperty(name = "summaryView", type = "boolean", defaultValue = "false", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub,1,0,1,null)"))
public class BTR7XTable_2_3_Entry extends BTR7XTableEntry
{
  public static final Property parameterIndex = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 0, 0, 1, null));
  /**
   * Unlike the table 2.1 flags, this ub flag has a byte of its own at offset 1 rather than sharing
   * one with other bits.
   */
  public static final Property summaryView = newProperty(0, false, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub, 1, 0, 1, null));

  /**
   * parameterIndex is a u8 of width 1, so it holds 0 to 255 and nothing here checks the range.
   */
  public void setParameterIndex(int v) { setInt(parameterIndex, v, null); }

  public void setSummaryView(boolean v) { setBoolean(summaryView, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR7XTable_2_3_Entry.class);
}
