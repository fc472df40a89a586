/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.rpc;

public enum TransportType
{
  web,
  box
}
