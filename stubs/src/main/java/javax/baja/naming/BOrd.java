/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.naming;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BStation;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An address of an object: "slot:/a/b" (from the running station, else from the root of the base;
 * from the base itself when it has no leading slash), "h:handle", each optionally behind "local:|"
 * and "station:|".
 */
public final class BOrd extends BSimple
{
  public static final BOrd NULL = new BOrd("null");
  public static final BOrd DEFAULT = NULL;
  public static final Type TYPE = Sys.loadType(BOrd.class);

  private final String ord;

  private BOrd(String ord) { this.ord = ord; }

  public static BOrd make(String ord) { return ord == null || ord.isEmpty() || ord.equals("null") ? NULL : new BOrd(ord); }

  /** The ord of a query (or path) from what the base ord reaches. */
  public static BOrd make(BOrd base, String ord) { return make(base.ord + "|" + ord); }

  public boolean isNull() { return this == NULL; }

  /** The ord itself, as an ord holder gives its ord. */
  public BOrd getOrd() { return this; }

  public OrdTarget resolve() { return resolve(null); }

  public OrdTarget resolve(BObject base) { return resolve(base, null); }

  public OrdTarget resolve(BObject base, Context cx)
  {
    String s = ord;
    int query = s.indexOf("|bql:");
    if (query >= 0)
    {
      return new OrdTarget(select((BComponent)make(s.substring(0, query)).resolve(base, cx).get(), s.substring(query + 5)));
    }
    boolean absolute = false;
    for (String prefix : new String[] { "local:|", "station:|" })
    {
      if (s.startsWith(prefix))
      {
        s = s.substring(prefix.length());
        absolute = true;
      }
    }
    if (s.startsWith("file:"))
    {
      return new OrdTarget(new javax.baja.file.BLocalFile(new java.io.File(s.substring(5))));
    }
    BStation station = Sys.getStation();
    if (s.startsWith("h:"))
    {
      BComponent c = station == null ? null : station.getComponent(s.substring(2));
      if (c == null)
      {
        throw new UnresolvedException(ord);
      }
      return new OrdTarget(c);
    }
    if (s.startsWith("slot:"))
    {
      String path = s.substring(5);
      BObject root = base instanceof BComplex ? base : station;
      while (root instanceof BComplex && ((BComplex)root).getParent() != null)
      {
        root = ((BComplex)root).getParent();
      }
      BObject at = !(path.startsWith("/") || absolute) && base instanceof BComplex ? base
        : root instanceof BStation || station == null ? root : station;
      for (String name : path.split("/"))
      {
        if (name.isEmpty())
        {
          continue;
        }
        if (!(at instanceof BComplex) || ((BComplex)at).get(name) == null)
        {
          throw new UnresolvedException(ord);
        }
        at = ((BComplex)at).get(name);
      }
      if (at == null)
      {
        throw new UnresolvedException(ord);
      }
      return new OrdTarget(at);
    }
    throw new UnresolvedException(ord);
  }

  /**
   * Runs "select handleOrd from baja:Component where type = 'm:T' or type = ..." on the
   * component's descendants: a table of the handle ords of the components of those types.
   */
  private static javax.baja.collection.BTable select(BComponent from, String query)
  {
    java.util.List<String> types = new java.util.ArrayList<>();
    // Only the type = '...' terms are read here; the select list and any other condition are
    // ignored, unlike real BQL.
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("type = '([^']+)'").matcher(query);
    while (m.find())
    {
      types.add(m.group(1));
    }
    javax.baja.collection.BTable table = new javax.baja.collection.BTable("handleOrd");
    from.tree().skip(1).filter(c -> types.contains(c.getType().getTypeSpec())).forEach(c -> table.addRow(c.getHandleOrd()));
    return table;
  }

  public BObject get() { return resolve().get(); }

  public BObject get(BObject base) { return resolve(base).get(); }

  @Override
  public BObject decodeFromString(String s) { return make(s); }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public boolean equals(Object o) { return o instanceof BOrd && ((BOrd)o).ord.equals(ord); }

  @Override
  public int hashCode() { return ord.hashCode(); }

  @Override
  public String toString() { return ord; }
}
