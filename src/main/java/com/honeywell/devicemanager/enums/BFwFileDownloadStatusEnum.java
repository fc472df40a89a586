/*
 * Defines a Niagara frozen enum for the state a field device reports for a received firmware file:
 * success, validation failure, update failure, update in progress, or a provisioning period.
 * getText turns each state into an operator-facing sentence. The ordinals are not contiguous,
 * because 0 to 3 are followed directly by 9.
 */
package com.honeywell.devicemanager.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
/*
   Status of firmware file download after the file is received by field device and operation in progress.
 */
@NiagaraEnum(
  range = {
    @Range(value = "fwFileDownloadSuccess", ordinal = 0),
    @Range(value = "fwFileValidationFailed", ordinal = 1),
    @Range(value = "fwFileUpdateFailed", ordinal = 2),
    @Range(value = "fwFileUpdateInProgress", ordinal = 3),
    @Range(value = "fwFileProvisioningPeriod", ordinal = 9)
  },
  defaultValue = "fwFileDownloadSuccess"
)

public final class BFwFileDownloadStatusEnum extends BFrozenEnum
{
  public static final int FW_FILE_DOWNLOAD_SUCCESS       = 0;
  public static final int FW_FILE_VALIDATION_FAILED      = 1;
  public static final int FW_FILE_UPDATE_FAILED          = 2;
  public static final int FW_FILE_UPDATE_IN_PROGRESS     = 3;
  // Ordinals 4 to 8 are unused, so the provisioning state keeps ordinal 9 and make(9) returns
  // fwFileProvisioningPeriod, while 4 to 8 match no constant of this range.
  public static final int FW_FILE_PROVISIONING_PERIOD    = 9;

  public static final BFwFileDownloadStatusEnum fwFileDownloadSuccess     = new BFwFileDownloadStatusEnum(FW_FILE_DOWNLOAD_SUCCESS);
  public static final BFwFileDownloadStatusEnum fwFileValidationFailed    = new BFwFileDownloadStatusEnum(FW_FILE_VALIDATION_FAILED);
  public static final BFwFileDownloadStatusEnum fwFileUpdateFailed        = new BFwFileDownloadStatusEnum(FW_FILE_UPDATE_FAILED);
  public static final BFwFileDownloadStatusEnum fwFileUpdateInProgress    = new BFwFileDownloadStatusEnum(FW_FILE_UPDATE_IN_PROGRESS);
  public static final BFwFileDownloadStatusEnum fwFileProvisioningPeriod  = new BFwFileDownloadStatusEnum(FW_FILE_PROVISIONING_PERIOD);
  public static BFwFileDownloadStatusEnum make(int ordinal)
  {
    // Lookup goes through the range that all instances share; the ordinals declared in it are 0,
    // 1, 2, 3 and 9.
    return (BFwFileDownloadStatusEnum)fwFileDownloadSuccess.getRange().get(ordinal, false);
  }

  public static BFwFileDownloadStatusEnum make(String tag)
  {
    return (BFwFileDownloadStatusEnum)fwFileDownloadSuccess.getRange().get(tag);
  }

  private BFwFileDownloadStatusEnum(int ordinal)
  {
    super(ordinal);
  }


/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  public static final BFwFileDownloadStatusEnum DEFAULT = fwFileDownloadSuccess;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFwFileDownloadStatusEnum.class);

  //Field device's firmware file download status.
  public String getText()
  {
    // The message is chosen by ordinal, and success, ordinal 0, has no case of its own, so
    // fwFileDownloadSuccess gets the default message. A state added to the range without a case
    // here would read as a success in the same way.
    int ordinal = getOrdinal();
    switch(ordinal) {
      case FW_FILE_VALIDATION_FAILED:
        return "Last received firmware file validation failed, running previous firmware version.";
      case FW_FILE_UPDATE_FAILED:
        return "Last received firmware file update failed, running previous firmware version.";
      case FW_FILE_UPDATE_IN_PROGRESS:
        return "Firmware file update in progress.";
      case FW_FILE_PROVISIONING_PERIOD:
        return "Field device just completed updating the given firmware successfully and it is currently performing housekeeping tasks for the new downloaded firmware";
      default:
        return "Last firmware file update success and in normal working condition and running last received firmware.";
    }
  }
}
