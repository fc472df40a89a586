/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.registry;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarEntry;

import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;

/**
 * The type registry, read from the registration data that each module ships: baja/MODULE.types on the
 * class path, with "module", "package", the module's "version" if it has one, and one "TypeName=class"
 * line a type; baja/MODULE.lexicon holds that module's texts.
 */
public class Registry
{
  private static final Map<String, String> CLASS_BY_SPEC = new LinkedHashMap<>();
  private static final Map<String, String> SPEC_BY_CLASS = new LinkedHashMap<>();
  private static final Map<String, String> MODULE_BY_PACKAGE = new LinkedHashMap<>();
  private static final Map<String, String> VERSION_BY_MODULE = new LinkedHashMap<>();
  private static final Map<String, Properties> LEXICONS = new LinkedHashMap<>();
  private static final Registry INSTANCE = new Registry();

  static
  {
    for (String name : list("baja"))
    {
      if (name.endsWith(".types"))
      {
        Properties p = load("baja/" + name);
        String module = p.getProperty("module");
        if (p.containsKey("version"))
        {
          VERSION_BY_MODULE.put(module, p.getProperty("version"));
        }
        for (String pkg : p.getProperty("package", "").split(","))
        {
          if (!pkg.isBlank())
          {
            MODULE_BY_PACKAGE.put(pkg.trim(), module);
          }
        }
        for (String key : p.stringPropertyNames())
        {
          if (!key.equals("module") && !key.equals("package") && !key.equals("version"))
          {
            CLASS_BY_SPEC.put(module + ":" + key, p.getProperty(key));
            SPEC_BY_CLASS.put(p.getProperty(key), module + ":" + key);
          }
        }
      }
      else if (name.endsWith(".lexicon"))
      {
        LEXICONS.put(name.substring(0, name.length() - 8), load("baja/" + name));
      }
    }
  }

  public static Registry getInstance() { return INSTANCE; }

  /** The module and type name of a class: registered, or the module of its longest registered package prefix (else "baja") and its name without the B. */
  public static String[] specOf(Class<?> cls)
  {
    String spec = SPEC_BY_CLASS.get(cls.getName());
    if (spec != null)
    {
      return spec.split(":", 2);
    }
    String name = cls.getSimpleName();
    if (name.length() > 1 && name.charAt(0) == 'B' && Character.isUpperCase(name.charAt(1)))
    {
      name = name.substring(1);
    }
    String best = "baja";
    int length = -1;
    for (Map.Entry<String, String> e : MODULE_BY_PACKAGE.entrySet())
    {
      String pkg = e.getKey();
      if ((cls.getName().startsWith(pkg + ".")) && pkg.length() > length)
      {
        best = e.getValue();
        length = pkg.length();
      }
    }
    return new String[] { best, name };
  }

  /** The module that holds a class: registered, else the one registered for the longest package prefix, else "baja". */
  public static String moduleOf(Class<?> cls) { return specOf(cls)[0]; }

  /** The vendor version a module registers, else null. */
  public static String versionOf(String module) { return VERSION_BY_MODULE.get(module); }

  /** The texts of a module's lexicon files. */
  public static Properties lexicon(String module)
  {
    return LEXICONS.getOrDefault(module, new Properties());
  }

  public TypeInfo getType(String spec)
  {
    String cls = CLASS_BY_SPEC.get(spec);
    if (cls == null)
    {
      throw new BajaRuntimeException("Unknown type " + spec);
    }
    try
    {
      return Sys.loadType(Class.forName(cls)).getTypeInfo();
    }
    catch (ClassNotFoundException e)
    {
      throw new BajaRuntimeException("Type " + spec + " has no class " + cls, e);
    }
  }

  /** Every registered type that is or extends the given one, itself left out. */
  public TypeInfo[] getTypes(TypeInfo base)
  {
    List<TypeInfo> list = new ArrayList<>();
    for (String spec : CLASS_BY_SPEC.keySet())
    {
      TypeInfo info = getType(spec);
      if (!info.equals(base) && info.is(base))
      {
        list.add(info);
      }
    }
    return list.toArray(new TypeInfo[0]);
  }

  /** Every registered type whose agent annotation names the type or one of its supertypes. */
  public TypeInfo[] getAgents(TypeInfo target)
  {
    List<TypeInfo> list = new ArrayList<>();
    for (String spec : CLASS_BY_SPEC.keySet())
    {
      TypeInfo info = getType(spec);
      javax.baja.nre.annotations.NiagaraType t = info.getType().getTypeClass().getAnnotation(javax.baja.nre.annotations.NiagaraType.class);
      for (String on : t == null ? new String[0] : t.agent().types())
      {
        if (CLASS_BY_SPEC.containsKey(on) && target.is(getType(on)))
        {
          list.add(info);
        }
      }
    }
    return list.toArray(new TypeInfo[0]);
  }

  private static Properties load(String resource)
  {
    Properties p = new Properties();
    try (InputStream in = Registry.class.getClassLoader().getResourceAsStream(resource))
    {
      p.load(in);
    }
    catch (IOException e)
    {
      throw new BajaRuntimeException("Cannot read " + resource, e);
    }
    return p;
  }

  private static List<String> list(String folder)
  {
    List<String> names = new ArrayList<>();
    try
    {
      Enumeration<URL> urls = Registry.class.getClassLoader().getResources(folder);
      for (URL url : Collections.list(urls))
      {
        if (url.getProtocol().equals("file"))
        {
          String[] files = new File(url.toURI()).list();
          names.addAll(List.of(files == null ? new String[0] : files));
        }
        else if (url.getProtocol().equals("jar"))
        {
          for (JarEntry e : Collections.list(((JarURLConnection)url.openConnection()).getJarFile().entries()))
          {
            if (e.getName().startsWith(folder + "/") && e.getName().length() > folder.length() + 1)
            {
              names.add(e.getName().substring(folder.length() + 1));
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      throw new BajaRuntimeException("Cannot list " + folder, e);
    }
    Collections.sort(names);
    return names;
  }
}
