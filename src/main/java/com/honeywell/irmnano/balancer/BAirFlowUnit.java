/*
 * Frozen enum of the air flow units cfm, lps and m3h at ordinals 0 to 2. The int constants are
 * those ordinals, and the three static instances are its only values, found through cfm's range by
 * ordinal or tag.
 */
package com.honeywell.irmnano.balancer;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The unit the controller shows air flows in.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "cfm", ordinal = 0),
      @Range(value = "lps", ordinal = 1),
      @Range(value = "m3h", ordinal = 2)
    },
  defaultValue = "cfm")
public final class BAirFlowUnit extends BFrozenEnum
{
  public static final int CFM = 0;
  public static final int LPS = 1;
  public static final int M3H = 2;

  public static final BAirFlowUnit cfm = new BAirFlowUnit(CFM);
  public static final BAirFlowUnit lps = new BAirFlowUnit(LPS);
  public static final BAirFlowUnit m3h = new BAirFlowUnit(M3H);

  // Every instance shares the one frozen range, so cfm's range serves for lookup; make(1) returns
  // lps.
  public static BAirFlowUnit make(int ordinal)
  {
    return (BAirFlowUnit)cfm.getRange().get(ordinal, false);
  }

  // The tag must match a range tag as written, e.g. "m3h" returns m3h.
  public static BAirFlowUnit make(String tag)
  {
    return (BAirFlowUnit)cfm.getRange().get(tag);
  }

  private BAirFlowUnit(int ordinal)
  {
    super(ordinal);
  }

  // cfm, ordinal 0, matching the defaultValue in the annotation.
  public static final BAirFlowUnit DEFAULT = cfm;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BAirFlowUnit.class);
}
