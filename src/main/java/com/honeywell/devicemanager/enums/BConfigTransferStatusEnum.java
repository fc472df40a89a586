/*
 * Defines a Niagara frozen enum of four outcomes for sending configuration to a target device:
 * success, failure, timeout and bypass. It holds the int ordinals, one shared instance per
 * outcome, and two factories that resolve an ordinal or a tag against the range declared in the
 * annotation. The default is the failure value, configTransferFailed, both in the annotation and
 * in DEFAULT.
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
   Status of transfer of configuration to target device during download.
 */
@NiagaraEnum(
  range = {
    @Range(value = "configTransferSuccess", ordinal = 0),
    @Range(value = "configTransferFailed", ordinal = 1),
    @Range(value = "configTransferTimedOut", ordinal = 2),
    @Range(value = "configByPass", ordinal = 3)
  },
  defaultValue = "configTransferFailed"
)

public final class BConfigTransferStatusEnum extends BFrozenEnum
{
  // These ordinals must stay equal to the ordinals in the annotation's range, because the
  // constants below are built from them and make looks entries up by them; configByPass is ordinal
  // 3.
  public static final int CONFIG_TRANSFER_SUCCESS         = 0;
  public static final int CONFIG_TRANSFER_FAILED          = 1;
  public static final int CONFIG_TRANSFER_TIMED_OUT       = 2;
  public static final int CONFIG_BY_PASS                  = 3;

  public static final BConfigTransferStatusEnum configTransferSuccess = new BConfigTransferStatusEnum(CONFIG_TRANSFER_SUCCESS);
  public static final BConfigTransferStatusEnum configTransferFailed = new BConfigTransferStatusEnum(CONFIG_TRANSFER_FAILED);
  public static final BConfigTransferStatusEnum configTransferTimedOut = new BConfigTransferStatusEnum(CONFIG_TRANSFER_TIMED_OUT);
  public static final BConfigTransferStatusEnum configByPass = new BConfigTransferStatusEnum(CONFIG_BY_PASS);

  public static BConfigTransferStatusEnum make(int ordinal)
  {
    // Every instance shares one range, so any constant can serve for the lookup; make(2) yields
    // configTransferTimedOut.
    return (BConfigTransferStatusEnum)configTransferSuccess.getRange().get(ordinal, false);
  }

  public static BConfigTransferStatusEnum make(String tag)
  {
    return (BConfigTransferStatusEnum)configTransferSuccess.getRange().get(tag);
  }

  private BConfigTransferStatusEnum(int ordinal)
  {
    super(ordinal);
  }

/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  public static final BConfigTransferStatusEnum DEFAULT = configTransferFailed;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BConfigTransferStatusEnum.class);


}
