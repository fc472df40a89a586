/*
 * The WiFi security modes as a Niagara frozen enum; BWIFIConfiguration writes the chosen mode's
 * ordinal as an integer to the controller's security property.
 */
package com.honeywell.irmnano.protocol.ip.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The security of the controller's WiFi network.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "open", ordinal = 0),
      @Range(value = "wpa2Personal", ordinal = 1),
      @Range(value = "wpa2Enterprise", ordinal = 2)
    },
  defaultValue = "open")
public final class BWIFISecurityTypeEnum extends BFrozenEnum
{
  // The ordinals 0 to 2 are the values sent, so wpa2Enterprise reaches the controller as 2, and
  // changing them changes what is written.
  public static final int OPEN = 0;
  public static final int WPA2PERSONAL = 1;
  public static final int WPA2ENTERPRISE = 2;

  public static final BWIFISecurityTypeEnum open = new BWIFISecurityTypeEnum(OPEN);
  public static final BWIFISecurityTypeEnum wpa2Personal = new BWIFISecurityTypeEnum(WPA2PERSONAL);
  public static final BWIFISecurityTypeEnum wpa2Enterprise = new BWIFISecurityTypeEnum(WPA2ENTERPRISE);

  public static BWIFISecurityTypeEnum make(int ordinal)
  {
    return (BWIFISecurityTypeEnum)open.getRange().get(ordinal, false);
  }

  public static BWIFISecurityTypeEnum make(String tag)
  {
    return (BWIFISecurityTypeEnum)open.getRange().get(tag);
  }

  private BWIFISecurityTypeEnum(int ordinal)
  {
    super(ordinal);
  }

  // open is both the enum's default and the starting value of the security property in a new
  // BWIFIConfiguration.
  public static final BWIFISecurityTypeEnum DEFAULT = open;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BWIFISecurityTypeEnum.class);
}
