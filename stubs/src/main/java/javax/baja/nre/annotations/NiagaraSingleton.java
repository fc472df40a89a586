/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.nre.annotations;

public @interface NiagaraSingleton { }
