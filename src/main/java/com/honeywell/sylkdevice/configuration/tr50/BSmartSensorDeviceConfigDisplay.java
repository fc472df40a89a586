/*
 * Defines the display settings of a smart sensor device as seven Niagara properties: LED and LCD
 * brightness percentages, a display cycle, dim and turn-off times in seconds, and an
 * alarm-indicator enum. Each integer property carries facets for an identifier from SylkConstants,
 * minimum and maximum bounds and units. The turn-off time also names its own field editor, so code
 * and editors that read slot facets get this metadata along with the value. The annotation block
 * and the static Property fields describe the same slots, and the fields with their getters and
 * setters are what runs. getDisplayName maps these slots, plus the inherited ringEnable slot, to
 * lexicon text and hands every other slot to the parent class.
 */
package com.honeywell.sylkdevice.configuration.tr50;

import com.honeywell.sylkdevice.constants.UnitConstants;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * Registers the class with the Niagara type system; together with the NiagaraProperties block, it
 * declares the slots that the static fields, accessors and TYPE in the class body implement.
 */
@NiagaraType
/*
   Device display configuration values.
*/
@NiagaraProperties({
  // Each entry gives a slot name, value type, default and facets. The defaults here (10, 5, 0, 10,
  // DEFAULT, 80, 40) match the second argument of the matching newProperty call below, so a change
  // to one must be made in both to keep them in step.
  @NiagaraProperty(
    name = "ledDimBrightness",
    type = "int",
    defaultValue = "10",
    facets = {
      @Facet(name = "SylkConstants.PROPERTY_ID_FACET", value = "BInteger.make(SylkConstants.LED_DIM_BRIGHTNESS_ID)"),
      @Facet(name = "BFacets.MIN", value = "BInteger.make(SylkConstants.MIN_LED_DIM_BRIGHTNESS)"),
      @Facet(name = "BFacets.MAX", value = "BInteger.make(SylkConstants.MAX_LED_DIM_BRIGHTNESS)"),
      @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"percent\")")
    }
  ),
  @NiagaraProperty(
    name = "displayCycle",
    type = "int",
    defaultValue = "5",
    facets = {
      @Facet(name = "SylkConstants.PROPERTY_ID_FACET", value = "BInteger.make(SylkConstants.CYCLE_TIME_ID)"),
      @Facet(name = "BFacets.MIN", value = "BInteger.make(SylkConstants.MIN_DISPLAY_CYCLE)"),
      @Facet(name = "BFacets.MAX", value = "BInteger.make(SylkConstants.MAX_DISPLAY_CYCLE)"),
      @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(UnitConstants.SECOND)")
    }
  ),
  @NiagaraProperty(
    name = "turnOffTime",
    type = "int",
    defaultValue = "0",
    facets = {
      @Facet(name = "SylkConstants.PROPERTY_ID_FACET", value = "BInteger.make(SylkConstants.TIME_OUT_TIME_ID)"),
      @Facet(name = "BFacets.MIN", value = "BInteger.make(SylkConstants.MIN_TURNOFF_TIME)"),
      @Facet(name = "BFacets.MAX", value = "BInteger.make(SylkConstants.MAX_TURNOFF_TIME)"),
      @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(UnitConstants.SECOND)"),
      @Facet(name = "BFacets.FIELD_EDITOR", value = "BString.make(\"honeywellSylkDevice:HonTurnOffTimeFE\")")
    }
  ),
  @NiagaraProperty(
    name = "dimTime",
    type = "int",
    defaultValue = "10",
    facets = {
      @Facet(name = "SylkConstants.PROPERTY_ID_FACET", value = "BInteger.make(SylkConstants.DIM_TIME_ID)"),
      @Facet(name = "BFacets.MIN", value = "BInteger.make(SylkConstants.MIN_DIM_TIME)"),
      @Facet(name = "BFacets.MAX", value = "BInteger.make(SylkConstants.MAX_DIM_TIME)"),
      @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(UnitConstants.SECOND)")
    }
  ),
  @NiagaraProperty(
    name = "alarmIndicatorEnable",
    type = "BAlarmIndicatorEnum",
    defaultValue = "BAlarmIndicatorEnum.DEFAULT"
  ),
  @NiagaraProperty(
    name = "lcdBacklightBrightness",
    type = "int",
    defaultValue = "80",
    facets = {
      @Facet(name = "SylkConstants.PROPERTY_ID_FACET", value = "BInteger.make(SylkConstants.LCD_BRIGHTNESS_ID)"),
      @Facet(name = "BFacets.MIN", value = "BInteger.make(SylkConstants.MIN_LCD_BRIGHTNESS)"),
      @Facet(name = "BFacets.MAX", value = "BInteger.make(SylkConstants.MAX_LCD_BRIGHTNESS)"),
      @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"percent\")")
    }
  ),
  @NiagaraProperty(
    name = "lcdDimBrightness",
    type = "int",
    defaultValue = "40",
    facets = {
      @Facet(name = "SylkConstants.PROPERTY_ID_FACET", value = "BInteger.make(SylkConstants.LCD_DIM_BRIGHTNESS_ID)"),
      @Facet(name = "BFacets.MIN", value = "BInteger.make(SylkConstants.MIN_LCD_DIM_BRIGHTNESS)"),
      @Facet(name = "BFacets.MAX", value = "BInteger.make(SylkConstants.MAX_LCD_DIM_BRIGHTNESS)"),
      @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"percent\")")
    }
  )
})
public abstract class BSmartSensorDeviceConfigDisplay extends BSmartSensorDeviceConfig
{

//region Property "ledDimBrightness"

