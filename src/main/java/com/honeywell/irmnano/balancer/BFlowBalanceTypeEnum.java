/*
 * Frozen enum of the flow-balancing application types: none, pressureIndependent and
 * pressureDependent at ordinals 0 to 2, with none as the default. The static instances are its
 * only values, and make finds them through none's range.
 */
package com.honeywell.irmnano.balancer;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The flow-balancing application of the controller.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "none", ordinal = 0),
      @Range(value = "pressureIndependent", ordinal = 1),
      @Range(value = "pressureDependent", ordinal = 2)
    },
  defaultValue = "none")
public final class BFlowBalanceTypeEnum extends BFrozenEnum
{
  public static final int NONE = 0;
  public static final int PRESSUREINDEPENDENT = 1;
  public static final int PRESSUREDEPENDENT = 2;

  public static final BFlowBalanceTypeEnum none = new BFlowBalanceTypeEnum(NONE);
  public static final BFlowBalanceTypeEnum pressureIndependent = new BFlowBalanceTypeEnum(PRESSUREINDEPENDENT);
  public static final BFlowBalanceTypeEnum pressureDependent = new BFlowBalanceTypeEnum(PRESSUREDEPENDENT);

  // All instances share one frozen range, so asking none's range for ordinal 2 returns
  // pressureDependent.
  public static BFlowBalanceTypeEnum make(int ordinal)
  {
    return (BFlowBalanceTypeEnum)none.getRange().get(ordinal, false);
  }

  // The tag must match as written in the range, e.g. "pressureIndependent" returns the ordinal-1
  // instance.
  public static BFlowBalanceTypeEnum make(String tag)
  {
    return (BFlowBalanceTypeEnum)none.getRange().get(tag);
  }

  private BFlowBalanceTypeEnum(int ordinal)
  {
    super(ordinal);
  }

  // BApplicationDetailsConfig starts its ApplicationType at this value.
  public static final BFlowBalanceTypeEnum DEFAULT = none;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BFlowBalanceTypeEnum.class);
}
