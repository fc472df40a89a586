package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A group id generator whose send intervals are given as send interval enums (their ordinals). */
@NiagaraType
public class BGroupIDGeneratorWithSendInterval extends BGroupIDGenerator
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BGroupIDGeneratorWithSendInterval.class);

  public BGroupIDGeneratorWithSendInterval(boolean createExtendedPollFrequencies, int handlesPerGroup)
  {
    super(createExtendedPollFrequencies, handlesPerGroup);
  }

  /**
   * Uses the enum's ordinal, so reordering BParamSendIntervalEnum changes which group each
   * interval falls into.
   */
  public int generateGID(BParamSendIntervalEnum sendInterval) { return generateGID(sendInterval.getOrdinal()); }
}
