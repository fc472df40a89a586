/*
 * Defines a frozen Niagara enum of wall module addresses: fifteen addresses at ordinals 1 to 15
 * plus notAssigned at -1 as the default. A make factory turns a raw address number into its shared
 * constant.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Sylk bus address of a TR4X wall module; -1 is not assigned.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "notAssigned", ordinal = -1),
      @Range(value = "a1", ordinal = 1),
      @Range(value = "a2", ordinal = 2),
      @Range(value = "a3", ordinal = 3),
      @Range(value = "a4", ordinal = 4),
      @Range(value = "a5", ordinal = 5),
      @Range(value = "a6", ordinal = 6),
      @Range(value = "a7", ordinal = 7),
      @Range(value = "a8", ordinal = 8),
      @Range(value = "a9", ordinal = 9),
      @Range(value = "a10", ordinal = 10),
      @Range(value = "a11", ordinal = 11),
      @Range(value = "a12", ordinal = 12),
      @Range(value = "a13", ordinal = 13),
      @Range(value = "a14", ordinal = 14),
      @Range(value = "a15", ordinal = 15)
    },
  defaultValue = "notAssigned")
public final class BTR4XWallModuleAddressEnum extends BFrozenEnum
{
  // -1 is the only negative ordinal and 0 has no constant, so the range holds sixteen values but
  // spans -1 to 15.
  public static final BTR4XWallModuleAddressEnum notAssigned = new BTR4XWallModuleAddressEnum(-1);
  // Each aN constant has ordinal N, so an address number is its own ordinal; for example, a12 is
  // ordinal 12.
  public static final BTR4XWallModuleAddressEnum a1 = new BTR4XWallModuleAddressEnum(1);
  public static final BTR4XWallModuleAddressEnum a2 = new BTR4XWallModuleAddressEnum(2);
  public static final BTR4XWallModuleAddressEnum a3 = new BTR4XWallModuleAddressEnum(3);
  public static final BTR4XWallModuleAddressEnum a4 = new BTR4XWallModuleAddressEnum(4);
  public static final BTR4XWallModuleAddressEnum a5 = new BTR4XWallModuleAddressEnum(5);
  public static final BTR4XWallModuleAddressEnum a6 = new BTR4XWallModuleAddressEnum(6);
  public static final BTR4XWallModuleAddressEnum a7 = new BTR4XWallModuleAddressEnum(7);
  public static final BTR4XWallModuleAddressEnum a8 = new BTR4XWallModuleAddressEnum(8);
  public static final BTR4XWallModuleAddressEnum a9 = new BTR4XWallModuleAddressEnum(9);
  public static final BTR4XWallModuleAddressEnum a10 = new BTR4XWallModuleAddressEnum(10);
  public static final BTR4XWallModuleAddressEnum a11 = new BTR4XWallModuleAddressEnum(11);
  public static final BTR4XWallModuleAddressEnum a12 = new BTR4XWallModuleAddressEnum(12);
  public static final BTR4XWallModuleAddressEnum a13 = new BTR4XWallModuleAddressEnum(13);
  public static final BTR4XWallModuleAddressEnum a14 = new BTR4XWallModuleAddressEnum(14);
  public static final BTR4XWallModuleAddressEnum a15 = new BTR4XWallModuleAddressEnum(15);
  // DEFAULT is notAssigned at -1, matching defaultValue in the annotation.
  public static final BTR4XWallModuleAddressEnum DEFAULT = notAssigned;

  // Looks the ordinal up in the range declared above, using DEFAULT only to reach that range.
  // make(5) returns a5 and make(-1) returns notAssigned, while 0 and values above 15 have no entry
  // in that range.
  public static BTR4XWallModuleAddressEnum make(int ordinal)
  {
    return (BTR4XWallModuleAddressEnum)DEFAULT.getRange().get(ordinal, false);
  }

  // The constructor is private, so these sixteen constants are the only instances of the type.
  private BTR4XWallModuleAddressEnum(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTR4XWallModuleAddressEnum.class);
}
