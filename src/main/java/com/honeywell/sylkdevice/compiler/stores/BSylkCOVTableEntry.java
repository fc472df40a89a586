/*
 * A five-byte change-of-value row: a one-byte index into the send table at byte 0 and a four-byte
 * float at bytes 1 to 4.
 */
package com.honeywell.sylkdevice.compiler.stores;

import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A send table row that is sent on a change by more than senDelta. */
@NiagaraType
@NiagaraProperty(name = "sendIndex", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,0,0,1,null)"))
@NiagaraProperty(name = "senDelta", type = "float", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u32,1,0,4,null)"))
public class BSylkCOVTableEntry extends BSylkDeviceTableEntry
{
  public static final Property sendIndex = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 0, 0, 1, null));
  /**
   * Tagged u32 but held as a float. The encoder writes the float's IEEE 754 bit pattern low byte
   * first, so a delta of 1.0f (0x3F800000) encodes as 00 00 80 3F.
   */
  public static final Property senDelta = newProperty(0, 0f, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u32, 1, 0, 4, null));

  public void setSendIndex(int v) { setInt(sendIndex, v, null); }

  public void setSenDelta(float v) { setFloat(senDelta, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkCOVTableEntry.class);
}
