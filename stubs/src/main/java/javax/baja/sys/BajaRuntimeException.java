/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public class BajaRuntimeException extends RuntimeException
{
  public BajaRuntimeException() { }

  public BajaRuntimeException(String message) { super(message); }

  public BajaRuntimeException(Throwable cause) { super(cause); }

  public BajaRuntimeException(String message, Throwable cause) { super(message, cause); }
}
