package com.honeywell.irmnano.protocol.ip;

import com.honeywell.irmnano.manager.BIrmBacnetDevice;
import com.honeywell.irmnano.protocol.ip.enums.BWIFIEnterpriseEAPTypeEnum;
import com.honeywell.irmnano.protocol.ip.enums.BWIFISecurityTypeEnum;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.baja.bacnet.BacnetException;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The controller's WiFi network: its name, security and, for WPA2-Enterprise, the EAP method and
 * the certificate files, which go to the controller's File objects 7 (root), 8 (user) and 9 (key).
 */
@NiagaraType
@NiagaraProperty(name = "ssid", type = "String", defaultValue = "")
@NiagaraProperty(name = "security", type = "BWIFISecurityTypeEnum", defaultValue = "BWIFISecurityTypeEnum.DEFAULT")
@NiagaraProperty(name = "eapType", type = "BWIFIEnterpriseEAPTypeEnum", defaultValue = "BWIFIEnterpriseEAPTypeEnum.DEFAULT")
@NiagaraProperty(name = "rootCertificate", type = "BOrd", defaultValue = "BOrd.NULL")
@NiagaraProperty(name = "userCertificate", type = "BOrd", defaultValue = "BOrd.NULL")
@NiagaraProperty(name = "privateKey", type = "BOrd", defaultValue = "BOrd.NULL")
public class BWIFIConfiguration extends BComponent
{
  /** The controller's properties that hold the network name, the security and the EAP method. */
  public static final int SSID = 1043;
  public static final int SECURITY = 1044;
  public static final int EAP_TYPE = 1045;

  public static final Property ssid = newProperty(0, "", null);
  public String getSsid() { return getString(ssid); }

  public static final Property security = newProperty(0, BWIFISecurityTypeEnum.DEFAULT, null);
  public BWIFISecurityTypeEnum getSecurity() { return (BWIFISecurityTypeEnum)get(security); }

  public static final Property eapType = newProperty(0, BWIFIEnterpriseEAPTypeEnum.DEFAULT, null);
  public BWIFIEnterpriseEAPTypeEnum getEapType() { return (BWIFIEnterpriseEAPTypeEnum)get(eapType); }

  public static final Property rootCertificate = newProperty(0, BOrd.NULL, null);
  public BOrd getRootCertificate() { return (BOrd)get(rootCertificate); }

  public static final Property userCertificate = newProperty(0, BOrd.NULL, null);
  public BOrd getUserCertificate() { return (BOrd)get(userCertificate); }

  public static final Property privateKey = newProperty(0, BOrd.NULL, null);
  public BOrd getPrivateKey() { return (BOrd)get(privateKey); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWIFIConfiguration.class);

  public void writeWiFiConfiguration(BIrmBacnetDevice device) throws BacnetException
  {
    // The three values are written in this order; if a later write fails, the earlier ones are
    // already on the controller.
    device.writeProperty(SSID, BString.make(getSsid()));
    // Enum ordinals are sent as integers, so reordering a range changes what the controller
    // receives; for example, tTLS is sent as 1.
    device.writeProperty(SECURITY, BInteger.make(getSecurity().getOrdinal()));
    device.writeProperty(EAP_TYPE, BInteger.make(getEapType().getOrdinal()));
  }

  /**
   * The user certificate and private key an EAP method asks for: TLS needs both; with TTLS they
   * are optional, and are sent when both are given. A missing one is reported in the errors.
   */
  public static boolean validateUserAndPrivateKeyCertAsPerEapType(BWIFIEnterpriseEAPTypeEnum eapType, BOrd userCertificate,
    BOrd privateKey, List<String> errorMessages)
  {
    // A null ord and BOrd.NULL both count as not given.
    boolean user = userCertificate != null && !userCertificate.isNull();
    boolean key = privateKey != null && !privateKey.isNull();
    // Errors are reported for TLS, or when exactly one of the pair is given. For example, TTLS
    // with neither gives no error and returns false, while TTLS with only the certificate reports
    // the missing key.
    if (eapType.equals(BWIFIEnterpriseEAPTypeEnum.tLS) || user != key)
    {
      if (!user)
      {
        errorMessages.add("The user certificate is missing");
      }
      if (!key)
      {
        errorMessages.add("The private key is missing");
      }
    }
    // The result is true only when both are given, whatever the EAP method.
    return user && key;
  }

  /** Writes each certificate file to the File object its number names; a missing file stops the write. */
  public void validateAndWriteWifiCertificateFiles(BIrmBacnetDevice device, Map<Integer, BOrd> certificates)
    throws BacnetException, IOException
  {
    // Files are written in the map's iteration order. A missing entry throws after the entries
    // before it were already written.
    for (Map.Entry<Integer, BOrd> e : certificates.entrySet())
    {
      if (e.getValue() == null || e.getValue().isNull())
      {
        throw new IOException("Certificate file for file object " + e.getKey() + " is missing");
      }
      // The ord must resolve to a BIFile, or the cast throws. The whole file is read into memory
      // and then written in a single call.
      try (InputStream in = ((BIFile)e.getValue().get()).getInputStream())
      {
        device.writeFile(e.getKey(), in.readAllBytes());
      }
    }
  }
}
