/*
 * Defines a Niagara frozen enum of three product types tagged u, p and f, defaulting to u.
 * getProductTypeIdentifier maps each type to an upper-case identifier string.
 */
package com.honeywell.devicemanager.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHonProductType enumeration representing types of branded products.
 *
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "u", ordinal = 0),
      @Range(value = "p", ordinal = 1),
      @Range(value = "f", ordinal = 2)
    },
  defaultValue = "u")
public final class BHonProductType extends BFrozenEnum {

  // Ordinals 0, 1 and 2 must match the range in the annotation, because make and the switch below
  // both key on them.
  public static final int  U             = 0;
  public static final int  P             = 1;
  public static final int  F             = 2;
  public static final BHonProductType u = new BHonProductType(U);
  public static final BHonProductType p = new BHonProductType(P);
  public static final BHonProductType f = new BHonProductType(F);
  public static BHonProductType make(int ordinal)
  {
    // Resolves an ordinal through the range that every instance shares.
    return (BHonProductType)u.getRange().get(ordinal, false);
  }

  public static BHonProductType make(String tag)
  {
    return (BHonProductType)u.getRange().get(tag);
  }

  private BHonProductType(int ordinal)
  {
    super(ordinal);
  }

/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  public static final BHonProductType DEFAULT = u;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHonProductType.class);

  /*
   * Helper method for getting branded types of products based on the current selection
   */
  public String getProductTypeIdentifier() {
    // Maps by ordinal, so p, ordinal 1, yields "PLANT". An ordinal outside 0 to 2 throws an
    // IllegalStateException naming the value instead of returning a fallback string.
    int productType = getOrdinal();
    switch (productType) {
      case U:
        return "UNITARY";
      case P:
        return "PLANT";
      case F:
        return "FIELD";
      default:
        throw new IllegalStateException("Unexpected value: " + productType);
    }

  }

}
