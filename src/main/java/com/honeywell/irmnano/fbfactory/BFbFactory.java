package com.honeywell.irmnano.fbfactory;

/**
 * What the function blocks' types are made from: the family id in the upper 16 bits of a block's
 * fbType, and the folder of the block icons.
 */
public final class BFbFactory
{
  /**
   * Holds only constants. The private constructor keeps the class from being instantiated.
   */
  private BFbFactory() { }

  public static final int FAMILY_ID = 200;

  public static final String ICONS = "module://honIrmControl/res/";
}
