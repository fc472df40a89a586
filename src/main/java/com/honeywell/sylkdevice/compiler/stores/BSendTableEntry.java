/*
 * A five-byte send table row: a one-byte group index at byte 0, then two unsigned 16-bit PVIDs at
 * bytes 1 and 3, each low byte first. It is the one row type here with getters, for its two PVIDs.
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

/** A value the wall module sends: its local PVID, the destination PVID and its send group. */
@NiagaraType
@NiagaraProperty(name = "groupIndex", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,0,0,1,null)"))
@NiagaraProperty(name = "localPvid", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,1,0,2,null)"))
@NiagaraProperty(name = "destinationPvid", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,3,0,2,null)"))
public class BSendTableEntry extends BSylkDeviceTableEntry
{
  /**
   * Refers to a group table row by its index. It is written as one byte, so only the low eight
   * bits survive.
   */
  public static final Property groupIndex = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 0, 0, 1, null));
  /**
   * Bytes 1 and 2 follow the group index with no padding. A row with group 2, local PVID 0x0105
   * and destination 0x0203 encodes as 02 05 01 03 02.
   */
  public static final Property localPvid = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 1, 0, 2, null));
  public static final Property destinationPvid = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 3, 0, 2, null));

  public void setGroupIndex(int v) { setInt(groupIndex, v, null); }

  public int getLocalPvid() { return getInt(localPvid); }

  public void setLocalPvid(int v) { setInt(localPvid, v, null); }

  public int getDestinationPvid() { return getInt(destinationPvid); }

  public void setDestinationPvid(int v) { setInt(destinationPvid, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSendTableEntry.class);
}
