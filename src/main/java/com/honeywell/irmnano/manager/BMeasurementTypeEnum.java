/*
 * Defines a frozen enum with two choices, siMetric (ordinal 0) and imperial (ordinal 1).
 * BIrmControlManager stores it as measurementType, and it defaults to siMetric there.
 */
package com.honeywell.irmnano.manager;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The measurement system the controller shows values in.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "siMetric", ordinal = 0),
      @Range(value = "imperial", ordinal = 1)
    },
  defaultValue = "siMetric")
public final class BMeasurementTypeEnum extends BFrozenEnum
{
  public static final int SIMETRIC = 0;
  public static final int IMPERIAL = 1;

  public static final BMeasurementTypeEnum siMetric = new BMeasurementTypeEnum(SIMETRIC);
  public static final BMeasurementTypeEnum imperial = new BMeasurementTypeEnum(IMPERIAL);

  // Resolves the ordinal through the shared range. For example, make(1) returns the same instance
  // as imperial.
  public static BMeasurementTypeEnum make(int ordinal)
  {
    return (BMeasurementTypeEnum)siMetric.getRange().get(ordinal, false);
  }

  public static BMeasurementTypeEnum make(String tag)
  {
    return (BMeasurementTypeEnum)siMetric.getRange().get(tag);
  }

  // Private, so siMetric and imperial are the only instances and can be compared by identity.
  private BMeasurementTypeEnum(int ordinal)
  {
    super(ordinal);
  }

  // Same value as the annotated default.
  public static final BMeasurementTypeEnum DEFAULT = siMetric;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BMeasurementTypeEnum.class);
}
