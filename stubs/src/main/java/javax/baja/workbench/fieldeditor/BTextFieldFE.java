/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.workbench.fieldeditor;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The editor of a simple value as text; saving decodes the text as the loaded value's type. */
public class BTextFieldFE extends BWbFieldEditor
{
  private String text = "";
  private BObject loaded;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTextFieldFE.class);

  public String getText() { return text; }

  /** The user types the text. */
  public void setText(String text)
  {
    if (isReadonly())
    {
      throw new BajaRuntimeException("The field is read-only");
    }
    this.text = text;
    invoke(setModified, null, null);
  }

  @Override
  protected void doLoadValue(BObject value, Context cx)
  {
    loaded = value;
    text = value == null ? "" : value.toString(cx);
  }

  @Override
  protected BObject doSaveValue(BObject value, Context cx) throws Exception
  {
    return loaded instanceof BSimple ? ((BSimple)loaded).decodeFromString(text) : loaded;
  }

  @Override
  public String toString() { return text + (isReadonly() ? " (read-only)" : ""); }
}
