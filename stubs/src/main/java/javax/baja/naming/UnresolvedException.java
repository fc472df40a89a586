/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.naming;

import javax.baja.sys.BajaRuntimeException;

public class UnresolvedException extends BajaRuntimeException
{
  public UnresolvedException(String ord) { super("Cannot resolve " + ord); }
}