  /**
   * Slot for the <code>ledDimBrightness</code> property.
   * @see #getLedDimBrightness
   * @see #setLedDimBrightness
   */
  public static final Property ledDimBrightness = newProperty(0, 10, BFacets.make(BFacets.make(BFacets.make(
      BFacets.make(SylkConstants.PROPERTY_ID_FACET, BInteger.make(SylkConstants.LED_DIM_BRIGHTNESS_ID)),
      BFacets.make(BFacets.MIN, BInteger.make(SylkConstants.MIN_LED_DIM_BRIGHTNESS))),
      BFacets.make(BFacets.MAX, BInteger.make(SylkConstants.MAX_LED_DIM_BRIGHTNESS))),
      BFacets.make(BFacets.UNITS, BUnit.getUnit("percent"))));

  /**
   * Get the <code>ledDimBrightness</code> property.
   * @see #ledDimBrightness
   */
  public int getLedDimBrightness() {
    // Reads the stored int for the slot; on a fresh instance this is the default given to
    // newProperty, here 10 percent.
    return getInt(ledDimBrightness);
  }

  /**
   * Set the <code>ledDimBrightness</code> property.
   * @see #ledDimBrightness
   */
  public void setLedDimBrightness(int v) {
    // Stores v through setInt with a null context; this method does no check against the MIN and
    // MAX facets, so a value outside that range is stored unless the caller or the editor bounds
    // it.
    setInt(ledDimBrightness, v, null);
  }

//endregion Property "ledDimBrightness"

//region Property "displayCycle"

  /**
   * Slot for the <code>displayCycle</code> property.
   * @see #getDisplayCycle
   * @see #setDisplayCycle
   */
  public static final Property displayCycle = newProperty(0, 5, BFacets.make(BFacets.make(BFacets.make(
      BFacets.make(SylkConstants.PROPERTY_ID_FACET, BInteger.make(SylkConstants.CYCLE_TIME_ID)),
      BFacets.make(BFacets.MIN, BInteger.make(SylkConstants.MIN_DISPLAY_CYCLE))),
      BFacets.make(BFacets.MAX, BInteger.make(SylkConstants.MAX_DISPLAY_CYCLE))),
      BFacets.make(BFacets.UNITS, BUnit.getUnit(UnitConstants.SECOND))));

  /**
   * Get the <code>displayCycle</code> property.
   * @see #displayCycle
   */
  public int getDisplayCycle() {
    // Returns the cycle time in the seconds unit named by the slot's UNITS facet; a fresh instance
    // returns 5.
    return getInt(displayCycle);
  }

  /**
   * Set the <code>displayCycle</code> property.
   * @see #displayCycle
   */
  public void setDisplayCycle(int v) {
    // Same pattern as the other int setters: no range check here, and the null context passes no
    // extra information with the change.
    setInt(displayCycle, v, null);
  }

//endregion Property "displayCycle"

//region Property "turnOffTime"



  /**
   * Slot for the <code>turnOffTime</code> property.
   * @see #getTurnOffTime
   * @see #setTurnOffTime
   */
  public static final Property turnOffTime = newProperty(0, 0, BFacets.make(BFacets.make(BFacets.make(BFacets.make(
      BFacets.make(SylkConstants.PROPERTY_ID_FACET, BInteger.make(SylkConstants.TIME_OUT_TIME_ID)),
      BFacets.make(BFacets.MIN, BInteger.make(SylkConstants.MIN_TURNOFF_TIME))),
      BFacets.make(BFacets.MAX, BInteger.make(SylkConstants.MAX_TURNOFF_TIME))),
      BFacets.make(BFacets.UNITS, BUnit.getUnit(UnitConstants.SECOND))),
      BFacets.make(BFacets.FIELD_EDITOR, BString.make("honeywellSylkDevice:HonTurnOffTimeFE"))));

