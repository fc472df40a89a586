/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.nre.util;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.nio.charset.StandardCharsets;

/** A growable byte array read and written in order, big endian unless told otherwise. */
public class ByteBuffer
{
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private byte[] data;
  private int pos;
  private boolean bigEndian = true;

  public ByteBuffer() { }

  public ByteBuffer(byte[] bytes) { out.writeBytes(bytes); }

  public void setBigEndian(boolean bigEndian) { this.bigEndian = bigEndian; }

  private byte[] data()
  {
    if (data == null || data.length != out.size())
    {
      data = out.toByteArray();
    }
    return data;
  }

  public int getLength() { return out.size(); }

  public byte[] toByteArray() { return out.toByteArray(); }

  /** The next byte, 0 to 255, or -1 at the end. */
  public int read() { return pos < data().length ? data()[pos++] & 0xFF : -1; }

  public int read(byte[] b) { return read(b, 0, b.length); }

  /** Reads up to len bytes into b from off; the number read, or -1 at the end. */
  public int read(byte[] b, int off, int len)
  {
    int n = Math.min(len, data().length - pos);
    if (n <= 0)
    {
      return len > 0 ? -1 : 0;
    }
    System.arraycopy(data(), pos, b, off, n);
    pos += n;
    return n;
  }

  /** Moves the read position to an index. */
  public void seek(int index) { pos = index; }

  private long readN(int n) throws EOFException
  {
    if (pos + n > data().length)
    {
      throw new EOFException();
    }
    long v = 0;
    for (int i = 0; i < n; i++)
    {
      long b = data()[pos + (bigEndian ? i : n - 1 - i)] & 0xFF;
      v = (v << 8) | b;
    }
    pos += n;
    return v;
  }

  public int readByte() throws EOFException { return (byte)readN(1); }

  public short readShort() throws EOFException { return (short)readN(2); }

  public int readInt() throws EOFException { return (int)readN(4); }

  public float readFloat() throws EOFException { return Float.intBitsToFloat(readInt()); }

  private void writeN(long v, int n)
  {
    for (int i = 0; i < n; i++)
    {
      int shift = 8 * (bigEndian ? n - 1 - i : i);
      out.write((int)(v >>> shift) & 0xFF);
    }
  }

  public void write(int b) { out.write(b); }

  public void write(byte[] b) { out.writeBytes(b); }

  public void write(byte[] b, int off, int len) { out.write(b, off, len); }

  public void writeByte(int b) { out.write(b); }

  public void writeBytes(String s) { out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1)); }

  public void writeShort(int v) { writeN(v, 2); }

  public void writeInt(int v) { writeN(v, 4); }
}
