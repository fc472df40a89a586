package com.honeywell.irmnano.fbfactory;

import com.honeywell.irmnano.util.OutSaveFieldDefinition;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Which outputs of a function block keep their changes at run time: a boolean field for each.
 */
@NiagaraType
public class BOutSaveFields extends BComponent
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOutSaveFields.class);

  /** With createSlot, adds the field of each output that has none yet, at its default. */
  public void createOutSaveFields(boolean createSlot, OutSaveFieldDefinition[] outputs)
  {
    for (OutSaveFieldDefinition output : outputs)
    {
      // Without createSlot nothing is added, and an existing field keeps its value, so a repeated
      // call never resets a saved choice.
      if (createSlot && get(output.getName()) == null)
      {
        add(output.getName(), BBoolean.make(output.getDefaultValue()));
      }
    }
  }
}