  /**
   * Get the <code>turnOffTime</code> property.
   * @see #turnOffTime
   */
  public int getTurnOffTime() {
    // turnOffTime is the only property here with a default of 0. Its slot facets hold five
    // entries, one more than the other int slots, because they also name the
    // honeywellSylkDevice:HonTurnOffTimeFE field editor for editing this value.
    return getInt(turnOffTime);
  }

  /**
   * Set the <code>turnOffTime</code> property.
   * @see #turnOffTime
   */
  public void setTurnOffTime(int v) {
    // Writes the turn-off time in seconds as given, with no clamping to MIN_TURNOFF_TIME or
    // MAX_TURNOFF_TIME in this method.
    setInt(turnOffTime, v, null);
  }

//endregion Property "turnOffTime"

//region Property "dimTime"

  /**
   * Slot for the <code>dimTime</code> property.
   * @see #getDimTime
   * @see #setDimTime
   */
  public static final Property dimTime = newProperty(0, 10, BFacets.make(BFacets.make(BFacets.make(
      BFacets.make(SylkConstants.PROPERTY_ID_FACET, BInteger.make(SylkConstants.DIM_TIME_ID)),
      BFacets.make(BFacets.MIN, BInteger.make(SylkConstants.MIN_DIM_TIME))),
      BFacets.make(BFacets.MAX, BInteger.make(SylkConstants.MAX_DIM_TIME))),
      BFacets.make(BFacets.UNITS, BUnit.getUnit(UnitConstants.SECOND))));

  /**
   * Get the <code>dimTime</code> property.
   * @see #dimTime
   */
  public int getDimTime() {
    // Returns the dim time in seconds; a fresh instance returns 10.
    return getInt(dimTime);
  }

  /**
   * Set the <code>dimTime</code> property.
   * @see #dimTime
   */
  public void setDimTime(int v) {
    // Writes the dim time as given; its bounds live only in the slot facets.
    setInt(dimTime, v, null);
  }

//endregion Property "dimTime"

//region Property "alarmIndicatorEnable"

  /**
   * Slot for the <code>alarmIndicatorEnable</code> property.
   * @see #getAlarmIndicatorEnable
   * @see #setAlarmIndicatorEnable
   */
  public static final Property alarmIndicatorEnable = newProperty(0,
      BAlarmIndicatorEnum.DEFAULT, null);

  /**
   * Get the <code>alarmIndicatorEnable</code> property.
   * @see #alarmIndicatorEnable
   */
  public BAlarmIndicatorEnum getAlarmIndicatorEnable() {
    // get returns the stored value as a generic object. The cast holds because the slot was
    // created with a BAlarmIndicatorEnum default and its setter takes only that type.
    return (BAlarmIndicatorEnum)get(alarmIndicatorEnable);
  }

  /**
   * Set the <code>alarmIndicatorEnable</code> property.
   * @see #alarmIndicatorEnable
   */
  public void setAlarmIndicatorEnable(BAlarmIndicatorEnum v) {
    set(alarmIndicatorEnable, v, null);
  }

//endregion Property "alarmIndicatorEnable"

//region Property "lcdBacklightBrightness"

  /**
   * Slot for the <code>lcdBacklightBrightness</code> property.
   * @see #getLcdBacklightBrightness
   * @see #setLcdBacklightBrightness
   */
  public static final Property lcdBacklightBrightness = newProperty(0, 80, BFacets.make(BFacets.make(BFacets.make(
      BFacets.make(SylkConstants.PROPERTY_ID_FACET, BInteger.make(SylkConstants.LCD_BRIGHTNESS_ID)),
      BFacets.make(BFacets.MIN, BInteger.make(SylkConstants.MIN_LCD_BRIGHTNESS))),
      BFacets.make(BFacets.MAX, BInteger.make(SylkConstants.MAX_LCD_BRIGHTNESS))),
      BFacets.make(BFacets.UNITS, BUnit.getUnit("percent"))));

  /**
   * Get the <code>lcdBacklightBrightness</code> property.
   * @see #lcdBacklightBrightness
   */
  public int getLcdBacklightBrightness() {
    // Returns the LCD backlight brightness as a percentage; a fresh instance returns 80.
    return getInt(lcdBacklightBrightness);
  }

