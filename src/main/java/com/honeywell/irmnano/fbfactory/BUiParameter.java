package com.honeywell.irmnano.fbfactory;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A text parameter of a function block shown in the user interface: for a state text, the
 * comma-separated texts of the states, in ordinal order.
 */
@NiagaraType
@NiagaraProperty(name = "text", type = "String", defaultValue = "")
public class BUiParameter extends BStruct
{
  /**
   * The text is split on every comma, so no state text may hold one. "Off,On" gives Off ordinal 0
   * and On ordinal 1.
   */
  public static final Property text = newProperty(0, "", null);
  public String getText() { return getString(text); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUiParameter.class);

  /** The states' texts as the range facet of a state value. */
  public BFacets getFacetsForStateText() { return BFacets.make("range", BEnumRange.make(getText().split(","))); }
}
