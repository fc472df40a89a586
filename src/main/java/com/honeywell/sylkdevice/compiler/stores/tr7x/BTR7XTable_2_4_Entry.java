/*
 * Models a TR7X category row as a Niagara component of two int slots: 8-bit values at offsets 0
 * and 1, for a two-byte row.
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

/** Table 2.4: a category: the parameter that labels it and its number of parameters. */
@NiagaraType
@NiagaraProperty(name = "labelParamIndex", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,0,0,1,null)"))
@NiagaraProperty(name = "paramCount", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,1,0,1,null)"))
public class BTR7XTable_2_4_Entry extends BTR7XTableEntry
{
  /**
   * Both fields are u8 of width 1, so a category's labelParamIndex and paramCount each range from
   * 0 to 255.
   */
  public static final Property labelParamIndex = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 0, 0, 1, null));
  public static final Property paramCount = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 1, 0, 1, null));

  public void setLabelParamIndex(int v) { setInt(labelParamIndex, v, null); }

  /**
   * The count is written as given; nothing here checks it against how many parameter rows exist.
   */
  public void setParamCount(int v) { setInt(paramCount, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR7XTable_2_4_Entry.class);
}
