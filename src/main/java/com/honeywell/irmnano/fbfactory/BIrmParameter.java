package com.honeywell.irmnano.fbfactory;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A parameter of a controller function block: its value and its facets (range, limits,
 * precision, units and the default value).
 */
@NiagaraType
@NiagaraProperty(name = "value", type = "BValue", defaultValue = "BInteger.DEFAULT")
@NiagaraProperty(name = "facets", type = "BFacets", defaultValue = "BFacets.NULL")
public class BIrmParameter extends BStruct
{
  /**
   * Any BValue may be stored here. Readers cast it, for example to BInteger or BEnum.
   */
  public static final Property value = newProperty(0, BInteger.DEFAULT, null);
  public BValue getValue() { return get(value); }
  public void setValue(BValue v) { set(value, v, null); }

  public static final Property facets = newProperty(0, BFacets.NULL, null);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIrmParameter.class);

  /** A parameter from its facets' text (no facets if it is not facets); its value is the "default" facet. */
  public static BIrmParameter tryMake(String facetsText)
  {
    BIrmParameter p = new BIrmParameter();
    try
    {
      // BFacets.make throws IOException on text it cannot parse.
      p.set(facets, BFacets.make(facetsText), null);
    }
    catch (java.io.IOException e)
    {
      // Text that is not facets leaves them empty.
    }
    // This runs even when parsing failed. With no "default" facet, the value stays
    // BInteger.DEFAULT.
    p.setToDefault();
    return p;
  }

  /** Sets the value to the "default" facet, an enum in the "range" facet. */
  public void setToDefault()
  {
    BFacets f = getValueFacets();
    BObject def = f.get("default");
    if (def instanceof BDynamicEnum && f.get("range") instanceof BEnumRange)
    {
      // The enum is rebuilt from its ordinal with the range facet, so it carries that range's
      // tags.
      def = BDynamicEnum.make(((BDynamicEnum) def).getOrdinal(), (BEnumRange) f.get("range"));
    }
    // A missing default is null and fails this test, which leaves the value unchanged.
    if (def instanceof BValue)
    {
      setValue((BValue) def);
    }
  }

  /** The facets of the value: its range, limits, precision, units and default. */
  public BFacets getValueFacets() { return (BFacets)get(facets); }

  public void setValueFacets(BFacets f) { set(facets, f, null); }
}
