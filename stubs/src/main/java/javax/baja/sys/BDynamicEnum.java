/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

/** An enum value with a range of its own. */
public final class BDynamicEnum extends BEnum
{
  public static final BDynamicEnum DEFAULT = new BDynamicEnum(0, BEnumRange.DEFAULT);
  public static final Type TYPE = Sys.loadType(BDynamicEnum.class);

  private final int ordinal;
  private final BEnumRange range;

  private BDynamicEnum(int ordinal, BEnumRange range)
  {
    this.ordinal = ordinal;
    this.range = range == null ? BEnumRange.DEFAULT : range;
  }

  public static BDynamicEnum make(int ordinal) { return new BDynamicEnum(ordinal, BEnumRange.DEFAULT); }

  public static BDynamicEnum make(int ordinal, BEnumRange range) { return new BDynamicEnum(ordinal, range); }

  public static BDynamicEnum make(BEnum e) { return new BDynamicEnum(e.getOrdinal(), e.getRange()); }

  @Override
  public int getOrdinal() { return ordinal; }

  @Override
  public BEnumRange getRange() { return range; }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public boolean equals(Object o) { return o instanceof BDynamicEnum && ((BDynamicEnum)o).ordinal == ordinal && ((BDynamicEnum)o).range.equals(range); }

  @Override
  public int hashCode() { return ordinal; }
}
