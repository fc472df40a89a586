/*
 * Holds alarm-related string constants, each built once at class initialization by passing a
 * stored string through the private decode helper. The private constructor keeps other classes
 * from creating instances.
 */
package com.honeywell.sylkdevice.constants;

public final class Constants {

  public static final String ALRM_HIGH_LMT               = decode("");
  public static final String ALRM_HIGH_HIGH_LMT          = decode("");
  public static final String ALRM_DEADBAND               = decode("");
  public static final String ALRM_TIME_DELAY             = decode("");

  private Constants() {}

  // Values are stored XOR-masked with a repeating five-value mask
  private static String decode(String masked) {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      // The mask is picked by position modulo 5, so index 7 gets the case-2 value 100. Applying
      // the same XOR a second time gives back the input.
      switch (i % 5) {
        case 0:
          mask = 14;
          break;
        case 1:
          mask = 117;
          break;
        case 2:
          mask = 100;
          break;
        case 3:
          mask = 99;
          break;
        default:
          mask = 24;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    // Interning makes equal results share one canonical String instance.
    return new String(chars).intern();
  }
}
