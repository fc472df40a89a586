/*
 * Points the inherited device cache at three BACnet type specs (device, model and learn), then
 * initializes it during construction.
 */
package com.honeywell.devicemanager.bacnet.util;

import com.honeywell.devicemanager.util.HonDeviceCache;

public class HonBacnetDeviceCache
    extends HonDeviceCache
{
    public HonBacnetDeviceCache() {
        // The specs are set before init() runs, so they are already in place when
        // initializeCache() is called.
        honDeviceTypeSpec = "honeywellBacnetDeviceManager:IHonBacnetDevice";
        honDeviceModelTypeSpec = "honeywellBacnetDeviceManager:IHonBacnetDeviceModel";
        honDeviceLearnTypeSpec = "honeywellBacnetDeviceManager:IHonBacnetDeviceLearn";
        this.init();
    }
    
    private void init() {
        this.initializeCache();
    }
}
