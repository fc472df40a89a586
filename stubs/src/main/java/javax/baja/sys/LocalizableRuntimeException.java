/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

public class LocalizableRuntimeException extends BajaRuntimeException
{
  public LocalizableRuntimeException(String module, String key) { this(module, key, null); }

  public LocalizableRuntimeException(String module, String key, Object[] args) { super(javax.baja.util.Lexicon.make(module).getText(key, args)); }
}
