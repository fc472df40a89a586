/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.workbench.mgr;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

/** A column of a manager's table: its name, its flags, and how it reads and writes a row. */
public class MgrColumn
{
  public static final int EDITABLE = 1;
  public static final int UNSEEN = 2;

  private final String displayName;
  private int flags;

  public MgrColumn(String displayName, int flags)
  {
    this.displayName = displayName;
    this.flags = flags;
  }

  public String getDisplayName() { return displayName; }

  public int getFlags() { return flags; }

  public void setFlags(int flags) { this.flags = flags; }

  public boolean isUnseen() { return (flags & UNSEEN) != 0; }

  public void setHidden() { flags |= UNSEEN; }

  /** The column's value in a row (a component or a discovered object); null where it has none. */
  public BValue get(Object row) { return null; }

  /** Writes a cell's value into the target of an edit. */
  public void save(BComponent target, BValue value) { }

  @Override
  public String toString() { return displayName; }

  /** The row's name. */
  public static class Name extends MgrColumn
  {
    public Name() { super("Name", EDITABLE); }

    @Override
    public BValue get(Object row) { return row instanceof BComplex ? javax.baja.sys.BString.make(((BComplex)row).getName()) : null; }
  }

  /** A property of the row, named by a slot path such as "config/deviceObject/objectId". */
  public static class PropString extends MgrColumn
  {
    private final String path;

    public PropString(String displayName, String path, int flags)
    {
      super(displayName, flags);
      this.path = path;
    }

    protected String path() { return path; }

    @Override
    public BValue get(Object row)
    {
      BValue v = row instanceof BValue ? (BValue)row : null;
      for (String name : path().split("/"))
      {
        v = v instanceof BComplex ? ((BComplex)v).get(name) : null;
      }
      return v;
    }

    @Override
    public void save(BComponent target, BValue value)
    {
      String path = path();
      int at = path.lastIndexOf('/');
      BValue owner = at < 0 ? target : new PropString("", path.substring(0, at), 0).get(target);
      String name = path.substring(at + 1);
      if (owner instanceof BComplex && ((BComplex)owner).get(name) != null)
      {
        ((BComplex)owner).set(name, value.newCopy());
      }
    }
  }

  /** A property of the row, as declared by its type. */
  public static class Prop extends PropString
  {
    private final Property prop;

    public Prop(String displayName, Property prop, int flags)
    {
      super(displayName, null, flags);
      this.prop = prop;
    }

    @Override
    protected String path() { return prop.getName(); }
  }
}
