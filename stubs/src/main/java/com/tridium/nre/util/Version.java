/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.nre.util;

/** A dotted version number, compared part by part as numbers. */
public class Version implements Comparable<Version>
{
  private final int[] parts;
  private final String text;

  public Version(String text)
  {
    this.text = text;
    String[] s = text.trim().split("\\.");
    parts = new int[s.length];
    for (int i = 0; i < s.length; i++)
    {
      String digits = s[i].replaceAll("\\D", "");
      parts[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
  }

  @Override
  public int compareTo(Version o)
  {
    for (int i = 0; i < Math.max(parts.length, o.parts.length); i++)
    {
      int a = i < parts.length ? parts[i] : 0;
      int b = i < o.parts.length ? o.parts[i] : 0;
      if (a != b)
      {
        return Integer.compare(a, b);
      }
    }
    return 0;
  }

  @Override
  public String toString() { return text; }
}
