/*
 * A two-value Niagara frozen enum that says whether the controller holds the configuration the
 * station holds; BIPSettingsConfiguration keeps one in its read-only configurationSyncStatus
 * property.
 */
package com.honeywell.irmnano.protocol.ip.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Whether a configuration written to the controller is the one the station holds.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "configurationInSync", ordinal = 0),
      @Range(value = "configurationModified", ordinal = 1)
    },
  defaultValue = "configurationInSync")
public final class BDownloadedStatusEnum extends BFrozenEnum
{
  // The ordinals are fixed at 0 and 1, so make(0) returns configurationInSync and make(1) returns
  // configurationModified.
  public static final int CONFIGURATIONINSYNC = 0;
  public static final int CONFIGURATIONMODIFIED = 1;

  public static final BDownloadedStatusEnum configurationInSync = new BDownloadedStatusEnum(CONFIGURATIONINSYNC);
  public static final BDownloadedStatusEnum configurationModified = new BDownloadedStatusEnum(CONFIGURATIONMODIFIED);

  public static BDownloadedStatusEnum make(int ordinal)
  {
    return (BDownloadedStatusEnum)configurationInSync.getRange().get(ordinal, false);
  }

  public static BDownloadedStatusEnum make(String tag)
  {
    return (BDownloadedStatusEnum)configurationInSync.getRange().get(tag);
  }

  private BDownloadedStatusEnum(int ordinal)
  {
    super(ordinal);
  }

  // The enum's default is configurationInSync, while BIPSettingsConfiguration starts its property
  // at configurationModified.
  public static final BDownloadedStatusEnum DEFAULT = configurationInSync;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BDownloadedStatusEnum.class);
}
