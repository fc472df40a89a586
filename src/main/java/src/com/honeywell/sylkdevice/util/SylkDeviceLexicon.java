package com.honeywell.sylkdevice.util;

import javax.baja.util.Lexicon;

public final class SylkDeviceLexicon
{
    private static final Lexicon lexicon;

	// Decodes the lexicon module name
	static
	{
		char[] chunkOfChars = "".toCharArray();
		for (int i = 0; i < chunkOfChars.length; i++)
		{
			int mask;
			switch (i % 5)
			{
			case 0:
				mask = 90;
				break;

			case 1:
				mask = 23;
				break;

			case 2:
				mask = 105;
				break;

			case 3:
				mask = 16;
				break;

			default:
				mask = 111;
				break;
			}
			chunkOfChars[i] = (char) (chunkOfChars[i] ^ mask);
		}
		String toIntern = new String(chunkOfChars);
		lexicon = Lexicon.make(toIntern.intern());
	}

	/**
	 * Constructor (private, not instantiable)
	 */
	private SylkDeviceLexicon()
	{
		// Not instantiable	
	}	
	
	/** 
	 * SYLK Device Lexicon Accessor
	 * @return Lexicon
	 */
	public static Lexicon getLexicon()
	{
		return lexicon;
	}
}
