/*
 * Writes three things to the device in a fixed order: the network time server configuration, the
 * IP configuration as a You-Are message, then WiFi settings and certificates if the online device
 * supports WiFi. Each step's failure marks that part modified, logs it, fails the job and
 * rethrows. A failure therefore skips the later steps, and the caller receives the exception.
 * Success on a step updates its status before the next step starts.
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
import javax.baja.status.BStatus;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * IP Configuration properties are written to the end device including
 * Network Time Server Configuration Message.
 */
@NiagaraType
public class BWriteIPSettingsJob extends BIPSettingsOperationJob
{
  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BWriteIPSettingsJob.class);

  /**
   * Stores the settings and target device that each write step in performTask reads.
   */
  public BWriteIPSettingsJob(BIPSettings ipSettings, BIrmBacnetDevice irmBacnetDevice)
  {
    setIpSettings(ipSettings);
    setIrmDevice(irmBacnetDevice);
  }

  /**
   * Default constructor
   */
  public BWriteIPSettingsJob()
  {
    super();
  }
  
  @Override
  public void performTask() throws Exception
  {
    /*
     * write following properties in order to device.
     * 1. Network Time Server Configuration message
     * 2. IP Configuration value
     * 3. WIFI Configuration
     */
    //send network time server configuration message
    BNetworkTimeServerConfiguration ntsConfiguration = getIpSettings().getNetworkTimeServer();
    try
    {
      // The time server status is set to ok with empty text only after the write returns without
      // an exception.
      ntsConfiguration.writeNetworkTimeServerConfiguration(getIrmDevice());
      ntsConfiguration.updateStatus(BStatus.ok, "");
    }
    catch(Exception e)
    {
      // The fault status text and the log entry use the same lexicon message, and rethrowing stops
      // the IP and WiFi writes.
      ntsConfiguration.setConfigurationSyncStatus(BDownloadedStatusEnum.configurationModified);
      ntsConfiguration.updateStatus(BStatus.fault, LexiconUtil.getLexicon().getText("nts.command.send.failed", new Object[]{getIrmDevice().getDeviceName()}));
      log().failed(LexiconUtil.getLexicon().getText("nts.command.send.failed", new Object[]{getIrmDevice().getDeviceName()}));
      failed(e);
      setJobState(BJobState.failed);
      throw e;
    }
    
    BIPConfiguration ipConfiguration = getIpSettings().getIPConfiguration();
    try
    {
      // Runs only when the time server write succeeded; marking in sync and resetting status
      // follow the send so that a failed send never reports in sync.
      ipConfiguration.sendIPConfigurationYouAreMessage(null);
      ipConfiguration.setConfigurationSyncStatus(BDownloadedStatusEnum.configurationInSync);
      ipConfiguration.resetStatusAndFaultCause();
    }
    catch(Exception e)
    {
      ipConfiguration.setConfigurationSyncStatus(BDownloadedStatusEnum.configurationModified);
      // Unlike the time server step, the fault status here carries the raw exception message.
      ipConfiguration.updateStatus(BStatus.fault, e.getMessage());
      log().failed(LexiconUtil.getLexicon().getText("NanoError.IPSETTINGS_WRITE_FAILED1", new Object[]{getIrmDevice().getDeviceName(), e.getMessage()}));
      failed(e);
      setJobState(BJobState.failed);
      throw e;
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

          // Slots 8 and 9 are added for TLS without a check; for TTLS they are added only if
          // validation of the user certificate and private key passes.
          if(wifi.getEapType().equals(BWIFIEnterpriseEAPTypeEnum.tLS) 
                  || (wifi.getEapType().equals(BWIFIEnterpriseEAPTypeEnum.tTLS) && BWIFIConfiguration.validateUserAndPrivateKeyCertAsPerEapType(wifi.getEapType(), wifi.getUserCertificate(), wifi.getPrivateKey(), errorMessages)))
          {
            wifiCerts.put(8, wifi.getUserCertificate());
            wifiCerts.put(9, wifi.getPrivateKey());
          }

          wifi.validateAndWriteWifiCertificateFiles(getIrmDevice(), wifiCerts);
        }
        // The WiFi configuration is written last, for any security type, after the certificate
        // files.
        wifi.writeWiFiConfiguration(getIrmDevice());
      }
      catch(Exception e)
      {
        // Marks the IP configuration modified even though its You-Are message succeeded, then
        // rethrows to the caller.
        ipConfiguration.setConfigurationSyncStatus(BDownloadedStatusEnum.configurationModified);
        log().failed(LexiconUtil.getLexicon().getText("NanoError.IPSETTINGS_WRITE_FAILED1", new Object[]{getIrmDevice().getName(), e.getMessage()}));
        failed(e);
        setJobState(BJobState.failed);
        throw e;
      }
    }
  }
}
