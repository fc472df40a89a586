/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.bacnet.io;

import javax.baja.bacnet.BacnetException;

/** A device answered a request with a BACnet error. */
public class ErrorException extends BacnetException
{
  public static final int OBJECT = 1;
  public static final int PROPERTY = 2;
  public static final int SERVICES = 5;
  public static final int SERVICE_REQUEST_DENIED = 29;
  public static final int UNKNOWN_OBJECT = 31;
  public static final int UNKNOWN_PROPERTY = 32;

  private final ErrorType errorType;

  public ErrorException(int errorClass, int errorCode) { this(new ErrorType(errorClass, errorCode)); }

  private ErrorException(ErrorType errorType)
  {
    super("BACnet error: " + errorType);
    this.errorType = errorType;
  }

  public ErrorType getErrorType() { return errorType; }
}
