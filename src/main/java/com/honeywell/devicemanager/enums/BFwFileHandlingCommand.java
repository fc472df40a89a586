/*
 * Defines a Niagara frozen enum of four firmware file handling commands: unlock, lock, update and
 * cancel. They take ordinals 0 to 3, and unlockFile is both the declared default and DEFAULT.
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
    @Range(value = "unlockFile", ordinal = 0),
    @Range(value = "lockFile", ordinal = 1),
    @Range(value = "update", ordinal = 2),
    @Range(value = "cancel", ordinal = 3)
  },
  defaultValue = "unlockFile"
)

public final class BFwFileHandlingCommand extends BFrozenEnum
{
  // Each int here is the ordinal of the range entry with the same name, so make(1) returns
  // lockFile and make("cancel") returns cancel.
  public static final int UNLOCK_FILE = 0;
  public static final int LOCK_FILE = 1;
  public static final int UPDATE = 2;
  public static final int CANCEL = 3;

  public static final BFwFileHandlingCommand unlockFile = new BFwFileHandlingCommand(UNLOCK_FILE);
  public static final BFwFileHandlingCommand lockFile = new BFwFileHandlingCommand(LOCK_FILE);
  public static final BFwFileHandlingCommand update = new BFwFileHandlingCommand(UPDATE);
  public static final BFwFileHandlingCommand cancel = new BFwFileHandlingCommand(CANCEL);


  public static BFwFileHandlingCommand make(int ordinal)
  {
    // The range of unlockFile serves for every lookup, because all instances belong to one range.
    return (BFwFileHandlingCommand)unlockFile.getRange().get(ordinal, false);
  }

  public static BFwFileHandlingCommand make(String tag)
  {
    return (BFwFileHandlingCommand)unlockFile.getRange().get(tag);
  }

  private BFwFileHandlingCommand(int ordinal)
  {
    super(ordinal);
  }

/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  public static final BFwFileHandlingCommand DEFAULT = unlockFile;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFwFileHandlingCommand.class);
}
