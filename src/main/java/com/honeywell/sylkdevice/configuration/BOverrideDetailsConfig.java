/*
 * Describes an occupancy override: the states it may go to, whether only the network bypass time
 * is used, the override type, and the least and most time in hours, minutes and days. The hide
 * methods set the HIDDEN flag on a state slot that does not apply, and the slot keeps its value.
 * doValidate checks the three least/most pairs separately and gives one error for each pair out of
 * order.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.enums.BOverrideTypeEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * How the wall module may override the occupancy: to which state (each subclass shows its own)
 * and for how long (the override type and the least and most hours, minutes or days).
 */
@NiagaraType
@NiagaraProperty(name = "overrideOccupiedState", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "overrideUnoccupiedState", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "overrideStandbyState", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "useNetworkBypassTimeOnly", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "overrideType", type = "BEnum", defaultValue = "BOverrideTypeEnum.DEFAULT")
@NiagaraProperty(name = "minTimeHours", type = "int", defaultValue = "0")
@NiagaraProperty(name = "maxTimeHours", type = "int", defaultValue = "0")
@NiagaraProperty(name = "minTimeMinutes", type = "int", defaultValue = "0")
@NiagaraProperty(name = "maxTimeMinutes", type = "int", defaultValue = "0")
@NiagaraProperty(name = "minTimeDays", type = "int", defaultValue = "0")
@NiagaraProperty(name = "maxTimeDays", type = "int", defaultValue = "0")
public class BOverrideDetailsConfig extends BSylkComponent
{
  public static final Property overrideOccupiedState = newProperty(0, false, null);
  public static final Property overrideUnoccupiedState = newProperty(0, false, null);
  public static final Property overrideStandbyState = newProperty(0, false, null);
  public static final Property useNetworkBypassTimeOnly = newProperty(0, false, null);
  public static final Property overrideType = newProperty(0, BOverrideTypeEnum.DEFAULT, null);
  /**
   * All six bounds default to 0, so a new config passes validation, because 0 > 0 is false.
   */
  public static final Property minTimeHours = newProperty(0, 0, null);
  public static final Property maxTimeHours = newProperty(0, 0, null);
  public static final Property minTimeMinutes = newProperty(0, 0, null);
  public static final Property maxTimeMinutes = newProperty(0, 0, null);
  public static final Property minTimeDays = newProperty(0, 0, null);
  public static final Property maxTimeDays = newProperty(0, 0, null);

  public boolean getOverrideOccupiedState() { return getBoolean(overrideOccupiedState); }

  public boolean getOverrideUnoccupiedState() { return getBoolean(overrideUnoccupiedState); }

  public boolean getOverrideStandbyState() { return getBoolean(overrideStandbyState); }

  public boolean getUseNetworkBypassTimeOnly() { return getBoolean(useNetworkBypassTimeOnly); }

  public void setUseNetworkBypassTimeOnly(boolean v) { setBoolean(useNetworkBypassTimeOnly, v, null); }

  public BEnum getOverrideType() { return (BEnum)get(overrideType); }

  public void setOverrideType(BEnum v) { set(overrideType, v, null); }

  public int getMinTimeHours() { return getInt(minTimeHours); }

  public int getMaxTimeHours() { return getInt(maxTimeHours); }

  public int getMinTimeMinutes() { return getInt(minTimeMinutes); }

  public int getMaxTimeMinutes() { return getInt(maxTimeMinutes); }

  public int getMinTimeDays() { return getInt(minTimeDays); }

  public int getMaxTimeDays() { return getInt(maxTimeDays); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BOverrideDetailsConfig.class);

  /**
   * Hiding only changes how the slot is shown; its value is kept, and the getter still returns it.
   */
  public void hideOverrideOccupiedState() { hide(overrideOccupiedState); }

  public void hideOverrideUnoccupiedState() { hide(overrideUnoccupiedState); }

  public void hideOverrideStandbyState() { hide(overrideStandbyState); }

  public void hideUseNetworkBypassTimeOnly() { hide(useNetworkBypassTimeOnly); }

  /**
   * ORs HIDDEN into the slot's current flags, so any other flags on the slot stay set; hiding a
   * slot twice changes nothing.
   */
  private void hide(Property p) { setFlags(p, getFlags(p) | Flags.HIDDEN); }

  /** No least time may be above its most time. */
  public List<String> doValidate()
  {
    List<String> errors = new ArrayList<>();
    // Each row pairs a least time with the most time of the same unit. Units are never compared
    // with each other, so a least of 1 hour and a most of 30 minutes raise no error.
    Property[][] pairs = { { minTimeHours, maxTimeHours }, { minTimeMinutes, maxTimeMinutes }, { minTimeDays, maxTimeDays } };
    for (Property[] pair : pairs)
    {
      // Equal values pass. For example, minTimeMinutes 45 with maxTimeMinutes 30 gives 45 > 30,
      // which adds one error.
      if (getInt(pair[0]) > getInt(pair[1]))
      {
        // The two slot names are passed as the lexicon text's arguments, so the message names the
        // pair that is out of order.
        errors.add(SylkDeviceLexicon.getLexicon().getText("overrideMinAboveMax", new String[] { pair[0].getName(), pair[1].getName() }));
      }
    }
    // The list is empty when every pair is in order, and the caller gets a new list that it may
    // extend.
    return errors;
  }
}
