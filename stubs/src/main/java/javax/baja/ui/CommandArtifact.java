/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui;

/** What a command leaves behind to be undone; the project's commands leave nothing. */
public interface CommandArtifact
{
}
