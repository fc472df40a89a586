/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.workbench.mgr;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.Type;

/** A type a manager can make new components of. */
public final class MgrTypeInfo
{
  private final Type type;

  private MgrTypeInfo(Type type) { this.type = type; }

  public static MgrTypeInfo make(TypeInfo info) { return new MgrTypeInfo(info.getType()); }

  public static MgrTypeInfo make(Type type) { return new MgrTypeInfo(type); }

  public Type getType() { return type; }

  public String getDisplayName() { return type.getTypeName(); }

  public BComponent newInstance() { return (BComponent)type.getInstance(); }

  @Override
  public boolean equals(Object o) { return o instanceof MgrTypeInfo && ((MgrTypeInfo)o).type == type; }

  @Override
  public int hashCode() { return type.hashCode(); }

  @Override
  public String toString() { return type.getTypeSpec(); }
}
