/*
 * Defines a Niagara frozen enum for the lifecycle of a peripheral's firmware download: notStarted,
 * inProgress, success and failed, with notStarted as the default.
 */
package com.honeywell.devicemanager.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The ranges carry no explicit ordinals, so they are numbered in declaration order from zero.
 * Reordering the annotation entries would change which ordinal each tag gets and break the match
 * with the int constants below.
 */
@NiagaraType
/*
  Peripheral's firmware download status
 */
@NiagaraEnum(
    range = {
        @Range("notStarted"),
        @Range("inProgress"),
        @Range("success"),
        @Range("failed")
    },
    defaultValue = "notStarted"
)

public final class BHonPeripheralFirmwareDownloadStatus extends BFrozenEnum
{
  // These values follow the declaration order of the range, 0 to 3, so make(2) returns success and
  // make(3) returns failed.
  public static final int NOT_STARTED = 0;
  public static final int IN_PROGRESS = 1;
  public static final int SUCCESS = 2;
  public static final int FAILED = 3;

  public static final BHonPeripheralFirmwareDownloadStatus notStarted = new BHonPeripheralFirmwareDownloadStatus(NOT_STARTED);
  public static final BHonPeripheralFirmwareDownloadStatus inProgress = new BHonPeripheralFirmwareDownloadStatus(IN_PROGRESS);
  public static final BHonPeripheralFirmwareDownloadStatus success = new BHonPeripheralFirmwareDownloadStatus(SUCCESS);
  public static final BHonPeripheralFirmwareDownloadStatus failed = new BHonPeripheralFirmwareDownloadStatus(FAILED);

  public static BHonPeripheralFirmwareDownloadStatus make(int ordinal)
  {
    // Looks up in the range that every instance shares, so notStarted stands in for the whole
    // enum.
    return (BHonPeripheralFirmwareDownloadStatus)notStarted.getRange().get(ordinal, false);
  }

  public static BHonPeripheralFirmwareDownloadStatus make(String tag)
  {
    return (BHonPeripheralFirmwareDownloadStatus)notStarted.getRange().get(tag);
  }

  private BHonPeripheralFirmwareDownloadStatus(int ordinal)
  {
    super(ordinal);
  }

/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  public static final BHonPeripheralFirmwareDownloadStatus DEFAULT = notStarted;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHonPeripheralFirmwareDownloadStatus.class);

}
