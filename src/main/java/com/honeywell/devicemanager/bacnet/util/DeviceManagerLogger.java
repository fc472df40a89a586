/*
 * Supplies a single shared java.util.logging logger, reached through the static field.
 */
package com.honeywell.devicemanager.bacnet.util;

import java.util.logging.Logger;

/**
 * Logger class for Bacnet Device Manager
 *
 */
public final class DeviceManagerLogger {
	private static final String LOG_NAME = "HoneywellBacnetDeviceManager";
	public static final Logger LOGGER = Logger.getLogger(LOG_NAME);

	/**
	 * Private constructor blocks instantiation, so only the static logger is used.
	 */
	private DeviceManagerLogger() {

	}

}
