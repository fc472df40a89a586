/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.nre.util;

public final class TextUtil
{
  private TextUtil() { }

  public static String bytesToHexString(byte[] bytes)
  {
    StringBuilder sb = new StringBuilder();
    for (byte b : bytes)
    {
      sb.append(String.format("%02x", b & 0xFF));
    }
    return sb.toString();
  }
}
