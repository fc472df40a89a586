/*
 * Models the TR7X wall module configuration row as a Niagara component with one int slot: an 8-bit
 * value at offset 0 with width 1.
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

/** Table 2.2: the wall module configuration. */
@NiagaraType
@NiagaraProperty(name = "scheduleTimeStep", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,0,0,1,null)"))
public class BTR7XTable_2_2_Entry extends BTR7XTableEntry
{
  public static final Property scheduleTimeStep = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 0, 0, 1, null));

  /**
   * Writes the int unchanged with a null context. Values past 255 are not stopped here, though the
   * facet width is one byte.
   */
  public void setScheduleTimeStep(int v) { setInt(scheduleTimeStep, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTR7XTable_2_2_Entry.class);
}
