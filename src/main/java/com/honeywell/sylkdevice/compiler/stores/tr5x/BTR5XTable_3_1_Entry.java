/*
 * Models the TR5X display and LED ring settings row as a Niagara component of fifteen int slots.
 * Five of them are single-bit ub flags that all sit in byte 0 at bit positions 0 to 4. The other
 * ten are eight u8 and two u16 values packed from byte 1 to byte 12, making a 13-byte row. The
 * declaration order does not follow the byte order, so each field's facet arguments, not its place
 * in the list, decide where it lands. Every setter writes its slot with a null context and checks
 * no range.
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

/** The display and LED ring settings of a TR5X. */
@NiagaraType
@NiagaraProperty(name = "localDetectionEn", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub,0,0,1,null)"))
@NiagaraProperty(name = "ledAndLcdEn", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub,0,1,1,null)"))
@NiagaraProperty(name = "ledRingBrightness", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,1,0,1,null)"))
@NiagaraProperty(name = "ledRingColorOption", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,2,0,1,null)"))
@NiagaraProperty(name = "ledDimBrightness", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,3,0,1,null)"))
@NiagaraProperty(name = "temperatureDisplayUnit", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,4,0,1,null)"))
@NiagaraProperty(name = "tvocDisplayUnit", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,5,0,1,null)"))
@NiagaraProperty(name = "outOfRangeSensorFailAlarmIndicatorEn", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub,0,2,1,null)"))
@NiagaraProperty(name = "lcdAutoCycleTime", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,6,0,1,null)"))
@NiagaraProperty(name = "lcdOffTime", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,7,0,2,null)"))
@NiagaraProperty(name = "lcdDimTime", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,9,0,2,null)"))
@NiagaraProperty(name = "lcdBacklightBrightness", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,11,0,1,null)"))
@NiagaraProperty(name = "lcdDimBrightness", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,12,0,1,null)"))
@NiagaraProperty(name = "lcdParameterSwitchAutoEn", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub,0,3,1,null)"))
@NiagaraProperty(name = "sensorReadingDisplayEn", type = "int", defaultValue = "0", facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub,0,4,1,null)"))
public class BTR5XTable_3_1_Entry extends BSylkDeviceTableEntry
{
  // localDetectionEn and ledAndLcdEn share byte 0 as ub flags at bit 0 and bit 1, each with width
  // 1. A one-bit flag holds only 0 or 1, but the int slot itself accepts any value.
  public static final Property localDetectionEn = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub, 0, 0, 1, null));
  public static final Property ledAndLcdEn = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub, 0, 1, 1, null));
  // The u8 fields from ledRingBrightness to tvocDisplayUnit take bytes 1 through 5 in order, one
  // byte each.
  public static final Property ledRingBrightness = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 1, 0, 1, null));
  public static final Property ledRingColorOption = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 2, 0, 1, null));
  public static final Property ledDimBrightness = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 3, 0, 1, null));
  public static final Property temperatureDisplayUnit = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 4, 0, 1, null));
  public static final Property tvocDisplayUnit = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 5, 0, 1, null));
  // Declared among the byte fields, yet its facets put it back in byte 0 at bit 2, between
  // ledAndLcdEn and lcdParameterSwitchAutoEn.
  public static final Property outOfRangeSensorFailAlarmIndicatorEn = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub, 0, 2, 1, null));
  // lcdAutoCycleTime fills byte 6, so the two u16 times that follow start at the odd offsets 7 and
  // 9 and cover bytes 7 to 10.
  public static final Property lcdAutoCycleTime = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 6, 0, 1, null));
  public static final Property lcdOffTime = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 7, 0, 2, null));
  public static final Property lcdDimTime = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 9, 0, 2, null));
  // The two brightness bytes take offsets 11 and 12, the last bytes of the row.
  public static final Property lcdBacklightBrightness = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 11, 0, 1, null));
  public static final Property lcdDimBrightness = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 12, 0, 1, null));
  // lcdParameterSwitchAutoEn at bit 3 and sensorReadingDisplayEn at bit 4 complete the five flags
  // in byte 0. A sixth flag would go at bit 5 of offset 0.
  public static final Property lcdParameterSwitchAutoEn = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub, 0, 3, 1, null));
  public static final Property sensorReadingDisplayEn = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.ub, 0, 4, 1, null));

  // Flag setters take an int like the others. A flag set to 2 is stored as 2 in the slot, because
  // the setter makes no check against the one-bit facet.
  public void setLocalDetectionEn(int v) { setInt(localDetectionEn, v, null); }

  public void setLedAndLcdEn(int v) { setInt(ledAndLcdEn, v, null); }

  public void setLedRingBrightness(int v) { setInt(ledRingBrightness, v, null); }

  public void setLedRingColorOption(int v) { setInt(ledRingColorOption, v, null); }

  public void setLedDimBrightness(int v) { setInt(ledDimBrightness, v, null); }

  public void setTemperatureDisplayUnit(int v) { setInt(temperatureDisplayUnit, v, null); }

  public void setTvocDisplayUnit(int v) { setInt(tvocDisplayUnit, v, null); }

  public void setOutOfRangeSensorFailAlarmIndicatorEn(int v) { setInt(outOfRangeSensorFailAlarmIndicatorEn, v, null); }

  public void setLcdAutoCycleTime(int v) { setInt(lcdAutoCycleTime, v, null); }

  // lcdOffTime and lcdDimTime are the only u16 fields here, so they alone can take values past
  // 255; the other non-flag fields are u8.
  public void setLcdOffTime(int v) { setInt(lcdOffTime, v, null); }

  public void setLcdDimTime(int v) { setInt(lcdDimTime, v, null); }

  public void setLcdBacklightBrightness(int v) { setInt(lcdBacklightBrightness, v, null); }

  public void setLcdDimBrightness(int v) { setInt(lcdDimBrightness, v, null); }

  public void setLcdParameterSwitchAutoEn(int v) { setInt(lcdParameterSwitchAutoEn, v, null); }

  public void setSensorReadingDisplayEn(int v) { setInt(sensorReadingDisplayEn, v, null); }

  @Override
  public Type getType() { return TYPE; }

  // Initialised after all Property fields in source order, so they are in place when Sys.loadType
  // runs.
  public static final Type TYPE = Sys.loadType(BTR5XTable_3_1_Entry.class);
}
