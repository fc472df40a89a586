package com.honeywell.devicemanager.exception;

/**
 * This exception can be thrown when Firmware download file fails.
 */
public class FirmwareFileDownloadFailed extends Exception {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Checked exception for a failed firmware file download.
	 */
	public FirmwareFileDownloadFailed(String message) {
		super(message);
	}
}
