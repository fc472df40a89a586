/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui.util;

import javax.baja.registry.Registry;
import javax.baja.util.Lexicon;

/** The lexicon of the module that holds a user-interface class. */
public class UiLexicon extends Lexicon
{
  private UiLexicon(String module) { super(module); }

  public static UiLexicon makeUiLexicon(Class<?> cls) { return new UiLexicon(Registry.moduleOf(cls)); }
}
