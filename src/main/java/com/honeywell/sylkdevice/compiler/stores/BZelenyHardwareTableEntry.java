/*
 * A seven-byte hardware table row of seven one-byte unsigned fields at bytes 0 to 6, in
 * declaration order: device type, model number, the three firmware revision parts, the address and
 * a spare byte. It follows the same facet layout as BHardwareTableEntry. It has one device type
 * byte where that row has a major and minor pair, and it adds the firmware revision and the
 * address, so its getSize is 7 rather than 3.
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

/** The hardware of a Sylk actuator: device type, model, firmware revision and address. */
@NiagaraType
@NiagaraProperty(name = "deviceType", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,0,0,1,null)"))
@NiagaraProperty(name = "modelNumber", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,1,0,1,null)"))
@NiagaraProperty(name = "firmwareRevisionMajor", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,2,0,1,null)"))
@NiagaraProperty(name = "firmwareRevisionMinor", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,3,0,1,null)"))
@NiagaraProperty(name = "firmwareBugRevision", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,4,0,1,null)"))
@NiagaraProperty(name = "address", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,5,0,1,null)"))
@NiagaraProperty(name = "spare", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,6,0,1,null)"))
public class BZelenyHardwareTableEntry extends BSylkDeviceTableEntry
{
  /**
   * Each field's byte offset is the second argument to makeFacets. The offsets run 0 through 6
   * with no gaps, so every byte of the row comes from a property.
   */
  public static final Property deviceType = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 0, 0, 1, null));
  public static final Property modelNumber = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 1, 0, 1, null));
  /**
   * Major, minor and bug revision take bytes 2, 3 and 4, so firmware 1.2.3 encodes as 01 02 03 at
   * those positions.
   */
  public static final Property firmwareRevisionMajor = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 2, 0, 1, null));
  public static final Property firmwareRevisionMinor = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 3, 0, 1, null));
  public static final Property firmwareBugRevision = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 4, 0, 1, null));
  /**
   * Byte 5 holds the address as a plain unsigned byte. BSylkDeviceDescriptor, by contrast, packs
   * two flags into the top bits of its address byte.
   */
  public static final Property address = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 5, 0, 1, null));
  /**
   * The spare byte defaults to 0 and is still encoded, so the row keeps its full seven-byte
   * length. Without it, getSize would be 6, and no other field would move.
   */
  public static final Property spare = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 6, 0, 1, null));

  public void setDeviceType(int v) { setInt(deviceType, v, null); }

  public void setModelNumber(int v) { setInt(modelNumber, v, null); }

  public void setFirmwareRevisionMajor(int v) { setInt(firmwareRevisionMajor, v, null); }

  public void setFirmwareRevisionMinor(int v) { setInt(firmwareRevisionMinor, v, null); }

  public void setFirmwareBugRevision(int v) { setInt(firmwareBugRevision, v, null); }

  /**
   * Like every setter here, this stores the full int, but only its low byte reaches the encoded
   * row, so 256 is written as 0.
   */
  public void setAddress(int v) { setInt(address, v, null); }

  public void setSpare(int v) { setInt(spare, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BZelenyHardwareTableEntry.class);
}
