/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ordinals and tags an enum may take. */
public final class BEnumRange extends BSimple
{
  public static final BEnumRange DEFAULT = new BEnumRange(new int[0], new String[0]);
  public static final Type TYPE = Sys.loadType(BEnumRange.class);

  private final int[] ordinals;
  private final String[] tags;
  private final List<BEnum> frozen;

  private BEnumRange(int[] ordinals, String[] tags)
  {
    this.ordinals = ordinals;
    this.tags = tags;
    this.frozen = null;
  }

  BEnumRange(List<BEnum> values, List<String> tags)
  {
    this.ordinals = values.stream().mapToInt(BEnum::getOrdinal).toArray();
    this.tags = tags.toArray(new String[0]);
    this.frozen = values;
  }

  public static BEnumRange make(String[] tags)
  {
    int[] ords = new int[tags.length];
    for (int i = 0; i < ords.length; i++)
    {
      ords[i] = i;
    }
    return make(ords, tags);
  }

  public static BEnumRange make(int[] ordinals, String[] tags)
  {
    if (ordinals.length != tags.length)
    {
      throw new IllegalArgumentException("ordinals and tags differ in length");
    }
    return new BEnumRange(ordinals.clone(), tags.clone());
  }

  public static BEnumRange make(Type frozenType) { return BFrozenEnum.rangeOf(frozenType.getTypeClass()); }

  private int index(int ordinal)
  {
    for (int i = 0; i < ordinals.length; i++)
    {
      if (ordinals[i] == ordinal)
      {
        return i;
      }
    }
    return -1;
  }

  public int[] getOrdinals() { return ordinals.clone(); }

  public boolean isOrdinal(int ordinal) { return index(ordinal) >= 0; }

  public boolean isTag(String tag) { return Arrays.asList(tags).contains(tag); }

  public boolean isNull() { return ordinals.length == 0; }

  public String getTag(int ordinal)
  {
    int i = index(ordinal);
    return i < 0 ? String.valueOf(ordinal) : tags[i];
  }

  /**
   * The context is ignored here and the display tag is the raw tag, with none of the framework's
   * lexicon lookup.
   */
  public String getDisplayTag(int ordinal, Context cx) { return getTag(ordinal); }

  /** The ordinal of a tag; an ordinal's decimal text (the tag of an untagged ordinal) also names it. */
  public int tagToOrdinal(String tag)
  {
    int i = Arrays.asList(tags).indexOf(tag);
    if (i >= 0)
    {
      return ordinals[i];
    }
    if (tag.matches("-?\\d+") && isOrdinal(Integer.parseInt(tag)))
    {
      return Integer.parseInt(tag);
    }
    throw new BajaRuntimeException("Tag not in range: " + tag);
  }

  public BEnum get(int ordinal) { return get(ordinal, true); }

  /** The enum for an ordinal; one outside the range is an error unless dynamic ones are allowed. */
  public BEnum get(int ordinal, boolean allowDynamic)
  {
    int i = index(ordinal);
    if (i >= 0 && frozen != null)
    {
      return frozen.get(i);
    }
    if (i < 0 && (frozen != null || !allowDynamic))
    {
      throw new BajaRuntimeException("Ordinal not in range: " + ordinal);
    }
    return BDynamicEnum.make(ordinal, this);
  }

  public BEnum get(String tag) { return get(tagToOrdinal(tag), false); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof BEnumRange && Arrays.equals(((BEnumRange)o).ordinals, ordinals) && Arrays.equals(((BEnumRange)o).tags, tags);
  }

  @Override
  public int hashCode() { return Arrays.hashCode(ordinals); }

  /**
   * Writes "tag=ordinal,..." without the braces that wrap the framework's range text. BFacets'
   * decoder reads a range back only with them, so this text returns as plain text.
   */
  @Override
  public String toString()
  {
    List<String> parts = new ArrayList<>();
    for (int i = 0; i < ordinals.length; i++)
    {
      parts.add(tags[i] + "=" + ordinals[i]);
    }
    return String.join(",", parts);
  }
}
