package com.honeywell.devicemanager.bacnet.learn;

import com.honeywell.devicemanager.commission.BHonDiscoveryDeviceEx;
import com.honeywell.devicemanager.learn.BIHonDeviceLearn;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Learn interface for Honeywell BACnet devices.
 *
 */
@NiagaraType
public interface BIHonBacnetDeviceLearn extends BIHonDeviceLearn
{
  /**
   * Type for this class.
   */
  public static final Type TYPE = Sys.loadType(BIHonBacnetDeviceLearn.class);
  
  // Setup database device from matching discovered device; only for Honeywell BACnet devices
  default void setupTargetDevice(BHonDiscoveryDeviceEx discoveryDevice, BBacnetObjectIdentifier oldObjId, String serialNo, BBacnetDevice dev){}

}
