/*
 * Models one TR7X parameter row as a Niagara component of three int slots and three boolean slots.
 * The facets pack them into 5 bytes: an 8-bit label index at 0, a 16-bit PVID at bytes 1 and 2, an
 * 8-bit limit index at 3, and three one-bit flags in byte 4. Each setter writes its slot with a
 * null context.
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

/** Table 2.1: a parameter: its label, its PVID, its limit enumeration (255 none) and how it shows. */
@NiagaraType
@NiagaraProperty(name = "labelIndex", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,0,0,1,null)"))
@NiagaraProperty(name = "pvid", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,1,0,2,null)"))
@NiagaraProperty(name = "limitEnumIndex", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,3,0,1,null)"))
@NiagaraProperty(name = "AM", type = "boolean", defaultValue = "false", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub,4,0,1,null)"))
@NiagaraProperty(name = "colon", type = "boolean", defaultValue = "false", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub,4,1,1,null)"))
@NiagaraProperty(name = "editableOnViewMore", type = "boolean", defaultValue = "false", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub,4,2,1,null)"))
public class BTR7XTable_2_1_Entry extends BTR7XTableEntry
{
  public static final Property labelIndex = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 0, 0, 1, null));
  /**
   * The u16 pvid starts at the odd offset 1, right after the one-byte labelIndex, so
   * limitEnumIndex lands at 3 rather than 4.
   */
  public static final Property pvid = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 1, 0, 2, null));
  public static final Property limitEnumIndex = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 3, 0, 1, null));
  /**
   * The three boolean slots share byte 4 as ub flags at bits 0, 1 and 2, each of width 1. A
   * further flag would take bit 3 of the same byte.
   */
  public static final Property AM = newProperty(0, false, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub, 4, 0, 1, null));
  public static final Property colon = newProperty(0, false, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub, 4, 1, 1, null));
  public static final Property editableOnViewMore = newProperty(0, false, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub, 4, 2, 1, null));

  public void setLabelIndex(int v) { setInt(labelIndex, v, null); }

  public void setPvid(int v) { setInt(pvid, v, null); }

  /**
   * As a u8, this index holds 0 to 255, so the value meaning no limit is also the largest one it
   * can carry.
   */
  public void setLimitEnumIndex(int v) { setInt(limitEnumIndex, v, null); }

  /**
   * Boolean setters go through setBoolean rather than setInt, so a flag can only be true or false.
   */
  public void setAM(boolean v) { setBoolean(AM, v, null); }

  public void setColon(boolean v) { setBoolean(colon, v, null); }

  public void setEditableOnViewMore(boolean v) { setBoolean(editableOnViewMore, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR7XTable_2_1_Entry.class);
}
