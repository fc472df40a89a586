/*
 * The parity of the controller's Modbus port as a Niagara frozen enum of three values.
 */
package com.honeywell.irmnano.util;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The parity of the controller's Modbus port.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "none", ordinal = 0),
      @Range(value = "odd", ordinal = 1),
      @Range(value = "even", ordinal = 2)
    },
  defaultValue = "none")
public final class BIrmModbusParity extends BFrozenEnum
{
  // Fixed ordinals: none is 0, odd is 1 and even is 2.
  public static final int NONE = 0;
  public static final int ODD = 1;
  public static final int EVEN = 2;

  public static final BIrmModbusParity none = new BIrmModbusParity(NONE);
  public static final BIrmModbusParity odd = new BIrmModbusParity(ODD);
  public static final BIrmModbusParity even = new BIrmModbusParity(EVEN);

  // Takes the ordinal, so make(2) returns even; the String form takes the tag instead, such as
  // "even".
  public static BIrmModbusParity make(int ordinal)
  {
    return (BIrmModbusParity)none.getRange().get(ordinal, false);
  }

  public static BIrmModbusParity make(String tag)
  {
    return (BIrmModbusParity)none.getRange().get(tag);
  }

  private BIrmModbusParity(int ordinal)
  {
    super(ordinal);
  }

  // none, ordinal 0, is the default.
  public static final BIrmModbusParity DEFAULT = none;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BIrmModbusParity.class);
}
