/*
 * Holds one shared java.util.logging Logger for the module. It is built once in the static
 * initializer and handed out by getLogger.
 */
package com.honeywell.sylkdevice.util;

import java.util.logging.Logger;

public final class SylkDeviceLogger
{
	private static final Logger logger;

	// Decodes the logger name
	static 
	{
		char[] chunkOfChars = "".toCharArray();
		for (int i = 0; i < chunkOfChars.length; i++)
		{
			int mask;
			// The mask cycles through five values by index; for example, index 7 gives 7 % 5 = 2,
			// which is mask 22.
			switch (i % 5)
			{
			case 0:
				mask = 68;
				break;

			case 1:
				mask = 26;
				break;

			case 2:
				mask = 22;
				break;

			case 3:
				mask = 75;
				break;

			default:
				mask = 21;
				break;
			}
			chunkOfChars[i] = (char) (chunkOfChars[i] ^ mask);
		}
		String toIntern = new String(chunkOfChars);
		// Logger.getLogger returns the same logger for the same name, so callers share its level
		// and handlers.
		logger = Logger.getLogger(toIntern.intern());
	}

	/**
	 * Constructor (private, not instantiable)
	 */
	private SylkDeviceLogger()
	{
		// Not instantiable
	}

	/** 
	 * SYLK Device Logger Accessor
	 * @return Logger
	 */
	public static Logger getLogger()
	{
		return logger;
	}	
}
