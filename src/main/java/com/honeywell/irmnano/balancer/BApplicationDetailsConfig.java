/*
 * Struct pairing the flow-balancing application type with its feature bits. Both values are
 * immutable simples, so a change means setting a new value on the property rather than altering
 * the one a getter returns.
 */
package com.honeywell.irmnano.balancer;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The flow-balancing application of the controller and its enabled features.
 */
@NiagaraType
@NiagaraProperty(name = "ApplicationType", type = "BFlowBalanceTypeEnum", defaultValue = "BFlowBalanceTypeEnum.DEFAULT")
@NiagaraProperty(name = "ApplicationFeatures", type = "BFlowBalanceFeatureBits", defaultValue = "BFlowBalanceFeatureBits.DEFAULT")
public class BApplicationDetailsConfig extends BStruct
{
  /**
   * A new config starts at none, ordinal 0.
   */
  public static final Property ApplicationType = newProperty(0, BFlowBalanceTypeEnum.DEFAULT, null);
  public BFlowBalanceTypeEnum getApplicationType() { return (BFlowBalanceTypeEnum)get(ApplicationType); }

  /**
   * A new config starts with no feature bits set, which prints as 0x0.
   */
  public static final Property ApplicationFeatures = newProperty(0, BFlowBalanceFeatureBits.DEFAULT, null);
  public BFlowBalanceFeatureBits getApplicationFeatures() { return (BFlowBalanceFeatureBits)get(ApplicationFeatures); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BApplicationDetailsConfig.class);
}
