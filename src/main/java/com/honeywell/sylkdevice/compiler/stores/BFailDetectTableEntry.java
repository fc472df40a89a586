/*
 * One fail detect table row, holding a single PVID as a two-byte unsigned integer at byte 0, so
 * each row adds two bytes to its table's size.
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

/** A PVID whose value the wall module watches for a failed sender. */
@NiagaraType
@NiagaraProperty(name = "pvid", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,0,0,2,null)"))
public class BFailDetectTableEntry extends BSylkDeviceTableEntry
{
  /**
   * The PVID sits at byte offset 0, bit offset 0, and is two bytes long. It is written low byte
   * first, so 0x1234 becomes 34 12, and bits above the sixteenth are dropped.
   */
  public static final Property pvid = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null));

  public void setPvid(int v) { setInt(pvid, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BFailDetectTableEntry.class);
}
