/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.bacnet;

/** A failed BACnet request. */
public class BacnetException extends Exception
{
  public BacnetException(String message) { super(message); }
}
