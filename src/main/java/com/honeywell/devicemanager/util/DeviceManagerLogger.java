/*
 * Holds one shared java.util.logging Logger, looked up once by name when the class loads; the
 * class cannot be instantiated.
 */
package com.honeywell.devicemanager.util;

import java.util.logging.Logger;

public final class DeviceManagerLogger
{
  private DeviceManagerLogger()
  {
  }

  public static final Logger LOGGER;
  private static final String LOG_NAME = "HoneywellDeviceManager";

  static {
    LOGGER = Logger.getLogger(LOG_NAME);
  }
}
