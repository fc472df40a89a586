package com.honeywell.devicemanager.device;

/**
 * The data a device gives for export (BIHonDevice.getDeviceData); a device without export
 * support gives an empty one.
 */
public class HonDevice
{
}
