/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.registry;

import javax.baja.sys.BObject;
import javax.baja.sys.Type;

public class TypeInfo
{
  private final Type type;

  public TypeInfo(Type type) { this.type = type; }

  public Type getType() { return type; }

  public String getModuleName() { return type.getModuleName(); }

  public String getTypeName() { return type.getTypeName(); }

  public boolean isInterface() { return type.isInterface(); }

  public boolean isAbstract() { return type.isAbstract(); }

  public boolean is(TypeInfo t) { return type.is(t.type); }

  public BObject getInstance() { return type.getInstance(); }

  @Override
  public boolean equals(Object o) { return o instanceof TypeInfo && ((TypeInfo)o).type == type; }

  @Override
  public int hashCode() { return type.hashCode(); }

  @Override
  public String toString() { return type.toString(); }
}
