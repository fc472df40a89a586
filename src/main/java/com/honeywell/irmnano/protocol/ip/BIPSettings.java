/*
 * Groups a controller's time-server and IP configuration components and offers two actions, each
 * of which submits a job and returns the job's ord, so the caller can follow the write. Both
 * actions take the device from the direct parent, so this component has to be a child of a
 * BIrmBacnetDevice itself.
 */
package com.honeywell.irmnano.protocol.ip;

import com.honeywell.irmnano.manager.BIrmBacnetDevice;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A controller's IP settings: its time server and its IP configuration. The actions write them
 * to the controller in a job.
 */
@NiagaraType
@NiagaraProperty(name = "networkTimeServer", type = "BNetworkTimeServerConfiguration", defaultValue = "new BNetworkTimeServerConfiguration()")
@NiagaraProperty(name = "IPConfiguration", type = "BIPConfiguration", defaultValue = "new BIPConfiguration()")
@NiagaraAction(name = "writeIPSettings", returnType = "BOrd")
@NiagaraAction(name = "writeIPConfiguration", returnType = "BOrd")
public class BIPSettings extends BComponent
{
  /**
   * The time server name that BNetworkTimeServerConfiguration writes to the controller's
   * time-server property.
   */
  public static final Property networkTimeServer = newProperty(0, new BNetworkTimeServerConfiguration(), null);
  public BNetworkTimeServerConfiguration getNetworkTimeServer() { return (BNetworkTimeServerConfiguration)get(networkTimeServer); }

  /**
   * Carries the address settings for the You-Are message and the nested WiFi settings.
   */
  public static final Property IPConfiguration = newProperty(0, new BIPConfiguration(), null);
  public BIPConfiguration getIPConfiguration() { return (BIPConfiguration)get(IPConfiguration); }

  /**
   * The returned ord points at the submitted job and is not a result of the write.
   */
  public static final Action writeIPSettings = newAction(0, null);
  public BOrd writeIPSettings() { return (BOrd)invoke(writeIPSettings, null, null); }

  public static final Action writeIPConfiguration = newAction(0, null);
  public BOrd writeIPConfiguration() { return (BOrd)invoke(writeIPConfiguration, null, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIPSettings.class);

  /**
   * The cast needs the direct parent to be the device; unlike getDevice in the configurations, no
   * ancestor further up is searched.
   */
  public BOrd doWriteIPSettings(Context cx) { return new BWriteIPSettingsJob(this, (BIrmBacnetDevice)getParent()).submit(cx); }

  /**
   * Same as doWriteIPSettings, but it submits the job that writes the IP configuration.
   */
  public BOrd doWriteIPConfiguration(Context cx) { return new BWriteIPConfigurationJob(this, (BIrmBacnetDevice)getParent()).submit(cx); }
}
