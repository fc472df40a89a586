/*
 * Marker interface that gives Honeywell BACnet device models their own Niagara type and adds no
 * methods beyond the base device model interface.
 */
package com.honeywell.devicemanager.bacnet.learn;

import com.honeywell.devicemanager.learn.BIHonDeviceModel;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BIHonBacnetDeviceModel extends BIHonDeviceModel
{
  /**
   * Type for this class.
   */
  public static final Type TYPE = Sys.loadType(BIHonBacnetDeviceModel.class);
}
