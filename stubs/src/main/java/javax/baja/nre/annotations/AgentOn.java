/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.nre.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface AgentOn
{
  String[] types() default {};
  String app() default "";
  String requiredPermissions() default "";
  Preference defaultAgent() default Preference.NONE;
  enum Preference { NONE, PREFERRED }
}
