package com.honeywell.irmnano.util;

/**
 * An output of a function block whose changes can be saved: the name of its out-save field and
 * whether saving is on at first.
 */
public final class OutSaveFieldDefinition
{
  /**
   * Both fields are fixed at construction. The name is not checked for null.
   */
  private final String name;
  private final boolean defaultValue;

  public OutSaveFieldDefinition(String name, boolean defaultValue)
  {
    this.name = name;
    this.defaultValue = defaultValue;
  }

  public String getName() { return name; }

  public boolean getDefaultValue() { return defaultValue; }
}
