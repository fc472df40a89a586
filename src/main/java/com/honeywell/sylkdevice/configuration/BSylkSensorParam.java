package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A reading of a sensor of the wall module. */
@NiagaraType
public class BSylkSensorParam extends BSylkOutputParam
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSylkSensorParam.class);

  /** The units of the reading, as the OUT slot's facets give them. */
  public String getUnitsFromSylkOut(Context cx)
  {
    // Empty when OUT carries no units facet; cx is not used.
    return getSlotFacets(OUT).gets(BFacets.UNITS, "");
  }
}
