/*
 * Defines a function block component with the same slot set as BBitAnd: numeric Out, boolean
 * OutEqualZero, the Enable, In and Mask inputs, a MaskPar parameter, an outSave container and a
 * resetOverrides action. It differs from BBitAnd only in its or.png icon and its fbType code of
 * 15. The typed accessors read and write the component's slot store, and started adds save entries
 * for the two outputs to outSave once the base start-up has finished.
 */
package com.honeywell.irm.bitfunctions;

import com.honeywell.irmnano.fbfactory.BIrmParameter;
import com.honeywell.irmnano.fbfactory.BNanoFunctionBlock;
import com.honeywell.irmnano.fbfactory.BOutSaveFields;
import com.honeywell.irmnano.util.OutSaveFieldDefinition;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The annotations and the Property fields describe the same slots with the same flags and
 * defaults, so they have to be kept in step.
 */
@NiagaraType
@NiagaraAction(name = "resetOverrides")

/*
 Bit Or
 */

@NiagaraProperties({
  // Here the path is built from BFbFactory.ICONS; the Property field below writes out the full
  // module path to or.png.
  @NiagaraProperty(
    name = "icon",
    type = "baja:Icon",
    defaultValue = "BIcon.make(BFbFactory.ICONS + \"or.png\")",
    flags = 7
  ),
  @NiagaraProperty(
    name = "fbType",
    type = "baja:Integer",
    defaultValue = "BInteger.make(BFbFactory.FAMILY_ID << 16 | 15)",
    flags = 5
  ),
  @NiagaraProperty(
    name = "fperm",
    type = "baja:Integer",
    defaultValue = "BInteger.make(1)",
    flags = 5
  ),

  @NiagaraProperty(
    name = "Out",
    type = "baja:StatusNumeric",
    defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",
    flags = 268435723
  ),
  @NiagaraProperty(
    name = "OutEqualZero",
    type = "baja:StatusBoolean",
    defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
    flags = 268435723
  ),
  @NiagaraProperty(
    name = "Enable",
    type = "baja:StatusBoolean",
    defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
    flags = 268435466
  ),
  @NiagaraProperty(
    name = "In",
    type = "baja:StatusNumeric",
    defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",
    flags = 268435466
  ),
  @NiagaraProperty(
    name = "Mask",
    type = "baja:StatusNumeric",
    defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",
    flags = 268435458
  ),

  @NiagaraProperty(
    name = "MaskPar",
    type = "honIrmConfig:IrmParameter",
    defaultValue = "BIrmParameter.tryMake(\"precision=i:0|min=f:0.0|max=f:16777215.0|default=f:0.0\")",
    facets = {
      @Facet(name = "\"opt\"", value = "\"0ds\"")
    }
  ),

  @NiagaraProperty(
    name = "outSave",
    type = "baja:OutSaveFields",
    defaultValue = "new BOutSaveFields()"
  )
})
/**
 * Function Block for Or.
 *
*/
public class BBitOr extends BNanoFunctionBlock
{

  public static final Property icon = newProperty(7, BIcon.make("module://honIrmControl/res/or.png"), null);
  public BIcon getIcon() { return (BIcon)get(icon); }
  public void setIcon(BIcon v) { set(icon, v, null); }

  // 13107215 equals FAMILY_ID << 16 | 15 from the annotation: 200 × 65536 + 15, which leaves 15 in
  // the low 16 bits, one more than BBitAnd's 14.
  public static final Property fbType = newProperty(5, BInteger.make(13107215).getInt(), null);
  public int getFbType() { return getInt(fbType); }
  public void setFbType(int v) { setInt(fbType, v, null); }

  public static final Property fperm = newProperty(5, BInteger.make(1).getInt(), null);
  public int getFperm() { return getInt(fperm); }
  public void setFperm(int v) { setInt(fperm, v, null); }


