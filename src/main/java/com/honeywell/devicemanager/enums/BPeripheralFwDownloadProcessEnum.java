/*
 * Defines a Niagara frozen enum of three outcomes of a peripheral firmware file download: success,
 * failure and timeout. The constant names match the range tags exactly, including the capitals.
 * The default is the failed value, both in the annotation and in DEFAULT.
 */
package com.honeywell.devicemanager.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(
    range = {
      @Range(value = "FirmFileDownloadSuccess", ordinal = 0),
      @Range(value = "FirmFileDownloadFailed", ordinal = 1),
      @Range(value = "FirmFileDownloadTimedOut", ordinal = 2)
    },
    defaultValue = "FirmFileDownloadFailed"
)

public final class BPeripheralFwDownloadProcessEnum extends BFrozenEnum {
  // Ordinals 0 to 2 match the annotation, so make(2) returns FirmFileDownloadTimedOut.
  public static final int FIRM_FILE_DOWNLOAD_SUCCESS = 0;
  public static final int FIRM_FILE_DOWNLOAD_FAILED = 1;
  public static final int FIRM_FILE_DOWNLOAD_TIMED_OUT = 2;

  public static final BPeripheralFwDownloadProcessEnum FirmFileDownloadSuccess  =   new BPeripheralFwDownloadProcessEnum(FIRM_FILE_DOWNLOAD_SUCCESS);
  public static final BPeripheralFwDownloadProcessEnum FirmFileDownloadFailed   =   new BPeripheralFwDownloadProcessEnum(FIRM_FILE_DOWNLOAD_FAILED);
  public static final BPeripheralFwDownloadProcessEnum FirmFileDownloadTimedOut =   new BPeripheralFwDownloadProcessEnum(FIRM_FILE_DOWNLOAD_TIMED_OUT);

  public static BPeripheralFwDownloadProcessEnum make(int ordinal){
    return (BPeripheralFwDownloadProcessEnum)FirmFileDownloadSuccess.getRange().get(ordinal, false);
  }
  public static BPeripheralFwDownloadProcessEnum make(String tag){
    // Tags keep the capitalised spelling of the range, such as "FirmFileDownloadSuccess", and are
    // looked up in the range that all instances share.
    return (BPeripheralFwDownloadProcessEnum)FirmFileDownloadSuccess.getRange().get(tag);
  }

  private BPeripheralFwDownloadProcessEnum(int ordinal){
    super(ordinal);
  }
  public static final BPeripheralFwDownloadProcessEnum DEFAULT = FirmFileDownloadFailed;

  // Returns the TYPE that Sys.loadType loads from this class below.
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BPeripheralFwDownloadProcessEnum.class);

}
