/*
 * Defines a two-value Niagara frozen enum recording whether a peripheral firmware download ended
 * in success, ordinal 0, or failure, ordinal 1, with success as the default.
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
    @Range(value = "success", ordinal = 0),
    @Range(value = "failed", ordinal = 1)
  },
  defaultValue = "success"
)

public final class BPeripheralFirmwareDownloadResultEnum extends BFrozenEnum
{
  // These ordinals match the range entries, so make(0) returns success and make("failed") returns
  // failed.
  public static final int SUCCESS = 0;
  public static final int FAILED = 1;


  public static final BPeripheralFirmwareDownloadResultEnum    success =    new BPeripheralFirmwareDownloadResultEnum(SUCCESS);
  public static final BPeripheralFirmwareDownloadResultEnum     failed =     new BPeripheralFirmwareDownloadResultEnum(FAILED);

  public static BPeripheralFirmwareDownloadResultEnum make(int ordinal)
  {
    // Every instance shares one range, so success serves for lookups of either value.
    return (BPeripheralFirmwareDownloadResultEnum)success.getRange().get(ordinal, false);
  }

  public static BPeripheralFirmwareDownloadResultEnum make(String tag)
  {
    return (BPeripheralFirmwareDownloadResultEnum)success.getRange().get(tag);
  }

  private BPeripheralFirmwareDownloadResultEnum(int ordinal)
  {
    super(ordinal);
  }

  /*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  public static final BPeripheralFirmwareDownloadResultEnum DEFAULT = success;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  // TYPE registers this class with the Niagara type system, and getType returns it for every
  // instance.
  public static final Type TYPE = Sys.loadType(BPeripheralFirmwareDownloadResultEnum.class);

}
