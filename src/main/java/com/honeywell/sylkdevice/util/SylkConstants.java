package com.honeywell.sylkdevice.util;

import javax.baja.sys.BString;

/** Constants shared by the Sylk device model. */
public final class SylkConstants
{
  /**
   * Private, so the class is never instantiated.
   */
  private SylkConstants()
  {
  }

  /**
   * Icon file names such as SYLK_ACTUATOR_DEVICE_ICON_NAME are appended to this module path.
   */
  public static final String ICON_DIR = "module://honeywellSylkDevice/icons/";
  public static final String SYLK_ACTUATOR_DEVICE_ICON_NAME = "SylkActuator.png";

  /** Facet keys and texts of a boolean slot shown as yes or no. */
  public static final String TRUE_TEXT = "trueText";
  /**
   * Pairs with TRUE_TEXT. YES_TEXT and NO_TEXT are the values stored under these two keys.
   */
  public static final String FALSE_TEXT = "falseText";
  public static final BString YES_TEXT = BString.make("Yes");
  public static final BString NO_TEXT = BString.make("No");

  /** An alarm value that a parameter does not have. */
  public static final int DEFAULT_VALUE = -1;

  /** Facet key of the wall module's property id of a TR50 display setting, and the ids. */
  public static final String PROPERTY_ID_FACET = "propertyId";
  /**
   * The ids must stay distinct, because each one identifies a single setting through the
   * propertyId facet.
   */
  public static final int LED_DIM_BRIGHTNESS_ID = 1;
  public static final int CYCLE_TIME_ID = 2;
  public static final int TIME_OUT_TIME_ID = 3;
  public static final int DIM_TIME_ID = 4;
  public static final int LCD_BRIGHTNESS_ID = 5;
  public static final int LCD_DIM_BRIGHTNESS_ID = 6;

  /** Ranges of the TR50 display settings: brightness in percent, times in seconds. */
  public static final int MIN_LED_DIM_BRIGHTNESS = 0;
  public static final int MAX_LED_DIM_BRIGHTNESS = 100;
  public static final int MIN_DISPLAY_CYCLE = 1;
  public static final int MAX_DISPLAY_CYCLE = 60;
  public static final int MIN_TURNOFF_TIME = 0;
  /**
   * 3600 seconds is one hour.
   */
  public static final int MAX_TURNOFF_TIME = 3600;
  public static final int MIN_DIM_TIME = 0;
  public static final int MAX_DIM_TIME = 3600;
  public static final int MIN_LCD_BRIGHTNESS = 0;
  public static final int MAX_LCD_BRIGHTNESS = 100;
  public static final int MIN_LCD_DIM_BRIGHTNESS = 0;
  public static final int MAX_LCD_DIM_BRIGHTNESS = 100;
}
