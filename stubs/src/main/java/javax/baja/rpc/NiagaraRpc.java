/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.rpc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a method that a remote client may call. */
@Retention(RetentionPolicy.RUNTIME)
public @interface NiagaraRpc
{
  Transport[] transports();

  String permissions();
}
