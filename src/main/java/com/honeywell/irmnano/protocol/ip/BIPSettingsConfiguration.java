/*
 * Base for the parts of a controller's IP settings that are written to it one at a time. Each part
 * keeps a status and a fault cause from its last write, and a flag that says whether the
 * controller holds what the station holds. These are read-only to users, so code changes them
 * through updateStatus and setConfigurationSyncStatus. getDevice lets subclasses find their
 * controller however deeply they are nested.
 */
package com.honeywell.irmnano.protocol.ip;

import com.honeywell.irmnano.manager.BIrmBacnetDevice;
import com.honeywell.irmnano.protocol.ip.enums.BDownloadedStatusEnum;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A part of a controller's IP settings that is written to it on its own: its status and fault
 * cause after the last write, and whether the controller holds what the station holds.
 */
@NiagaraType
@NiagaraProperty(name = "status", type = "BStatus", defaultValue = "BStatus.ok", flags = Flags.READONLY)
@NiagaraProperty(name = "faultCause", type = "String", defaultValue = "", flags = Flags.READONLY)
@NiagaraProperty(name = "configurationSyncStatus", type = "BDownloadedStatusEnum", defaultValue = "BDownloadedStatusEnum.configurationModified", flags = Flags.READONLY)
public class BIPSettingsConfiguration extends BComponent
{
  public static final Property status = newProperty(Flags.READONLY, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }

  public static final Property faultCause = newProperty(Flags.READONLY, "", null);
  public String getFaultCause() { return getString(faultCause); }

  /**
   * Starts as configurationModified, unlike the enum's own default configurationInSync, so a new
   * part counts as not yet written to the controller.
   */
  public static final Property configurationSyncStatus = newProperty(Flags.READONLY, BDownloadedStatusEnum.configurationModified, null);
  public BDownloadedStatusEnum getConfigurationSyncStatus() { return (BDownloadedStatusEnum)get(configurationSyncStatus); }
  public void setConfigurationSyncStatus(BDownloadedStatusEnum v) { set(configurationSyncStatus, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIPSettingsConfiguration.class);

  /**
   * Sets status and fault cause as one pair so that they stay consistent; both writes pass a null
   * context.
   */
  public void updateStatus(BStatus newStatus, String cause)
  {
    set(status, newStatus, null);
    setString(faultCause, cause, null);
  }

  /**
   * Clears an earlier fault by setting status ok and an empty cause.
   */
  public void resetStatusAndFaultCause() { updateStatus(BStatus.ok, ""); }

  /** The controller these settings belong to. */
  protected BIrmBacnetDevice getDevice()
  {
    BComplex c = getParent();
    // Moves up one parent at a time and stops at the first BIrmBacnetDevice, or at the top of the
    // tree, where c is null and null is returned.
    while (c != null && !(c instanceof BIrmBacnetDevice))
    {
      c = c.getParent();
    }
    return (BIrmBacnetDevice)c;
  }
}
