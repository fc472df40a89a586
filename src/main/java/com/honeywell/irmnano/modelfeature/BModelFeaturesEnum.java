/*
 * A Niagara frozen enum of the features a controller model can have, in which each ordinal is the
 * feature number itself and not a position counted from 0, so its only tag, wifi, has ordinal 28.
 */
package com.honeywell.irmnano.modelfeature;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The features a controller model may have, by their feature numbers.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "wifi", ordinal = 28)
    },
  defaultValue = "wifi")
public final class BModelFeaturesEnum extends BFrozenEnum
{
  // This value has to equal the feature's number, because make(int) looks values up by it and not
  // by position.
  public static final int WIFI = 28;

  public static final BModelFeaturesEnum wifi = new BModelFeaturesEnum(WIFI);

  // Looks up by feature number, so make(28) returns wifi and no other ordinal names a value.
  public static BModelFeaturesEnum make(int ordinal)
  {
    return (BModelFeaturesEnum)wifi.getRange().get(ordinal, false);
  }

  public static BModelFeaturesEnum make(String tag)
  {
    return (BModelFeaturesEnum)wifi.getRange().get(tag);
  }

  private BModelFeaturesEnum(int ordinal)
  {
    super(ordinal);
  }

  public static final BModelFeaturesEnum DEFAULT = wifi;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BModelFeaturesEnum.class);
}
