/*
 * Sends the device's IP configuration, then its WiFi settings and certificates if it has WiFi, to
 * the device held by the job. performTask reads the IP configuration from the job's IP settings
 * and sends it as a You-Are message. On success it marks the configuration in sync and clears its
 * status. Any failure marks the configuration modified, logs the error and fails the job without
 * rethrowing. WiFi is written only after the IP step succeeds and only when the online device
 * reports WiFi support.
 */
package com.honeywell.irmnano.protocol.ip;

import com.honeywell.irmnano.manager.BIrmBacnetDevice;
import com.honeywell.irmnano.modelfeature.BModelFeaturesEnum;
import com.honeywell.irmnano.protocol.ip.enums.BDownloadedStatusEnum;
import com.honeywell.irmnano.protocol.ip.enums.BWIFIEnterpriseEAPTypeEnum;
import com.honeywell.irmnano.protocol.ip.enums.BWIFISecurityTypeEnum;
import com.honeywell.irmnano.util.LexiconUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * IP Configuration properties are written to the end device.
 */
@NiagaraType
public class BWriteIPConfigurationJob extends BIPSettingsOperationJob
{
  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BWriteIPConfigurationJob.class);

  /**
   * Stores the settings and target device that performTask reads back through getIpSettings and
   * getIrmDevice.
   */
  public BWriteIPConfigurationJob(BIPSettings ipSettings, BIrmBacnetDevice irmBacnetDevice)
  {
    setIpSettings(ipSettings);
    setIrmDevice(irmBacnetDevice);
  }

  /**
   * Default constructor
   */
  public BWriteIPConfigurationJob()
  {
    super();
  }
  
  @Override
  public void performTask()
  {
    /*
     * write following properties in order to device.
     * 1. IP Configuration value
     * 2. WIFI Configuration
     */
    BIPConfiguration ipConfiguration = getIpSettings().getIPConfiguration();
    // With no IP configuration, nothing is sent; failed(null) records the failure with no cause
    // attached.
    if(null == ipConfiguration)
    {
      log().failed(LexiconUtil.getLexicon().getText("NanoError.IPSETTINGS_WRITE_FAILED", new Object[]{getIrmDevice().getDeviceName()}));
      log().failed("Please try again.");
      
      failed(null);
      setJobState(BJobState.failed);
      return;
    }
    try
    {
      // Sync status and fault reset run only after the send returns, so an exception from any of
      // the three lines leaves the configuration marked modified.
      ipConfiguration.sendIPConfigurationYouAreMessage(null);
      ipConfiguration.setConfigurationSyncStatus(BDownloadedStatusEnum.configurationInSync);
      ipConfiguration.resetStatusAndFaultCause();
    }
    catch(Exception e)
    {
      // The error is logged and the job is failed, but the exception is not rethrown, so callers
      // learn of it only through the job state.
      ipConfiguration.setConfigurationSyncStatus(BDownloadedStatusEnum.configurationModified);
      log().failed(LexiconUtil.getLexicon().getText("NanoError.IPSETTINGS_WRITE_FAILED1", new Object[]{getIrmDevice().getName(), e.getMessage()}));
      failed(e);
      setJobState(BJobState.failed);
      return;
    }
    //if end device supports WiFi feature, write wiFi property
    if(getIrmDevice().isFeatureSupportedForOnlineDevice(BModelFeaturesEnum.make(BModelFeaturesEnum.WIFI)))
    {
      try
      {
        BWIFIConfiguration wifi = ipConfiguration.getWifi();
        //No need to write certificate for WPA2 personal
        //Write root certificate to 7, user certificate to 8, private key to 9
        if(wifi.getSecurity().equals(BWIFISecurityTypeEnum.wpa2Enterprise))
        {
          HashMap<Integer, BOrd> wifiCerts = new HashMap<>();
          wifiCerts.put(7, wifi.getRootCertificate());
          List<String> errorMessages = new ArrayList<>();

          // TLS always adds slots 8 and 9; TTLS adds them only when the user certificate and
          // private key pass validation, otherwise only the root certificate is written.
          if(wifi.getEapType().equals(BWIFIEnterpriseEAPTypeEnum.tLS) 
                  || (wifi.getEapType().equals(BWIFIEnterpriseEAPTypeEnum.tTLS) && BWIFIConfiguration.validateUserAndPrivateKeyCertAsPerEapType(wifi.getEapType(), wifi.getUserCertificate(), wifi.getPrivateKey(), errorMessages)))
          {
            wifiCerts.put(8, wifi.getUserCertificate());
            wifiCerts.put(9, wifi.getPrivateKey());
          }

          wifi.validateAndWriteWifiCertificateFiles(getIrmDevice(), wifiCerts);
        }
        // The WiFi configuration is written for every security type, after any certificate files.
        wifi.writeWiFiConfiguration(getIrmDevice());
      }
      catch(Exception e)
      {
        // A WiFi failure marks the whole IP configuration modified even though the IP message
        // itself was already sent.
        ipConfiguration.setConfigurationSyncStatus(BDownloadedStatusEnum.configurationModified);
        log().failed(LexiconUtil.getLexicon().getText("NanoError.IPSETTINGS_WRITE_FAILED1", new Object[]{getIrmDevice().getName(), e.getMessage()}));
        failed(e);
        setJobState(BJobState.failed);
      }
    }
  }
}
