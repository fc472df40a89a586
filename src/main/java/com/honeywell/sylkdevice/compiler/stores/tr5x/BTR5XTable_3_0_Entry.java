/*
 * Models one TR5X alarm-limit row as a Niagara component of eight int slots. Their facets lay them
 * out in 14 bytes: two 8-bit fields at offsets 0 and 1, then six 16-bit fields at even offsets 2
 * through 12. Each setter stores its value with a null context and does no range check, so the
 * only limit on a value's width comes from the facets.
 */
package com.honeywell.sylkdevice.compiler.stores.tr5x;

import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableEntry;
import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The alarm limits of a TR5X sensor. */
@NiagaraType
@NiagaraProperty(name = "index", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,0,0,1,null)"))
@NiagaraProperty(name = "limitEnable", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,1,0,1,null)"))
@NiagaraProperty(name = "highLimit", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,2,0,2,null)"))
@NiagaraProperty(name = "highHighLimit", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,4,0,2,null)"))
@NiagaraProperty(name = "lowLimit", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,6,0,2,null)"))
@NiagaraProperty(name = "lowLowLimit", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,8,0,2,null)"))
@NiagaraProperty(name = "deadBand", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,10,0,2,null)"))
@NiagaraProperty(name = "timeDelay", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,12,0,2,null)"))
public class BTR5XTable_3_0_Entry extends BSylkDeviceTableEntry
{
  /**
   * The u8 index at offset 0 holds 0 to 255. limitEnable follows at offset 1, so the first 16-bit
   * limit starts at 2.
   */
  public static final Property index = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 0, 0, 1, null));
  public static final Property limitEnable = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 1, 0, 1, null));
  /**
   * Each u16 field advances the offset by its width of 2: highLimit at 2, highHighLimit at 4,
   * lowLimit at 6, lowLowLimit at 8, deadBand at 10 and timeDelay at 12, ending the row at byte
   * 13.
   */
  public static final Property highLimit = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 2, 0, 2, null));
  public static final Property highHighLimit = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 4, 0, 2, null));
  public static final Property lowLimit = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 6, 0, 2, null));
  public static final Property lowLowLimit = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 8, 0, 2, null));
  public static final Property deadBand = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 10, 0, 2, null));
  public static final Property timeDelay = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 12, 0, 2, null));

  /**
   * Like every setter in this class, takes a Java int and writes it unchanged; a value outside the
   * facet width is not caught here.
   */
  public void setIndex(int v) { setInt(index, v, null); }

  public void setLimitEnable(int v) { setInt(limitEnable, v, null); }

  public void setHighLimit(int v) { setInt(highLimit, v, null); }

  public void setHighHighLimit(int v) { setInt(highHighLimit, v, null); }

  public void setLowLimit(int v) { setInt(lowLimit, v, null); }

  public void setLowLowLimit(int v) { setInt(lowLowLimit, v, null); }

  public void setDeadBand(int v) { setInt(deadBand, v, null); }

  public void setTimeDelay(int v) { setInt(timeDelay, v, null); }

  @Override
  public Type getType() { return TYPE; }

  /**
   * Sys.loadType runs after the Property fields above have been initialised, since static fields
   * initialise in source order.
   */
  public static final Type TYPE = Sys.loadType(BTR5XTable_3_0_Entry.class);
}
