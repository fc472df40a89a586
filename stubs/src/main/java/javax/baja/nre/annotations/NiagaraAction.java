/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.nre.annotations;

import java.lang.annotation.Repeatable;

@Repeatable(NiagaraActions.class)
public @interface NiagaraAction
{
  String name();
  String parameterType() default "";
  String returnType() default "";
  String defaultValue() default "";
  int flags() default 0;
}
