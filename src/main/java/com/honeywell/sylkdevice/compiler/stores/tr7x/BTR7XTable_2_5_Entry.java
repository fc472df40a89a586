/*
 * Models a TR7X schedule event group row as a Niagara component: three 8-bit indices at offsets 0,
 * 1 and 2 and a one-bit flag at bit 0 of byte 3, four bytes in all. Each setter writes its slot
 * with a null context.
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

/** Table 2.5: a schedule event group: its label, its first and last event, and whether it copies its events to its days. */
@NiagaraType
@NiagaraProperty(name = "labelIndex", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,0,0,1,null)"))
@NiagaraProperty(name = "startEventIndex", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,1,0,1,null)"))
@NiagaraProperty(name = "endEventIndex", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,2,0,1,null)"))
@NiagaraProperty(name = "copyFlag", type = "boolean", defaultValue = "false", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub,3,0,1,null)"))
public class BTR7XTable_2_5_Entry extends BTR7XTableEntry
{
  public static final Property labelIndex = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 0, 0, 1, null));
  /**
   * startEventIndex and endEventIndex are separate u8 fields, each holding 0 to 255. Nothing here
   * requires the start to be at or below the end.
   */
  public static final Property startEventIndex = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 1, 0, 1, null));
  public static final Property endEventIndex = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 2, 0, 1, null));
  /**
   * The copy flag is a boolean slot encoded as a ub bit at offset 3, the last byte of the row.
   */
  public static final Property copyFlag = newProperty(0, false, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub, 3, 0, 1, null));

  public void setLabelIndex(int v) { setInt(labelIndex, v, null); }

  public void setStartEventIndex(int v) { setInt(startEventIndex, v, null); }

  public void setEndEventIndex(int v) { setInt(endEventIndex, v, null); }

  /**
   * Goes through setBoolean, so the slot only holds true or false.
   */
  public void setCopyFlag(boolean v) { setBoolean(copyFlag, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR7XTable_2_5_Entry.class);
}
