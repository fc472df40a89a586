/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

/** A component that the station runs as a service. */
public interface BIService extends BInterface
{
}
