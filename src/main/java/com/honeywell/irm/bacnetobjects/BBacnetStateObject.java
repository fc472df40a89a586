/*
 * Base of the binary and multi-state blocks. It adds a stateText parameter to BBacnetObject, and
 * the eight state block types inherit it unchanged.
 */
package com.honeywell.irm.bacnetobjects;

import com.honeywell.irmnano.fbfactory.BUiParameter;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A binary or multi-state BACnet object block, with the texts of its states.
 */
@NiagaraType
@NiagaraProperty(name = "stateText", type = "honIrmConfig:UiParameter", defaultValue = "new BUiParameter()")
public class BBacnetStateObject extends BBacnetObject
{
  /**
   * Each block gets its own BUiParameter as default, with empty text until its states are named.
   */
  public static final Property stateText = newProperty(0, new BUiParameter(), null);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetStateObject.class);
}
