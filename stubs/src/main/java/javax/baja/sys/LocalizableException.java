/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

/** An exception whose text comes from a module lexicon (the key itself where the lexicon lacks it). */
public class LocalizableException extends Exception
{
  public LocalizableException(String module, String key) { this(module, key, null); }

  public LocalizableException(String module, String key, Object[] args) { super(javax.baja.util.Lexicon.make(module).getText(key, args)); }

  public LocalizableException(javax.baja.util.Lexicon lex, String key) { this(lex, key, null); }

  public LocalizableException(javax.baja.util.Lexicon lex, String key, Object[] args) { super(lex.getText(key, args)); }
}
