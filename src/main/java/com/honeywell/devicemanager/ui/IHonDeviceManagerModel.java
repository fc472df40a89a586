/*
 * Lets a manager model reveal the columns for one device model name.
 */
package com.honeywell.devicemanager.ui;

public interface IHonDeviceManagerModel {
    void showColsForDeviceModel(String deviceModelName);
}
