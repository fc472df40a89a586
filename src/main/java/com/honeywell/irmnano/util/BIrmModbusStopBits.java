/*
 * The stop bits of the controller's Modbus port as a Niagara frozen enum of two values.
 */
package com.honeywell.irmnano.util;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The stop bits of the controller's Modbus port.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "one", ordinal = 0),
      @Range(value = "two", ordinal = 1)
    },
  defaultValue = "one")
public final class BIrmModbusStopBits extends BFrozenEnum
{
  // The ordinals are positions and not counts: one is 0 and two is 1.
  public static final int ONE = 0;
  public static final int TWO = 1;

  public static final BIrmModbusStopBits one = new BIrmModbusStopBits(ONE);
  public static final BIrmModbusStopBits two = new BIrmModbusStopBits(TWO);

  // Takes the ordinal, so make(1) returns two; the String form takes the tag instead, "one" or
  // "two".
  public static BIrmModbusStopBits make(int ordinal)
  {
    return (BIrmModbusStopBits)one.getRange().get(ordinal, false);
  }

  public static BIrmModbusStopBits make(String tag)
  {
    return (BIrmModbusStopBits)one.getRange().get(tag);
  }

  private BIrmModbusStopBits(int ordinal)
  {
    super(ordinal);
  }

  public static final BIrmModbusStopBits DEFAULT = one;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BIrmModbusStopBits.class);
}
