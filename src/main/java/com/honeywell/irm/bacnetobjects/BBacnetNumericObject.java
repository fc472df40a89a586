/*
 * Base of the analog object blocks. It adds a Units parameter to the instance and description of
 * BBacnetObject, and the input, output, value and writable blocks inherit it.
 */
package com.honeywell.irm.bacnetobjects;

import com.honeywell.irmnano.fbfactory.BIrmParameter;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An analog BACnet object block, with its BACnet engineering units (no-units by default).
 */
@NiagaraType
@NiagaraProperty(name = "Units", type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"default=e:95\")")
public class BBacnetNumericObject extends BBacnetObject
{
  /**
   * tryMake sets the value from the enum default facet, so a new block's units start at ordinal
   * 95.
   */
  public static final Property Units = newProperty(0, BIrmParameter.tryMake("default=e:95"), null);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetNumericObject.class);
}
