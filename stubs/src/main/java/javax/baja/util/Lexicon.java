/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.util;

import java.text.MessageFormat;
import java.util.Properties;

import javax.baja.registry.Registry;

/** A module's texts, from its baja/MODULE.lexicon file; an absent key gives the key itself. */
public class Lexicon
{
  private final String module;
  private final Properties texts;

  protected Lexicon(String module)
  {
    this.module = module;
    this.texts = Registry.lexicon(module);
  }

  public static Lexicon make(String module) { return new Lexicon(module); }

  public static Lexicon make(Class<?> cls) { return new Lexicon(Registry.moduleOf(cls)); }

  public String getModuleName() { return module; }

  public String get(String key) { return texts.getProperty(key, key); }

  public String get(String key, String def) { return texts.getProperty(key, def); }

  public String getText(String key) { return get(key); }

  public java.util.Properties getModuleProperties() { return texts; }

  public String getText(String key, Object[] args) { return args == null ? get(key) : MessageFormat.format(get(key), args); }
}
