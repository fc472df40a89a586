/*
 * Defines a fixed enum of twenty values for a TR75 schedule. There are ten day groups, the seven
 * days from Sunday plus holiday, weekdays and weekend, followed by ten label-set values for the
 * same groups. make turns a stored ordinal back into its value through the enum's range.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Event groups of a TR75 schedule (0 to 9) and their label sets (10 to 19); the tags are lexicon keys.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "sunday", ordinal = 0),
      @Range(value = "monday", ordinal = 1),
      @Range(value = "tuesday", ordinal = 2),
      @Range(value = "wednesday", ordinal = 3),
      @Range(value = "thursday", ordinal = 4),
      @Range(value = "friday", ordinal = 5),
      @Range(value = "saturday", ordinal = 6),
      @Range(value = "holiday", ordinal = 7),
      @Range(value = "weekdays", ordinal = 8),
      @Range(value = "weekend", ordinal = 9),
      @Range(value = "mondayLabels", ordinal = 10),
      @Range(value = "tuesdayLabels", ordinal = 11),
      @Range(value = "wednesdayLabels", ordinal = 12),
      @Range(value = "thursdayLabels", ordinal = 13),
      @Range(value = "fridayLabels", ordinal = 14),
      @Range(value = "saturdayLabels", ordinal = 15),
      @Range(value = "sundayLabels", ordinal = 16),
      @Range(value = "holidayLabels", ordinal = 17),
      @Range(value = "weekdaysLabels", ordinal = 18),
      @Range(value = "weekendLabels", ordinal = 19)
    },
  defaultValue = "sunday")
public final class BEnumScheduleLabels extends BFrozenEnum
{
  // Day groups run Sunday to Saturday at ordinals 0 to 6, then holiday 7, weekdays 8 and weekend
  // 9.
  public static final BEnumScheduleLabels sunday = new BEnumScheduleLabels(0);
  public static final BEnumScheduleLabels monday = new BEnumScheduleLabels(1);
  public static final BEnumScheduleLabels tuesday = new BEnumScheduleLabels(2);
  public static final BEnumScheduleLabels wednesday = new BEnumScheduleLabels(3);
  public static final BEnumScheduleLabels thursday = new BEnumScheduleLabels(4);
  public static final BEnumScheduleLabels friday = new BEnumScheduleLabels(5);
  public static final BEnumScheduleLabels saturday = new BEnumScheduleLabels(6);
  public static final BEnumScheduleLabels holiday = new BEnumScheduleLabels(7);
  public static final BEnumScheduleLabels weekdays = new BEnumScheduleLabels(8);
  public static final BEnumScheduleLabels weekend = new BEnumScheduleLabels(9);
  // Label sets start with Monday, so no single offset links a group to its labels. Monday to
  // Saturday add 9 (monday 1 to mondayLabels 10, saturday 6 to 15), sunday 0 goes to 16, and
  // holiday, weekdays and weekend add 10 (7 to 17, 9 to 19).
  public static final BEnumScheduleLabels mondayLabels = new BEnumScheduleLabels(10);
  public static final BEnumScheduleLabels tuesdayLabels = new BEnumScheduleLabels(11);
  public static final BEnumScheduleLabels wednesdayLabels = new BEnumScheduleLabels(12);
  public static final BEnumScheduleLabels thursdayLabels = new BEnumScheduleLabels(13);
  public static final BEnumScheduleLabels fridayLabels = new BEnumScheduleLabels(14);
  public static final BEnumScheduleLabels saturdayLabels = new BEnumScheduleLabels(15);
  public static final BEnumScheduleLabels sundayLabels = new BEnumScheduleLabels(16);
  public static final BEnumScheduleLabels holidayLabels = new BEnumScheduleLabels(17);
  public static final BEnumScheduleLabels weekdaysLabels = new BEnumScheduleLabels(18);
  public static final BEnumScheduleLabels weekendLabels = new BEnumScheduleLabels(19);
  // Sunday is the default, and make reads the range from it because all values of a frozen enum
  // share one range.
  public static final BEnumScheduleLabels DEFAULT = sunday;

  public static BEnumScheduleLabels make(int ordinal)
  {
    // The lookup goes through the range of this frozen enum, so a match is one of the twenty
    // constants above; the cast holds because that range only has values of this class.
    return (BEnumScheduleLabels)DEFAULT.getRange().get(ordinal, false);
  }

  private BEnumScheduleLabels(int ordinal)
  {
    super(ordinal);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumScheduleLabels.class);
}
