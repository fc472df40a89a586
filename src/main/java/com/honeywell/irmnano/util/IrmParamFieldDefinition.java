package com.honeywell.irmnano.util;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BNumber;
import javax.baja.sys.BValue;

/**
 * A field of a parameter whose value packs several fields into the bits of one integer: its
 * kind, name, first bit and number of bits, facets (an enum's range, a number's limits) and default.
 */
public final class IrmParamFieldDefinition
{
  private final IrmParamFieldType type;
  private final String name;
  private final int bitPosition;
  private final int bitLength;
  private final BFacets facets;
  private final int defaultValue;

  public IrmParamFieldDefinition(IrmParamFieldType type, String name, int bitPosition, int bitLength, BFacets facets, int defaultValue)
  {
    this.type = type;
    this.name = name;
    this.bitPosition = bitPosition;
    this.bitLength = bitLength;
    this.facets = facets;
    this.defaultValue = defaultValue;
  }

  public String getName() { return name; }

  public BFacets getFacets() { return facets; }

  public int getDefaultValue() { return defaultValue; }

  /** The first bit and the number of bits, as "position:length". */
  public String getBits() { return bitPosition + ":" + bitLength; }

  /** The field's value in a packed value. */
  public int get(int packed) { return packed >>> bitPosition & mask(); }

  /** The packed value with the field set to the value. */
  public int put(int packed, int value) { return packed & ~(mask() << bitPosition) | (value & mask()) << bitPosition; }

  private int mask() { return (1 << bitLength) - 1; }

  /** A value of the field: an enum of its range, or an integer. */
  public BValue make(int value)
  {
    return type == IrmParamFieldType.ENUM_FIELD ? BDynamicEnum.make(value, (BEnumRange)facets.get(BFacets.RANGE)) : BInteger.make(value);
  }

  /** An enum's ordinal or a number's integer value. */
  public static int intOf(BValue value) { return value instanceof BEnum ? ((BEnum)value).getOrdinal() : ((BNumber)value).getInt(); }
}
