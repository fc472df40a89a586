package com.honeywell.irm.bacnetobjects;

import com.honeywell.irmnano.fbfactory.BNanoFunctionBlock;

import javax.baja.sys.BString;

/**
 * What the controller takes for the BACnet objects of its blocks: a description of at most
 * MAX_DESCRIPTION_LENGTH characters.
 */
public final class BacnetObjectsConstants
{
  /**
   * Holds only static members, so it is never instantiated.
   */
  private BacnetObjectsConstants() { }

  /**
   * Both the check and the cut use this one limit, so changing it moves both. For example, a
   * 70-character description is reported as too long and is cut to its first 64 characters, while
   * one of exactly 64 passes.
   */
  public static final int MAX_DESCRIPTION_LENGTH = 64;

  /** What is wrong with the block's description; empty when nothing is. */
  public static StringBuilder validateDescription(String description, BNanoFunctionBlock block)
  {
    StringBuilder errors = new StringBuilder();
    // A null description throws a NullPointerException here, because length() is called on it
    // without a check.
    if (description.length() > MAX_DESCRIPTION_LENGTH)
    {
      errors.append("The description of ").append(block.getName()).append(" is longer than ").append(MAX_DESCRIPTION_LENGTH).append(" characters");
    }
    // An empty builder means the description passed. Callers can test its length to tell the two
    // cases apart.
    return errors;
  }

  /** A description the controller does not take is cut to the length it takes. */
  public static void handleDescriptionPropertyChange(String description, BNanoFunctionBlock block)
  {
    if (description.length() > MAX_DESCRIPTION_LENGTH)
    {
      // substring(0, MAX_DESCRIPTION_LENGTH) keeps characters 0 to 63. The stored value is then
      // exactly at the limit, so running this method again on it changes nothing.
      block.set("Description", BString.make(description.substring(0, MAX_DESCRIPTION_LENGTH)));
    }
  }
}
