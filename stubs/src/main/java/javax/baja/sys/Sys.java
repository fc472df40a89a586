/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.baja.registry.Registry;

/**
 * Types, the registry, the running station and its folders. The station home and the user home
 * are the folders named by the system properties baja.stationHome and baja.userHome (the shell sets them).
 */
public final class Sys
{
  private Sys() { }

  private static final Map<Class<?>, Type> TYPES = new HashMap<>();
  static volatile BStation station;

  public static Type loadType(Class<?> cls)
  {
    synchronized (TYPES)
    {
      Type t = TYPES.get(cls);
      if (t == null)
      {
        t = new Type(cls);
        TYPES.put(cls, t);
      }
      return t;
    }
  }

  /** The type of a "module:Name" spec. */
  public static Type getType(String spec) { return getRegistry().getType(spec).getType(); }

  public static Registry getRegistry() { return Registry.getInstance(); }

  public static BStation getStation() { return station; }

  /** This program hosts a running station. */
  public static boolean isStation() { return station != null; }

  /** The running station has started every component and told each that it is steady. */
  public static boolean atSteadyState() { return station != null && station.steady; }

  public static File getStationHome() { return folder("baja.stationHome", "station"); }

  public static File getUserHome() { return folder("baja.userHome", "user"); }

  private static File folder(String property, String fallback)
  {
    File f = new File(System.getProperty(property, new File(System.getProperty("java.io.tmpdir"), "baja/" + fallback).getPath()));
    f.mkdirs();
    return f;
  }
}