  // The outputs share one flag value and the inputs Enable and In another; Mask uses a third, and
  // MaskPar and outSave use 0.
  public static final Property Out = newProperty(268435723, new BStatusNumeric(0.0, BStatus.nullStatus), null);
  public BStatusNumeric getOut() { return (BStatusNumeric)get(Out); }
  public void setOut(BStatusNumeric v) { set(Out, v, null); }

  public static final Property OutEqualZero = newProperty(268435723, new BStatusBoolean(false, BStatus.nullStatus), null);
  public BStatusBoolean getOutEqualZero() { return (BStatusBoolean)get(OutEqualZero); }
  public void setOutEqualZero(BStatusBoolean v) { set(OutEqualZero, v, null); }

  public static final Property Enable = newProperty(268435466, new BStatusBoolean(false, BStatus.nullStatus), null);
  public BStatusBoolean getEnable() { return (BStatusBoolean)get(Enable); }
  public void setEnable(BStatusBoolean v) { set(Enable, v, null); }

  public static final Property In = newProperty(268435466, new BStatusNumeric(0.0, BStatus.nullStatus), null);
  public BStatusNumeric getIn() {return (BStatusNumeric) get(In);}
  public void setIn(BStatusNumeric v) {set(In, v, null);}

  public static final Property Mask = newProperty(268435458, new BStatusNumeric(0.0, BStatus.nullStatus), null);
  public BStatusNumeric getMask() {return (BStatusNumeric) get(Mask);}
  public void setMask(BStatusNumeric v) {set(Mask, v, null);}

  // The value is parsed from a '|'-separated list: precision 0, range 0.0 to 16777215.0, and
  // default 0.0.
  public static final Property MaskPar = newProperty(0, BIrmParameter.tryMake("precision=i:0|min=f:0.0|max=f:16777215.0|default=f:0.0"), BFacets.make("opt", "0ds"));
  public BIrmParameter getMaskPar() { return (BIrmParameter)get(MaskPar); }
  public void setMaskPar(BIrmParameter v) { set(MaskPar, v, null); }

  // This container receives its Out and OutEqualZero entries from started rather than from its
  // constructor.
  public static final Property outSave = newProperty(0, new BOutSaveFields(), null);
  public BOutSaveFields getOutSave() { return (BOutSaveFields)get(outSave); }
  public void setOutSave(BOutSaveFields v) { set(outSave, v, null); }

  // resetOverrides() sends the action through invoke with a null argument and a null context.
  public static final Action resetOverrides = newAction(0, null);
  public void resetOverrides() { invoke(resetOverrides, null, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBitOr.class);

  // super.started() comes first, so the base block finishes its start-up before the output save
  // entries are created; this repeats on every start.
  @Override
  public void started() throws Exception {
    super.started();
    checkAndCreateOutSaveFields();
  }

  // Creates one definition per output, each with default false, and has outSave create the
  // matching slots because createSlot is true.
  private void checkAndCreateOutSaveFields() {
    // Escaping keeps a display name that contains spaces or other reserved characters usable as a
    // slot name; no context is passed.
    String outSlotName = SlotPath.escape(Out.getDefaultDisplayName(null));
    String outEqualZeroSlotName = SlotPath.escape(OutEqualZero.getDefaultDisplayName(null));
    boolean defaultValue = false;

    OutSaveFieldDefinition[] outSaveFields = {
      new OutSaveFieldDefinition(outSlotName, defaultValue),
      new OutSaveFieldDefinition(outEqualZeroSlotName, defaultValue)
    };

    boolean createSlot = true;

    // If outSave holds null or a value of another type, the check fails and the block starts
    // without save entries.
    BValue outSaveValue = get(outSave);
    if (outSaveValue instanceof BOutSaveFields) {
      BOutSaveFields outSaveField = (BOutSaveFields) outSaveValue;
      outSaveField.createOutSaveFields(createSlot, outSaveFields);
    }
  }
}
