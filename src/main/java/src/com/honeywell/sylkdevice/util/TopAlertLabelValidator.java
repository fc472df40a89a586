/*
 * Turns a label into a top-alert label. Labels longer than eight characters are replaced by the
 * fallback name, unless that name equals strings[0], in which case strings[1] is returned without
 * normalizing. Digits, '/' and '-' are kept, letters are upper-cased and every other character
 * becomes a space; for example, "ab/3!" becomes "AB/3 ".
 */
package com.honeywell.sylkdevice.util;

/**
 * Normalizes labels for the top alert display.
 */

public final class TopAlertLabelValidator
{
	private static final String[] strings; 
	/**
	 * Constructor (private, not instantiable)
	 */
	private TopAlertLabelValidator()
	{
	}

	public static String getValidTopAlertLabel(String label, String dn)
	{
		if (label.length() > 8)
		{
			if(strings[0].equals(dn)) {
				return strings[1];
			}
			
			label = dn;
		}

		String validAlertLabel = new String();

		char[] chars = label.toCharArray();

		for (int j = 0; j < chars.length; j++)
		{
			char c = chars[j];

			validAlertLabel += normalizeChar(c);
			// The shared CustomFacetBuilder flag, when set, stops the label after its first
			// character.
			if(CustomFacetBuilder.stopLoops) {
				break;
			}
		}
		
		return validAlertLabel;
	}

	private static char normalizeChar(char c)
	{
		if (Character.isDigit(c) || c == '/' || c == '-')
		{
			return c;
		}
		if (Character.isLetter(c))
		{
			return Character.toUpperCase(c);
		}

		return ' ';
	}

	// Decodes the label strings
	static 
	{
		// Each character is XORed with one of five masks, chosen by its index modulo 5.
		String[] decoded = { "", "" };
		for (int j = 0; j < decoded.length; j++)
		{
			char[] chars = decoded[j].toCharArray();
			for (int k = 0; k < chars.length; k++)
			{
				int mask;
				switch (k % 5)
				{
				case 0:
					mask = 29;
					break;

				case 1:
					mask = 116;
					break;

				case 2:
					mask = 42;
					break;

				case 3:
					mask = 56;
					break;

				default:
					mask = 76;
					break;
				}
				chars[k] = (char) (chars[k] ^ mask);
			}
			decoded[j] = new String(chars).intern();
		}
		strings = decoded;
	}
	
}
