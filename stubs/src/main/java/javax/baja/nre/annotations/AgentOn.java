/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.nre.annotations;

public @interface AgentOn
{
  String[] types() default {};
  String app() default "";
  String requiredPermissions() default "";
  Preference defaultAgent() default Preference.NONE;
  enum Preference { NONE, PREFERRED }
}
