/*
 * Holds the four integer codes for the off, emergency heat, heat and cool system commands, and
 * checks them as a group. Each edit goes through changed, which passes the edited slot to
 * validateParamAndMarkNotDownloaded. doValidate gathers the messages for the group check.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The values that stand for each system command; no two commands may share one. */
@NiagaraType
@NiagaraProperty(name = "off", type = "int", defaultValue = "0")
@NiagaraProperty(name = "emergencyHeat", type = "int", defaultValue = "1")
@NiagaraProperty(name = "heat", type = "int", defaultValue = "2")
@NiagaraProperty(name = "cool", type = "int", defaultValue = "3")
public class BSystemCommandValues extends BSylkComponent
{
  /**
   * Defaults 0, 1, 2 and 3 give each command its own code, so a new component passes doValidate.
   */
  public static final Property off = newProperty(0, 0, null);
  public static final Property emergencyHeat = newProperty(0, 1, null);
  public static final Property heat = newProperty(0, 2, null);
  public static final Property cool = newProperty(0, 3, null);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSystemCommandValues.class);

  /** A changed value validates the parameter again and marks its device not downloaded. */
  @Override
  public void changed(Property property, Context context)
  {
    super.changed(property, context);
    validateParamAndMarkNotDownloaded(property, context);
  }

  public List<String> doValidate()
  {
    List<String> errors = new ArrayList<>();
    // The four codes are checked together in the fixed order off, emergencyHeat, heat, cool. A
    // message is added only when SylkUtil.isValuesUniqueinArray returns false, so the defaults
    // give an empty list.
    if (!SylkUtil.isValuesUniqueinArray(new int[] { getInt(off), getInt(emergencyHeat), getInt(heat), getInt(cool) }))
    {
      errors.add(SylkDeviceLexicon.getLexicon().getText("systemCommandValuesNotUnique"));
    }
    // An empty list means the codes passed, and at most one message is ever returned.
    return errors;
  }
}
