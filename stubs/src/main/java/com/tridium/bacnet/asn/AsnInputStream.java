/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.bacnet.asn;

import java.nio.charset.StandardCharsets;

import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetOctetString;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLong;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;

/** Reads application-tagged values, as AsnUtil encodes them, from a buffer. */
public class AsnInputStream
{
  private byte[] buffer = new byte[0];
  private int pos;
  private int tag;
  private int length;

  public AsnInputStream() { }

  public AsnInputStream(byte[] buffer) { setBuffer(buffer); }

  public void setBuffer(byte[] buffer)
  {
    this.buffer = buffer;
    pos = 0;
  }

  public long readUnsigned() throws BacnetException
  {
    header();
    return integer(AsnUtil.UNSIGNED, false);
  }

  public int readUnsignedInt() throws BacnetException { return (int)readUnsigned(); }

  public String readCharacterString() throws BacnetException
  {
    header();
    return characterString();
  }

  private String characterString() throws BacnetException
  {
    content(AsnUtil.CHARACTER_STRING);
    if (length == 0 || buffer[pos] != 0)
    {
      throw new BacnetException("Character set not supported");
    }
    String s = new String(buffer, pos + 1, length - 1, StandardCharsets.UTF_8);
    pos += length;
    return s;
  }

  /** Whether a value is left to read. */
  public boolean hasMore() { return buffer != null && pos < buffer.length; }

  /** The next value whatever its tag: BBoolean, BInteger or BLong, BFloat, BDouble, BBacnetOctetString or BString. */
  public BValue readValue() throws BacnetException
  {
    header();
    // Only application tags 1 to 7 are read here; this stub refuses BACnet's Null (0) and tags 8
    // to 12 (bit string, enumerated, date, time, object identifier).
    switch (tag)
    {
      case AsnUtil.BOOLEAN:
        return BBoolean.make(length == 1);
      case AsnUtil.UNSIGNED:
        long u = integer(AsnUtil.UNSIGNED, false);
        return u <= Integer.MAX_VALUE ? (BValue)BInteger.make((int)u) : BLong.make(u);
      case AsnUtil.SIGNED:
        return BInteger.make((int)integer(AsnUtil.SIGNED, true));
      case AsnUtil.REAL:
        content(AsnUtil.REAL);
        pos += 4;
        return BFloat.make(java.nio.ByteBuffer.wrap(buffer, pos - 4, 4).getFloat());
      case AsnUtil.DOUBLE:
        content(AsnUtil.DOUBLE);
        pos += 8;
        return BDouble.make(java.nio.ByteBuffer.wrap(buffer, pos - 8, 8).getDouble());
      case AsnUtil.CHARACTER_STRING:
        return BString.make(characterString());
      case AsnUtil.OCTET_STRING:
        content(AsnUtil.OCTET_STRING);
        pos += length;
        return BBacnetOctetString.make(java.util.Arrays.copyOfRange(buffer, pos - length, pos));
      default:
        throw new BacnetException("Application tag " + tag + " not supported");
    }
  }

  /** The integer after the header just read, sign-extended if signed. */
  private long integer(int expected, boolean signed) throws BacnetException
  {
    content(expected);
    long v = signed && buffer[pos] < 0 ? -1 : 0;
    for (int i = 0; i < length; i++)
    {
      v = v << 8 | (buffer[pos++] & 0xFF);
    }
    return v;
  }

  /** Checks the tag of the header just read and that its content is there. */
  private void content(int expected) throws BacnetException
  {
    if (tag != expected)
    {
      throw new BacnetException("Expected application tag " + expected + ", found " + tag);
    }
    if (pos + length > buffer.length)
    {
      throw new BacnetException("Value truncated");
    }
  }

  private void header() throws BacnetException
  {
    if (buffer == null || pos >= buffer.length)
    {
      throw new BacnetException("No value");
    }
    int b = buffer[pos++] & 0xFF;
    if ((b & 0x08) != 0)
    {
      throw new BacnetException("Context tag where an application tag was expected");
    }
    tag = b >> 4;
    length = b & 0x07;
    if (length == 5)
    {
      length = buffer[pos++] & 0xFF;
      // A first extended length of 255 is taken here as the length itself, while BACnet follows it
      // with a four-byte length.
      if (length == 254)
      {
        length = (buffer[pos++] & 0xFF) << 8 | (buffer[pos++] & 0xFF);
      }
    }
  }
}
