/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.sys;

import java.util.LinkedHashMap;
import java.util.Map;

/** An immutable set of named values that describe a slot (units, limits, range ...). */
public final class BFacets extends BSimple implements Context
{
  public static final String MIN = "min";
  public static final String MAX = "max";
  public static final String UNITS = "units";
  public static final String PRECISION = "precision";
  public static final String RANGE = "range";
  public static final String FIELD_EDITOR = "fieldEditor";
  public static final String MULTI_LINE = "multiLine";

  public static final BFacets NULL = new BFacets(new LinkedHashMap<>());
  public static final BFacets DEFAULT = NULL;
  public static final Type TYPE = Sys.loadType(BFacets.class);

  private final Map<String, BObject> map;

  private BFacets(Map<String, BObject> map) { this.map = map; }

  public static BFacets make(String key, BObject value) { return make(NULL, key, value); }

  public static BFacets make(String key, String value) { return make(NULL, key, BString.make(value)); }

  public static BFacets make(String key, int value) { return make(NULL, key, BInteger.make(value)); }

  /** Facets from their text (see decodeFromString). */
  public static BFacets make(String text) throws java.io.IOException { return (BFacets)NULL.decodeFromString(text); }

  public static BFacets makeInt(int min, int max) { return make(new String[] { MIN, MAX }, new BObject[] { BInteger.make(min), BInteger.make(max) }); }

  public static BFacets makeEnum(BEnumRange range) { return make(RANGE, range); }

  public static BFacets make(String k1, BObject v1, String k2, BObject v2) { return make(make(k1, v1), k2, v2); }

  public static BFacets make(Map<String, ? extends BObject> map) { return new BFacets(new LinkedHashMap<>(map)); }

  public static BFacets makeNumeric(BObject units, int precision, double min, double max)
  {
    return make(new String[] { UNITS, PRECISION, MIN, MAX }, new BObject[] { units, BInteger.make(precision), BDouble.make(min), BDouble.make(max) });
  }


  public static BFacets make(String[] keys, BObject[] values)
  {
    Map<String, BObject> m = new LinkedHashMap<>();
    for (int i = 0; i < keys.length; i++)
    {
      m.put(keys[i], values[i]);
    }
    return new BFacets(m);
  }

  public static BFacets make(BFacets base, String key, BObject value)
  {
    Map<String, BObject> m = new LinkedHashMap<>(base == null ? NULL.map : base.map);
    m.put(key, value);
    return new BFacets(m);
  }

  public static BFacets make(BFacets base, BFacets more)
  {
    Map<String, BObject> m = new LinkedHashMap<>(base == null ? NULL.map : base.map);
    if (more != null)
    {
      m.putAll(more.map);
    }
    return new BFacets(m);
  }

  public static BFacets makeRemove(BFacets base, String key)
  {
    Map<String, BObject> m = new LinkedHashMap<>(base.map);
    m.remove(key);
    return new BFacets(m);
  }

  @Override
  public BFacets getFacets() { return this; }

  public BObject get(String key) { return map.get(key); }

  public BObject get(String key, BObject def) { return map.getOrDefault(key, def); }

  public String gets(String key, String def)
  {
    BObject v = map.get(key);
    return v == null ? def : v.toString();
  }

  public int geti(String key, int def)
  {
    BObject v = map.get(key);
    return v instanceof BNumber ? ((BNumber)v).getInt() : def;
  }

  public String[] list() { return map.keySet().toArray(new String[0]); }

  /**
   * Facets from their text, "key=t:value|...": t is i (int), f (float), d (double), b (boolean),
   * s (text), u (a unit, "name;symbol;..."), e (enum ordinal) or E (an enum range "{tag=ordinal,...}");
   * a float may be +inf or -inf. An untyped value ("key=value") is an integer, true or false, a
   * range "{tag=ordinal,...}", else text.
   */
  @Override
  public BObject decodeFromString(String s) throws java.io.IOException
  {
    Map<String, BObject> m = new LinkedHashMap<>();
    for (String pair : s.isEmpty() ? new String[0] : s.split("\\|"))
    {
      String[] kv = pair.split("=", 2);
      if (kv.length < 2)
      {
        throw new java.io.IOException("Not a facet: " + pair);
      }
      if (kv[1].length() < 2 || kv[1].charAt(1) != ':')
      {
        String u = kv[1].trim();
        m.put(kv[0].trim(), u.startsWith("{") ? ((BFacets)decodeFromString("r=E:" + u)).get("r")
          : u.matches("-?\\d+") ? BInteger.make(Integer.parseInt(u)) : u.matches("true|false") ? BBoolean.make(Boolean.parseBoolean(u)) : BString.make(u));
        continue;
      }
      String v = kv[1].substring(2);
      switch (kv[1].charAt(0))
      {
        case 'i': m.put(kv[0], BInteger.make(Integer.parseInt(v))); break;
        case 'f': m.put(kv[0], BFloat.make(Float.parseFloat(v.replace("inf", "Infinity")))); break;
        // Unlike the framework's facet text, "d:+inf" and "d:-inf" throw NumberFormatException
        // here, since only the f case turns inf into Infinity.
        case 'd': m.put(kv[0], BDouble.make(Double.parseDouble(v))); break;
        case 'b': m.put(kv[0], BBoolean.make(Boolean.parseBoolean(v))); break;
        // Only the unit name before the first semicolon is looked up, and the rest of the unit
        // text is ignored.
        case 'u': m.put(kv[0], javax.baja.units.BUnit.getUnit(v.split(";")[0])); break;
        case 'e': m.put(kv[0], BDynamicEnum.make(Integer.parseInt(v))); break;
        case 'E':
          String[] items = v.substring(1, v.length() - 1).split(",");
          int[] ordinals = new int[items.length];
          String[] tags = new String[items.length];
          for (int i = 0; i < items.length; i++)
          {
            tags[i] = items[i].split("=")[0].trim();
            ordinals[i] = Integer.parseInt(items[i].split("=")[1].trim());
          }
          m.put(kv[0], BEnumRange.make(ordinals, tags));
          break;
        default: m.put(kv[0], BString.make(v));
      }
    }
    return new BFacets(m);
  }

  public boolean isNull() { return map.isEmpty(); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public boolean equals(Object o) { return o instanceof BFacets && ((BFacets)o).map.equals(map); }

  @Override
  public int hashCode() { return map.hashCode(); }

  /**
   * Each value is written untyped as key=value, not in the framework's typed key=t:value form.
   * decodeFromString therefore reads a double such as 1.5, or a range, back as text.
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    map.forEach((k, v) -> sb.append(sb.length() == 0 ? "" : "|").append(k).append("=").append(v));
    return sb.toString();
  }
}
