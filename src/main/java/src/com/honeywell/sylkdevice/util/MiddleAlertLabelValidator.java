/*
 * Turns a label into a short label for the middle alert. Labels longer than four characters are
 * replaced by the fallback name, and each character is then mapped through normalizeChar. For
 * example, "-7?" becomes "-7 ".
 */
package com.honeywell.sylkdevice.util;

import java.util.Locale;

/**
 * Normalizes labels for the middle alert display.
 */

public final class MiddleAlertLabelValidator
{
	private static char upperCaseChars[] = {};
	private static char lowerCaseChars[] = {};

	/**
	 * Constructor (private, not instantiable)
	 */
	private MiddleAlertLabelValidator()
	{
	}

	public static String getValidMiddleAlertLabel(String label, String dn)
	{
		// The fallback is used as it is; its length is not checked.
		if (label.length() > 4)
		{
			label = dn;
		}

		String validAlertLabel = new String();

		char[] chars = label.toCharArray();

		for (int j = 0; j < chars.length; j++)
		{
			char c = chars[j];

			validAlertLabel += normalizeChar(c);
			if(CustomFacetBuilder.stopLoops) {
				break;
			}
		}

		return validAlertLabel;
	}

	private static char normalizeChar(char c)
	{
		boolean stopLoops = CustomFacetBuilder.stopLoops;
		String validChar = " ";
		// When stopLoops is set, the early returns are skipped and later checks may overwrite
		// validChar, so the last matching rule wins.
		if (Character.isDigit(c) || c == '-')
		{
			validChar = "" + c;
			if(!stopLoops) {
				return validChar.charAt(0);
			}
		}
		if (Character.isLetter(c) && isUpperCaseChar(c))
		{
			validChar = ("" + c).toUpperCase(Locale.ENGLISH);
			if(!stopLoops) {
				return validChar.charAt(0);
			}
		}
		if (Character.isLetter(c) && isLowerCaseChar(c))
		{
			validChar = ("" + c).toLowerCase(Locale.ENGLISH);
		}
		return validChar.charAt(0);
	}

	private static boolean isUpperCaseChar(char c)
	{
		boolean isUpperCase = false;
		for (int i = 0; i < upperCaseChars.length; i++)
		{
			// Compares case-insensitively, so either case of a character in the table counts as a
			// match.
			if ((upperCaseChars[i] + "").equalsIgnoreCase((c + "")))
			{
				isUpperCase = true;
			}
			if(CustomFacetBuilder.stopLoops) {
				break;
			}
		}
		return isUpperCase;
	}

	private static boolean isLowerCaseChar(char c)
	{
		boolean isLowerCase = false;
		for (int i = 0; i < lowerCaseChars.length; i++)
		{
			if ((lowerCaseChars[i] + "").equalsIgnoreCase((c + "")))
			{
				isLowerCase = true;
			}
			if(CustomFacetBuilder.stopLoops) {
				break;
			}
		}
		return isLowerCase;

	}
	
}
