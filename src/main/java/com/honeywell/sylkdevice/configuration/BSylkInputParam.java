/*
 * A parameter whose in value the controller sends to the wall module, with a send delta and a
 * multi-line note. BSylkParam finds the in slot by this property's name when it writes the value,
 * so a subclass's slot of the same name is picked up the same way.
 */
package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A parameter whose value (in) the controller sends to the wall module, when it changes by senDelta. */
@NiagaraType
@NiagaraProperty(name = "in", type = "BStatusNumeric", defaultValue = "new BStatusNumeric()")
@NiagaraProperty(name = "senDelta", type = "double", defaultValue = "0.5")
@NiagaraProperty(name = "senDeltaNote", type = "String", defaultValue = "", facets = @Facet(name = "BFacets.MULTI_LINE", value = "BBoolean.TRUE"))
public class BSylkInputParam extends BSylkParam
{
  public static final Property in = newProperty(0, new BStatusNumeric(), null);
  /**
   * Defaults to 0.5. This class only stores the value and gives it through getSenDelta.
   */
  public static final Property senDelta = newProperty(0, 0.5, null);
  /**
   * The MULTI_LINE facet lets editors show the note as multi-line text.
   */
  public static final Property senDeltaNote = newProperty(0, "", BFacets.make(BFacets.MULTI_LINE, BBoolean.TRUE));

  public BStatusNumeric getIn() { return (BStatusNumeric)get(in); }

  public double getSenDelta() { return getDouble(senDelta); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkInputParam.class);
}
