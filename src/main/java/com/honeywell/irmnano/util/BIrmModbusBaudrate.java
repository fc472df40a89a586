/*
 * The baud rates that can be chosen for the controller's Modbus port, as a Niagara frozen enum of
 * five values.
 */
package com.honeywell.irmnano.util;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The baud rate of the controller's Modbus port.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "baud9600", ordinal = 0),
      @Range(value = "baud19200", ordinal = 1),
      @Range(value = "baud38400", ordinal = 2),
      @Range(value = "baud57600", ordinal = 3),
      @Range(value = "baud115200", ordinal = 4)
    },
  defaultValue = "baud9600")
public final class BIrmModbusBaudrate extends BFrozenEnum
{
  // The ordinals are positions and not rates: baud9600 is 0 and baud115200 is 4, so code that
  // needs the rate as a number cannot read it from the ordinal.
  public static final int BAUD9600 = 0;
  public static final int BAUD19200 = 1;
  public static final int BAUD38400 = 2;
  public static final int BAUD57600 = 3;
  public static final int BAUD115200 = 4;

  public static final BIrmModbusBaudrate baud9600 = new BIrmModbusBaudrate(BAUD9600);
  public static final BIrmModbusBaudrate baud19200 = new BIrmModbusBaudrate(BAUD19200);
  public static final BIrmModbusBaudrate baud38400 = new BIrmModbusBaudrate(BAUD38400);
  public static final BIrmModbusBaudrate baud57600 = new BIrmModbusBaudrate(BAUD57600);
  public static final BIrmModbusBaudrate baud115200 = new BIrmModbusBaudrate(BAUD115200);

  // Takes the ordinal, so make(2) returns baud38400; the String form takes the tag instead, such
  // as "baud38400".
  public static BIrmModbusBaudrate make(int ordinal)
  {
    return (BIrmModbusBaudrate)baud9600.getRange().get(ordinal, false);
  }

  public static BIrmModbusBaudrate make(String tag)
  {
    return (BIrmModbusBaudrate)baud9600.getRange().get(tag);
  }

  private BIrmModbusBaudrate(int ordinal)
  {
    super(ordinal);
  }

  // baud9600, ordinal 0, is the default.
  public static final BIrmModbusBaudrate DEFAULT = baud9600;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BIrmModbusBaudrate.class);
}
