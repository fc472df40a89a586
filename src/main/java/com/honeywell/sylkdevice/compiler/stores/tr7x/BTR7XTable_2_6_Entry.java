/*
 * Models a TR7X row as a Niagara component pairing a 16-bit PVID at bytes 0 and 1 with an 8-bit
 * label index at byte 2, three bytes per row.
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

/** Table 2.6: the label of a schedule event's PVID. */
@NiagaraType
@NiagaraProperty(name = "pvid", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,0,0,2,null)"))
@NiagaraProperty(name = "labelIndex", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,2,0,1,null)"))
public class BTR7XTable_2_6_Entry extends BTR7XTableEntry
{
  /**
   * The u16 comes first here, the reverse of table 2.1, where the label index leads and the PVID
   * starts at offset 1.
   */
  public static final Property pvid = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null));
  public static final Property labelIndex = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 2, 0, 1, null));

  /**
   * Writes with a null context and no range check; a PVID above 65535 exceeds the u16 width.
   */
  public void setPvid(int v) { setInt(pvid, v, null); }

  public void setLabelIndex(int v) { setInt(labelIndex, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR7XTable_2_6_Entry.class);
}
