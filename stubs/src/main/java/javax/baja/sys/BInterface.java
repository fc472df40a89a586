/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public interface BInterface extends BIObject
{
}
