/*
 * Holds unit-label string constants, each unmasked at class initialization by a private decode
 * helper that uses its own five-value mask, separate from the one in Constants. The class also
 * exposes one mutable static int. It cannot be instantiated, even by reflection.
 */
package com.honeywell.sylkdevice.constants;

public final class UnitConstants {

  public static final  String PERCENT                   = decode("");
  public static final  String PPM                       = decode("");
  public static final  String FAHRENHEIT                = decode("");
  public static final  String CELSIUS                   = decode("");
  public static final  String MICRO_GRAM_PER_CUBIC_METER= decode("");
  public static final  String SECOND                    = decode("");
  /**
   * Unlike the other fields this one is public, mutable and not final, and nothing in this class
   * reads or writes it.
   */
  public static        int    unitFlag                   = 0;
  private static final String errorMessage              = decode("");

  private UnitConstants() {
    // Throwing here rather than only keeping the constructor private means even a reflective call
    // cannot create an instance.
    throw new IllegalAccessError(errorMessage);
  }

  // Values are stored XOR-masked with a repeating five-value mask
  private static String decode(String masked) {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      // These masks differ from the ones in Constants, so a value stored for one class will not
      // unmask correctly in the other.
      switch (i % 5) {
        case 0:
          mask = 32;
          break;
        case 1:
          mask = 104;
          break;
        case 2:
          mask = 65;
          break;
        case 3:
          mask = 114;
          break;
        default:
          mask = 95;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
}
