/*
 * A three-byte hardware table row holding device type major, device type minor and model number,
 * one unsigned byte each at bytes 0, 1 and 2. TR71Compiler fills it with 3, 10 and 1, which encode
 * as the bytes 03 0A 01.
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

/** The hardware of a wall module: its device type and model. */
@NiagaraType
@NiagaraProperty(name = "deviceTypeMajor", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,0,0,1,null)"))
@NiagaraProperty(name = "deviceTypeMinor", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,1,0,1,null)"))
@NiagaraProperty(name = "modelNumber", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,2,0,1,null)"))
public class BHardwareTableEntry extends BSylkDeviceTableEntry
{
  /**
   * Only the low eight bits are written. Values from 0 to 255 come through unchanged, and larger
   * ones wrap, so 258 is written as 2.
   */
  public static final Property deviceTypeMajor = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 0, 0, 1, null));
  public static final Property deviceTypeMinor = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 1, 0, 1, null));
  /**
   * The model number at byte 2 is the row's last field, so getSize returns 3 for every row of this
   * type.
   */
  public static final Property modelNumber = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 2, 0, 1, null));

  public void setDeviceTypeMajor(int v) { setInt(deviceTypeMajor, v, null); }

  public void setDeviceTypeMinor(int v) { setInt(deviceTypeMinor, v, null); }

  public void setModelNumber(int v) { setInt(modelNumber, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BHardwareTableEntry.class);
}
