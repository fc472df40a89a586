/*
 * What a teach to the controller sends, as a Niagara frozen enum of three values: everything, only
 * the program, or only the parameters.
 */
package com.honeywell.irmnano.util;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * What a teach to the controller sends.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "all", ordinal = 0),
      @Range(value = "program", ordinal = 1),
      @Range(value = "parameters", ordinal = 2)
    },
  defaultValue = "all")
public final class BTeachParameterEnum extends BFrozenEnum
{
  // Fixed ordinals: all is 0, program is 1 and parameters is 2.
  public static final int ALL = 0;
  public static final int PROGRAM = 1;
  public static final int PARAMETERS = 2;

  public static final BTeachParameterEnum all = new BTeachParameterEnum(ALL);
  public static final BTeachParameterEnum program = new BTeachParameterEnum(PROGRAM);
  public static final BTeachParameterEnum parameters = new BTeachParameterEnum(PARAMETERS);

  // Takes the ordinal, so make(1) returns program; the String form takes the tag instead, such as
  // "parameters".
  public static BTeachParameterEnum make(int ordinal)
  {
    return (BTeachParameterEnum)all.getRange().get(ordinal, false);
  }

  public static BTeachParameterEnum make(String tag)
  {
    return (BTeachParameterEnum)all.getRange().get(tag);
  }

  private BTeachParameterEnum(int ordinal)
  {
    super(ordinal);
  }

  // all, ordinal 0, is the default.
  public static final BTeachParameterEnum DEFAULT = all;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTeachParameterEnum.class);
}
