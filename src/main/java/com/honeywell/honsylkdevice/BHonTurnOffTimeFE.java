package com.honeywell.honsylkdevice;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 *
 * Field editor for HonTurnOffTime values with a checkbox that shows the value as null.
 * While null, the editor shows the default value, which can be passed as a facet.
 * Example: BHonTurnOffTimeFE hint=make "defaultValue=10".  
 */
@NiagaraType
public class BHonTurnOffTimeFE extends BWbFieldEditor
{
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHonTurnOffTimeFE.class);

  public BHonTurnOffTimeFE()
  {
    nullToggle = new NullToggle(this);
    isNull.setCommand(nullToggle, false, false);
    editPane = new BFlowPane(BHalign.left);

    valueEditor = BWbFieldEditor.makeFor(BInteger.DEFAULT);
  
    linkTo("lk0", valueEditor, BWbFieldEditor.pluginModified, setModified);
    linkTo("lk1", valueEditor, BWbFieldEditor.actionPerformed, actionPerformed);
    // Toggling the checkbox marks the editor modified so the change can be saved.
    linkTo("lk2", isNull, BCheckBox.selected, setModified);
    
    editPane.add("null", isNull);
    editPane.add("editor", valueEditor);
    this.setContent(editPane);
  }
  
  protected void doSetReadonly(boolean readonly)
  {
    isNull.setEnabled(!readonly);
    valueEditor.setReadonly(readonly);
  }

  protected void doLoadValue(BObject obj, Context cx) throws Exception
  {
  
    // The facet overrides DEFAULT_VALUE per slot; with "defaultValue=10" the null state shows 10,
    // and without the facet it shows 0.
    defaultValue = cx.getFacets().geti(DEFAULT_VALUE_FACETS, DEFAULT_VALUE);
    // A value equal to the default is shown as null; any other value is shown, editable unless the
    // editor is readonly.
    if (((BInteger) obj).getInt() == defaultValue)
    {
      isNull.setSelected(true);
      valueEditor.setReadonly(true);
      valueEditor.loadValue(BInteger.make(defaultValue), cx);
    }
    else
    {
      isNull.setSelected(false);
      valueEditor.setReadonly(isReadonly());
      valueEditor.loadValue(obj, cx);
    }
  }

  protected BObject doSaveValue(BObject obj, Context cx) throws Exception
  {
    // Saves whatever the inner editor holds, so while null this returns the default value rather
    // than a null marker.
    return (BInteger) valueEditor.saveValue(cx);
  }

  class NullToggle extends ToggleCommand
  {
    NullToggle(BWidget owner)
    {
      super(owner, "null");
    }

    @Override
    public void setSelected(boolean selected)
    {
      super.setSelected(selected);
      // setSelected can run from the superclass constructor before valueEditor is assigned, so
      // this guard avoids a NullPointerException during construction.
      if (valueEditor == null) return;
      if (selected)
      {
        BHonTurnOffTimeFE.this.valueEditor.setReadonly(true);
        BHonTurnOffTimeFE.this.valueEditor.loadValue(BInteger.make(defaultValue), getCurrentContext());
      }
      else
        valueEditor.setReadonly(false);
    }
  }

  private static final Lexicon lex = Lexicon.make(BHonTurnOffTimeFE.class);

  protected BFlowPane editPane;

  protected BCheckBox isNull = new BCheckBox(lex.getText("honTurnOffTime.checkBox"));
  protected NullToggle nullToggle;

  protected BWbFieldEditor valueEditor;
  
  /** The int value shown while the value is null, unless overridden by facet */
  public static final int DEFAULT_VALUE = 0;
  public static final String DEFAULT_VALUE_FACETS = "defaultValue";
  
  protected int defaultValue = DEFAULT_VALUE;
}
