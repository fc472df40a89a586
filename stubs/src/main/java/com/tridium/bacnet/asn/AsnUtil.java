/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.asn;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetOctetString;
import javax.baja.bacnet.datatypes.BBacnetUnsigned;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFloat;
import javax.baja.sys.BNumber;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;

/**
 * BACnet application-tagged encoding: tag number in the high nibble of the first byte, the length
 * (0..4, or 5 and an extended length) in the low three bits.
 */
public final class AsnUtil
{
  public static final int BOOLEAN = 1;
  public static final int UNSIGNED = 2;
  public static final int SIGNED = 3;
  public static final int REAL = 4;
  public static final int DOUBLE = 5;
  public static final int OCTET_STRING = 6;
  public static final int CHARACTER_STRING = 7;

  private AsnUtil() { }

  public static byte[] toAsnUnsigned(BBacnetUnsigned value) { return integer(UNSIGNED, value.getUnsigned()); }

  public static String fromAsnCharacterString(byte[] encoded) throws BacnetException
  {
    return new AsnInputStream(encoded).readCharacterString();
  }

  /** A string, an octet string, a boolean, an integer (unsigned when not negative) or a real as one tagged value. */
  public static byte[] encode(BValue v) throws BacnetException
  {
    if (v instanceof BString)
    {
      byte[] text = ((BString)v).getString().getBytes(StandardCharsets.UTF_8);
      byte[] content = new byte[text.length + 1];
      System.arraycopy(text, 0, content, 1, text.length);
      return tagged(CHARACTER_STRING, content);
    }
    if (v instanceof BBoolean)
    {
      return new byte[] { (byte)(BOOLEAN << 4 | (((BBoolean)v).getBoolean() ? 1 : 0)) };
    }
    if (v instanceof BBacnetOctetString)
    {
      return tagged(OCTET_STRING, ((BBacnetOctetString)v).getBytes());
    }
    if (v instanceof BBacnetUnsigned)
    {
      return toAsnUnsigned((BBacnetUnsigned)v);
    }
    if (v instanceof BFloat)
    {
      return tagged(REAL, java.nio.ByteBuffer.allocate(4).putFloat(((BFloat)v).getFloat()).array());
    }
    if (v instanceof BDouble)
    {
      return tagged(DOUBLE, java.nio.ByteBuffer.allocate(8).putDouble(((BDouble)v).getDouble()).array());
    }
    if (v instanceof BNumber)
    {
      long n = (long)((BNumber)v).getDouble();
      return integer(n < 0 ? SIGNED : UNSIGNED, n);
    }
    throw new BacnetException("Cannot encode " + (v == null ? "null" : v.getType()));
  }

  private static byte[] integer(int tag, long value)
  {
    int length = 1;
    while (length < 8 && (value >> (8 * length - (tag == SIGNED ? 1 : 0))) != (tag == SIGNED && value < 0 ? -1 : 0))
    {
      length++;
    }
    byte[] content = new byte[length];
    for (int i = 0; i < length; i++)
    {
      content[length - 1 - i] = (byte)(value >> (8 * i));
    }
    return tagged(tag, content);
  }

  static byte[] tagged(int tag, byte[] content)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    int n = content.length;
    if (n < 5)
    {
      out.write(tag << 4 | n);
    }
    else
    {
      out.write(tag << 4 | 5);
      if (n < 254)
      {
        out.write(n);
      }
      else
      {
        // In this stub lengths of 65536 or more keep only their low two bytes, while BACnet marks
        // them with 255 and a four-byte length.
        out.write(254);
        out.write(n >> 8);
        out.write(n);
      }
    }
    out.writeBytes(content);
    return out.toByteArray();
  }
}
