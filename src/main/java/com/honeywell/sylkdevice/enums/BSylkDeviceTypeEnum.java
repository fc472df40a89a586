/*
 * Defines a frozen Niagara enum of thirteen device models with contiguous ordinals 0 to 12. Each
 * model is a shared constant, and the default is the model at ordinal 0.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Model of a Sylk device.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "tr40", ordinal = 0),
      @Range(value = "tr40h", ordinal = 1),
      @Range(value = "tr40co2", ordinal = 2),
      @Range(value = "tr40hco2", ordinal = 3),
      @Range(value = "tr50_3N", ordinal = 4),
      @Range(value = "tr42", ordinal = 5),
      @Range(value = "tr50_3D", ordinal = 6),
      @Range(value = "tr50_5N", ordinal = 7),
      @Range(value = "tr50_5D", ordinal = 8),
      @Range(value = "tr75", ordinal = 9),
      @Range(value = "tr75h", ordinal = 10),
      @Range(value = "c7400", ordinal = 11),
      @Range(value = "sylk_actuator", ordinal = 12)
    },
  defaultValue = "tr40")
public final class BSylkDeviceTypeEnum extends BFrozenEnum
{
  // Ordinals follow declaration order rather than model family. The tr50 variants sit at 4, 6, 7
  // and 8, with tr42 at 5 between them, so a single ordinal range check cannot select just the
  // tr50 models.
  public static final BSylkDeviceTypeEnum tr40 = new BSylkDeviceTypeEnum(0);
  public static final BSylkDeviceTypeEnum tr40h = new BSylkDeviceTypeEnum(1);
  public static final BSylkDeviceTypeEnum tr40co2 = new BSylkDeviceTypeEnum(2);
  public static final BSylkDeviceTypeEnum tr40hco2 = new BSylkDeviceTypeEnum(3);
  public static final BSylkDeviceTypeEnum tr50_3N = new BSylkDeviceTypeEnum(4);
  public static final BSylkDeviceTypeEnum tr42 = new BSylkDeviceTypeEnum(5);
  public static final BSylkDeviceTypeEnum tr50_3D = new BSylkDeviceTypeEnum(6);
  public static final BSylkDeviceTypeEnum tr50_5N = new BSylkDeviceTypeEnum(7);
  public static final BSylkDeviceTypeEnum tr50_5D = new BSylkDeviceTypeEnum(8);
  // tr75 and tr75h take 9 and 10, and then c7400 and sylk_actuator close the list at 11 and 12.
  // Appending a model at ordinal 13 leaves every existing ordinal unchanged.
  public static final BSylkDeviceTypeEnum tr75 = new BSylkDeviceTypeEnum(9);
  public static final BSylkDeviceTypeEnum tr75h = new BSylkDeviceTypeEnum(10);
  public static final BSylkDeviceTypeEnum c7400 = new BSylkDeviceTypeEnum(11);
  public static final BSylkDeviceTypeEnum sylk_actuator = new BSylkDeviceTypeEnum(12);
  // DEFAULT and defaultValue in the annotation both name tr40.
  public static final BSylkDeviceTypeEnum DEFAULT = tr40;

  private BSylkDeviceTypeEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSylkDeviceTypeEnum.class);
}
