/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.naming;

/** A slot: path, and the escaping of names that are not plain identifiers ("$xx" for each other character). */
public class SlotPath
{
  private final String body;

  public SlotPath(String ord) { this.body = ord.startsWith("slot:") ? ord.substring(5) : ord; }

  public static String escape(String s)
  {
    if (s == null)
    {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      boolean plain = c < 128 && (Character.isLetter(c) || c == '_' || (i > 0 && Character.isDigit(c)));
      if (plain)
      {
        sb.append(c);
      }
      else if (c < 256)
      {
        sb.append(String.format("$%02x", (int)c));
      }
      else
      {
        sb.append(String.format("$u%04x", (int)c));
      }
    }
    return sb.toString();
  }

  public static String unescape(String s)
  {
    if (s == null)
    {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '$' && i + 6 <= s.length() && s.charAt(i + 1) == 'u')
      {
        sb.append((char)Integer.parseInt(s.substring(i + 2, i + 6), 16));
        i += 5;
      }
      else if (c == '$' && i + 3 <= s.length())
      {
        sb.append((char)Integer.parseInt(s.substring(i + 1, i + 3), 16));
        i += 2;
      }
      else
      {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  @Override
  public String toString() { return "slot:" + body; }
}
