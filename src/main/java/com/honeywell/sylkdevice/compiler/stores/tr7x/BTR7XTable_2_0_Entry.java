/*
 * Holds one TR7X table 2.0 row as a Niagara component: a single String slot whose facets make it
 * an st element at offset 0 with width 8.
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

/** Table 2.0: a label the parameters and categories show, by its index. */
@NiagaraType
@NiagaraProperty(name = "label", type = "String", defaultValue = "", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,0,0,8,null)"))
public class BTR7XTable_2_0_Entry extends BTR7XTableEntry
{
  public static final Property label = newProperty(0, "", CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st, 0, 0, 8, null));

  /**
   * The only getter in these table entries. It returns the slot as stored, which is the slot's
   * default until setLabel has run.
   */
  public String getLabel() { return getString(label); }

  /**
   * Stores the string as given; nothing here trims it to the 8-byte width.
   */
  public void setLabel(String v) { setString(label, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR7XTable_2_0_Entry.class);
}
