/*
 * Models one TR4X unit row as a Niagara component holding four float slots. Their facets place
 * them back to back at offsets 0, 4, 8 and 12, each with width 4, for 16 bytes per row. Values go
 * in through the setters, each writing its slot with a null context; reads go through the
 * inherited property getters.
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

/** A unit of a TR4X: its span and limits. */
@NiagaraType
@NiagaraProperty(name = "low", type = "float", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u32,0,0,4,null)"))
@NiagaraProperty(name = "high", type = "float", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u32,4,0,4,null)"))
@NiagaraProperty(name = "lowLimit", type = "float", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u32,8,0,4,null)"))
@NiagaraProperty(name = "highLimit", type = "float", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u32,12,0,4,null)"))
public class BTR4XTable_1_4_Entry extends BSylkDeviceTableEntry
{
  public static final Property low = newProperty(0, 0f, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u32, 0, 0, 4, null));
  public static final Property high = newProperty(0, 0f, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u32, 4, 0, 4, null));
  public static final Property lowLimit = newProperty(0, 0f, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u32, 8, 0, 4, null));
  public static final Property highLimit = newProperty(0, 0f, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u32, 12, 0, 4, null));

  public void setLow(float v) { setFloat(low, v, null); }

  public void setHigh(float v) { setFloat(high, v, null); }

  public void setLowLimit(float v) { setFloat(lowLimit, v, null); }

  public void setHighLimit(float v) { setFloat(highLimit, v, null); }

  @Override
  public Type getType() { return TYPE; }

  /**
   * Declared after the Property fields, so Java's textual initialisation order has them in place
   * before Sys.loadType runs for this class.
   */
  public static final Type TYPE = Sys.loadType(BTR4XTable_1_4_Entry.class);
}
