/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.workbench.fieldeditor;

import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * An editor of one value: loadValue shows it (with the slot's facets as context), saveValue gives
 * the edited value back. A change by the user invokes setModified, which fires pluginModified.
 */
public class BWbFieldEditor extends BWidget
{
  public static final Topic pluginModified = newTopic(0, null);
  public static final Topic actionPerformed = newTopic(0, null);
  public static final Action setModified = newAction(0, null);

  private boolean readonly;
  private BObject value;
  private Context context = Context.NULL;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BWbFieldEditor.class);

  /** The editor for a value: the type its facets name as fieldEditor, else a text field. */
  public static BWbFieldEditor makeFor(BObject value, Context cx)
  {
    BObject spec = cx == null ? null : cx.getFacets().get(BFacets.FIELD_EDITOR);
    // Without this facet, this stub always makes a text field; the framework picks the editor
    // registered for the value's type.
    return spec instanceof BString ? (BWbFieldEditor)Sys.getType(((BString)spec).getString()).getInstance() : new BTextFieldFE();
  }

  public static BWbFieldEditor makeFor(BObject value) { return makeFor(value, null); }

  public void setContent(BWidget content) { add("content", content); }

  public final void loadValue(BObject value, Context cx)
  {
    this.value = value;
    context = cx == null ? Context.NULL : cx;
    try
    {
      doLoadValue(value, context);
    }
    catch (Exception e)
    {
      throw new BajaRuntimeException("Cannot load " + value + ": " + e, e);
    }
  }

  public final BObject saveValue(Context cx) throws Exception { return doSaveValue(value, cx); }

  public final void setReadonly(boolean readonly)
  {
    this.readonly = readonly;
    doSetReadonly(readonly);
  }

  public boolean isReadonly() { return readonly; }

  protected void doSetReadonly(boolean readonly) { }

  protected void doLoadValue(BObject value, Context cx) throws Exception { }

  protected BObject doSaveValue(BObject value, Context cx) throws Exception { return value; }

  public void doSetModified() { fire(pluginModified, null, null); }

  @Override
  public Context getCurrentContext() { return context; }
}
