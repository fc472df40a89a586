/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public final class Flags
{
  private Flags() { }

  public static final int READONLY = 0x1;
  public static final int HIDDEN = 0x4;
  public static final int SUMMARY = 0x8;

  public static boolean isReadonly(BComplex owner, Slot slot) { return (owner.getFlags(slot) & READONLY) != 0; }
}
