/*
 * Defines a Niagara frozen enum of the three field protocols bac, mod and slk. When built from a
 * string it also accepts an alternate Sylk tag. It reports for each protocol whether device
 * addresses are written in hexadecimal.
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
  @Range(value = "bac", ordinal = 0),
  @Range(value = "mod", ordinal = 1),
  @Range(value = "slk", ordinal = 2)
},
defaultValue = "bac"
)

public final class BFwProtocolEnum extends BFrozenEnum
{
  public static final int BAC = 0;
  public static final int MOD = 1;
  public static final int SLK = 2;

  public static final BFwProtocolEnum bac = new BFwProtocolEnum(BAC);
  public static final BFwProtocolEnum mod = new BFwProtocolEnum(MOD);
  public static final BFwProtocolEnum slk = new BFwProtocolEnum(SLK);

  // These strings are the protocol tags of a firmware header; the Sylk one, "syk", differs from the
  // range tag "slk", so make(String) maps it to slk.
  public static final String BACNET_TAG_DATA = "bac";
  public static final String MODBUS_TAG_DATA = "mod";
  public static final String SYLK_TAG_DATA = "syk";


  public static BFwProtocolEnum make(int ordinal)
  {
    return (BFwProtocolEnum)bac.getRange().get(ordinal, false);
  }

  public static BFwProtocolEnum make(String tag)
  {
    // Only the exact string "syk" is rewritten to "slk"; every other tag, including "slk" itself,
    // passes through unchanged, so both make("syk") and make("slk") return slk.
    return (BFwProtocolEnum)bac.getRange().get(SYLK_TAG_DATA.equals(tag) ? slk.getTag() : tag);
  }

  private BFwProtocolEnum(int ordinal)
  {
    super(ordinal);
  }

/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  public static final BFwProtocolEnum DEFAULT = bac;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFwProtocolEnum.class);

  public boolean isAddressHexFormatted()
  {
    int ordinal = getOrdinal();
    // The Modbus and Sylk ordinals return true and BACnet returns false; the default branch gives
    // BACnet's answer to any ordinal not listed.
    switch(ordinal){
      case MOD:
      case SLK:
        return true;
      case BAC:
      default:
        return false;

    }
  }
}
