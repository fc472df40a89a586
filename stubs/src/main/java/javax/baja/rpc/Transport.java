/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.rpc;

/** A way a remote call may travel. */
public @interface Transport
{
  TransportType type();
}
