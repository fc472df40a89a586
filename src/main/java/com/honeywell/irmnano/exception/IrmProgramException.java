package com.honeywell.irmnano.exception;

/**
 * A change that the controller's program does not take.
 */
public class IrmProgramException extends RuntimeException
{
  /**
   * Unchecked, so methods that throw it need not declare it.
   */
  public IrmProgramException(String message) { super(message); }
}
