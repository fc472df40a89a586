package com.honeywell.devicemanager.exception;

/**
 * This exception can be thrown when a configuration download fails.
 */
public class ConfigDownloadFailed extends Exception 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Checked exception, so callers must handle a failed configuration download or declare it.
	 */
	public ConfigDownloadFailed(String message) {
		super(message);
	}
}
