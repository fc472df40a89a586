package com.honeywell.sylkdevice.util;

import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;

import java.util.HashMap;

import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;

public class CustomFacetBuilder
{

	/**
	 * The following strings are used as keys in BFacets key-value pairs.
	 */
	private static final String TYPE_TAG_KEY, ELEMENT_TAG_KEY, LENGTH_KEY, BYTE_OFFSET_KEY, BIT_OFFSET_KEY,
			LENGTH_LOOKUP_KEY, BYTE_OFFSET_LOOKUP_KEY, BIT_OFFSET_LOOKUP_KEY;
	public static boolean stopLoops;

	// Decodes the facet key strings
	static
	{
		String[] strings = { "", "", "", "", "", "", "", "" };
		for (int j = 0; j < strings.length; j++)
		{
			char[] chars = strings[j].toCharArray();
			for (int k = 0; k < chars.length; k++)
			{
				int mask;
				switch (k % 5)
				{
				case 0:
					mask = 11;
					break;

				case 1:
					mask = 105;
					break;

				case 2:
					mask = 111;
					break;

				case 3:
					mask = 3;
					break;

				default:
					mask = 107;
					break;
				}
				chars[k] = (char) (chars[k] ^ mask);
			}
			strings[j] = new String(chars).intern();
		}

		TYPE_TAG_KEY = strings[7];
		ELEMENT_TAG_KEY = strings[2];
		LENGTH_KEY = strings[3];
		BYTE_OFFSET_KEY = strings[0];
		BIT_OFFSET_KEY = strings[1];
		LENGTH_LOOKUP_KEY = strings[4];
		BYTE_OFFSET_LOOKUP_KEY = strings[5];
		BIT_OFFSET_LOOKUP_KEY = strings[6];
	}
	
	/**
	 * Constructor
	 */
	CustomFacetBuilder() {}

	/**
	 * Creates facets holding the element type tag
	 * @param type
	 * @param old_fs parent facets
	 * @return BFacets
	 */
	public static BFacets makeFacets(BSylkCustomElementTypeEnum type, BFacets old_fs)
	{
		//get and set facet values
		BFacets new_facets = BFacets.make(TYPE_TAG_KEY, BString.make(type.getTag()));
		return BFacets.make(new_facets, old_fs);
	}
	
	/**
	 * Creates other facets
	 * @param type
	 * @param length
	 * @param byteOffset
	 * @param bitOffset
	 * @param old_fs
	 * @return BFacets
	 */
	public static BFacets makeFacets(BSylkCustomElementTypeEnum type, int length, int byteOffset, int bitOffset, BFacets old_fs)
	{
		//get and set facet values
		HashMap hashmap = new HashMap();
		hashmap.put(ELEMENT_TAG_KEY, BString.make(type.getTag()));
		hashmap.put(LENGTH_KEY, BInteger.make(length));
		hashmap.put(BYTE_OFFSET_KEY, BInteger.make(byteOffset));
		hashmap.put(BIT_OFFSET_KEY, BInteger.make(bitOffset));
		return BFacets.make(BFacets.make(hashmap), old_fs);
	}

	/**
	 * Gets the element type of a particular element
	 * @param facets
	 * @return The tag of the element type of an element, u8 if n/a
	 */
	public static String getElementTag(BFacets facets) {
		//get value and return
		return facets.gets(ELEMENT_TAG_KEY, BSylkCustomElementTypeEnum.u8.getTag());
	}

	/**
	 * Gets the byte offset of a particular element
	 * @param facets
	 * @return The byte offset of an element, 0 if n/a
	 */
	public static int getByteOffset(BFacets facets) {
		//get value and return
		return facets.geti(BYTE_OFFSET_LOOKUP_KEY, 0);
	}
	
	/**
	 * Gets the bit offset of a particular element
	 * @param facets
	 * @return The bit offset of an element, 0 if n/a
	 */
	public static int getBitOffset(BFacets facets){
		//get value and return
		return facets.geti(BIT_OFFSET_LOOKUP_KEY, 0);
	}
	
	/**
	 * Gets the length of a particular element
	 * @param facets
	 * @return The length of an element, 0 if n/a
	 */
	public static int getLength(BFacets facets){
		//get value and return
		return facets.geti(LENGTH_LOOKUP_KEY, 0);
	}
	
}
