/*
 * Holds the numbers that stand for occupied, unoccupied and standby. A change to any of them
 * validates the owning parameter again and marks its device as not downloaded. doValidate reports
 * a single lexicon error when the three values are not distinct.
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

/** The values that stand for each occupancy state; no two states may share one. */
@NiagaraType
@NiagaraProperty(name = "occupied", type = "int", defaultValue = "0")
@NiagaraProperty(name = "unoccupied", type = "int", defaultValue = "1")
@NiagaraProperty(name = "standby", type = "int", defaultValue = "2")
public class BOccupancyValues extends BSylkComponent
{
  public static final Property occupied = newProperty(0, 0, null);
  public static final Property unoccupied = newProperty(0, 1, null);
  public static final Property standby = newProperty(0, 2, null);

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BOccupancyValues.class);

  /** A changed value validates the parameter again and marks its device not downloaded. */
  @Override
  public void changed(Property property, Context context)
  {
    super.changed(property, context);
    // Runs after super.changed. The helper does nothing unless the station is running at steady
    // state and the change did not come from a poll of the wall module.
    validateParamAndMarkNotDownloaded(property, context);
  }

  public List<String> doValidate()
  {
    List<String> errors = new ArrayList<>();
    // The defaults 0, 1 and 2 pass. Setting standby to 0 gives 0, 1, 0 and one error. Only one
    // error is added, however many values collide.
    if (!SylkUtil.isValuesUniqueinArray(new int[] { getInt(occupied), getInt(unoccupied), getInt(standby) }))
    {
      errors.add(SylkDeviceLexicon.getLexicon().getText("occupancyValuesNotUnique"));
    }
    return errors;
  }
}
