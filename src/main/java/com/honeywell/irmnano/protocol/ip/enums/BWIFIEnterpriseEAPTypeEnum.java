/*
 * The EAP methods of a WPA2-Enterprise network as a Niagara frozen enum; BWIFIConfiguration writes
 * the chosen method's ordinal as an integer to the controller's EAP property.
 */
package com.honeywell.irmnano.protocol.ip.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The EAP method of a WPA2-Enterprise WiFi network.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "tLS", ordinal = 0),
      @Range(value = "tTLS", ordinal = 1)
    },
  defaultValue = "tLS")
public final class BWIFIEnterpriseEAPTypeEnum extends BFrozenEnum
{
  // writeWiFiConfiguration sends these ordinals unchanged, so renumbering them changes what the
  // controller receives.
  public static final int TLS = 0;
  public static final int TTLS = 1;

  // With tLS, validateUserAndPrivateKeyCertAsPerEapType reports a missing user certificate or
  // private key as an error.
  public static final BWIFIEnterpriseEAPTypeEnum tLS = new BWIFIEnterpriseEAPTypeEnum(TLS);
  public static final BWIFIEnterpriseEAPTypeEnum tTLS = new BWIFIEnterpriseEAPTypeEnum(TTLS);

  public static BWIFIEnterpriseEAPTypeEnum make(int ordinal)
  {
    return (BWIFIEnterpriseEAPTypeEnum)tLS.getRange().get(ordinal, false);
  }

  public static BWIFIEnterpriseEAPTypeEnum make(String tag)
  {
    return (BWIFIEnterpriseEAPTypeEnum)tLS.getRange().get(tag);
  }

  private BWIFIEnterpriseEAPTypeEnum(int ordinal)
  {
    super(ordinal);
  }

  public static final BWIFIEnterpriseEAPTypeEnum DEFAULT = tLS;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BWIFIEnterpriseEAPTypeEnum.class);
}