  /**
   * Set the <code>lcdBacklightBrightness</code> property.
   * @see #lcdBacklightBrightness
   */
  public void setLcdBacklightBrightness(int v) {
    // Writes the backlight percentage as given, with no check against MIN_LCD_BRIGHTNESS or
    // MAX_LCD_BRIGHTNESS here.
    setInt(lcdBacklightBrightness, v, null);
  }

//endregion Property "lcdBacklightBrightness"

//region Property "lcdDimBrightness"

  /**
   * Slot for the <code>lcdDimBrightness</code> property.
   * @see #getLcdDimBrightness
   * @see #setLcdDimBrightness
   */
  public static final Property lcdDimBrightness = newProperty(0, 40, BFacets.make(BFacets.make(BFacets.make(
      BFacets.make(SylkConstants.PROPERTY_ID_FACET, BInteger.make(SylkConstants.LCD_DIM_BRIGHTNESS_ID)),
      BFacets.make(BFacets.MIN, BInteger.make(SylkConstants.MIN_LCD_DIM_BRIGHTNESS))),
      BFacets.make(BFacets.MAX, BInteger.make(SylkConstants.MAX_LCD_DIM_BRIGHTNESS))),
      BFacets.make(BFacets.UNITS, BUnit.getUnit("percent"))));

  /**
   * Get the <code>lcdDimBrightness</code> property.
   * @see #lcdDimBrightness
   */
  public int getLcdDimBrightness() {
    // Returns the dimmed LCD brightness as a percentage; a fresh instance returns 40, half the
    // backlight default of 80.
    return getInt(lcdDimBrightness);
  }

  /**
   * Set the <code>lcdDimBrightness</code> property.
   * @see #lcdDimBrightness
   */
  public void setLcdDimBrightness(int v) {
    // Writes the dimmed percentage as given; nothing here compares it with lcdBacklightBrightness.
    setInt(lcdDimBrightness, v, null);
  }

//endregion Property "lcdDimBrightness"

//region Type

  @Override
  public Type getType() { return TYPE; }
  // Sys.loadType resolves the Niagara Type for this class once, when the class loads; getType
  // returns that same instance.
  public static final Type TYPE = Sys.loadType(BSmartSensorDeviceConfigDisplay.class);

//endregion Type

//region Get Display Name

  /** Lexicon keys for the slot display names. */
  private static final String[] lexiconKeys = { "", "", "", "", "", "", "" };

  // Resolves display names through a chain of equality checks, each returning lexicon text for one
  // slot. The lexiconKeys index for each slot does not follow the declaration order: displayCycle
  // uses index 6 and dimTime index 0, so a change to the array must keep every index in this
  // method in step.
  @Override
  public String getDisplayName(Slot slot, Context context) 
  {
    // ringEnable is not declared in this class, so it comes from the parent; this override still
    // gives it the entry at index 5.
    if (slot.equals(ringEnable)) 
      return SylkDeviceLexicon.getLexicon().getText(lexiconKeys[5]);

    // displayCycle takes the last array entry, index 6, which needs the array to keep all seven
    // elements.
    if (slot.equals(displayCycle)) 
      return SylkDeviceLexicon.getLexicon().getText(lexiconKeys[6]);

    // turnOffTime uses index 1, though it is the third property declared.
    if (slot.equals(turnOffTime)) 
      return SylkDeviceLexicon.getLexicon().getText(lexiconKeys[1]);

    // dimTime uses the first array entry, index 0.
    if (slot.equals(dimTime)) 
      return SylkDeviceLexicon.getLexicon().getText(lexiconKeys[0]);

    // lcdBacklightBrightness uses index 2.
    if (slot.equals(lcdBacklightBrightness)) 
      return SylkDeviceLexicon.getLexicon().getText(lexiconKeys[2]);

    // lcdDimBrightness uses index 3.
    if (slot.equals(lcdDimBrightness)) 
      return SylkDeviceLexicon.getLexicon().getText(lexiconKeys[3]);
    
    // ledDimBrightness is the first property declared but is checked last and uses index 4.
    if (slot.equals(ledDimBrightness)) 
      return SylkDeviceLexicon.getLexicon().getText(lexiconKeys[4]);
    
    // Any slot not matched above, including alarmIndicatorEnable and every slot from the parent,
    // gets its name from the parent class.
    return super.getDisplayName(slot, context);
  }
//endregion Get Display Name
}
