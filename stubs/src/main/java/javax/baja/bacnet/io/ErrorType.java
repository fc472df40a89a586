/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.bacnet.io;

/** The error class and code of a BACnet error answer. */
public final class ErrorType
{
  private final int errorClass;
  private final int errorCode;

  public ErrorType(int errorClass, int errorCode)
  {
    this.errorClass = errorClass;
    this.errorCode = errorCode;
  }

  public int getErrorClass() { return errorClass; }

  public int getErrorCode() { return errorCode; }

  @Override
  public String toString() { return "class " + errorClass + " code " + errorCode; }
}
