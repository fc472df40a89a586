/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.nre.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface NiagaraType { AgentOn agent() default @AgentOn; }
