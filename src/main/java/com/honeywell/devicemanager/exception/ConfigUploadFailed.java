package com.honeywell.devicemanager.exception;

/**
 * This exception can be thrown when a configuration upload fails.
 */
public class ConfigUploadFailed extends Exception 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Checked exception for a failed configuration upload.
	 */
	public ConfigUploadFailed(String message) {
		super(message);
	}
}
