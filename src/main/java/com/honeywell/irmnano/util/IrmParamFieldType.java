package com.honeywell.irmnano.util;

/**
 * The kind of a field of a packed parameter: a number, or an enum of the field's range.
 */
public enum IrmParamFieldType
{
  /**
   * ENUM_FIELD makes IrmParamFieldDefinition.make return a BDynamicEnum, and INT_FIELD makes it
   * return a BInteger.
   */
  INT_FIELD, ENUM_FIELD
}
