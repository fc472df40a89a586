/*
 * A two-byte group table row made of two one-byte unsigned fields: the interval at byte 0 and the
 * destination address at byte 1.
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

/** A send group: the interval (in units of 5 s) and the address its values go to. */
@NiagaraType
@NiagaraProperty(name = "interval", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,0,0,1,null)"))
@NiagaraProperty(name = "destinationAddress", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,1,0,1,null)"))
public class BGroupTableEntry extends BSylkDeviceTableEntry
{
  /**
   * Only the int's low byte is written. An interval of 300 is encoded as 300 & 0xFF = 44, so
   * values must stay within 0 to 255 to come through unchanged.
   */
  public static final Property interval = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 0, 0, 1, null));
  /**
   * Byte 1 comes from these facets, not from the order the properties are declared in. The encoder
   * places each field at its own facet offset.
   */
  public static final Property destinationAddress = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 1, 0, 1, null));

  public void setInterval(int v) { setInt(interval, v, null); }

  public void setDestinationAddress(int v) { setInt(destinationAddress, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BGroupTableEntry.class);
}
