/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.nre.util;

public final class ByteArrayUtil
{
  private ByteArrayUtil() { }

  /** The signed big endian 16 bit value at the offset. */
  public static int readShort(byte[] b, int offset) { return (short)(((b[offset] & 0xFF) << 8) | (b[offset + 1] & 0xFF)); }
}
