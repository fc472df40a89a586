package com.honeywell.irm.logic;

import com.honeywell.irmnano.fbfactory.BNanoFunctionBlock;
import com.honeywell.irmnano.fbfactory.BNanoNegateControl;
import com.honeywell.irmnano.fbfactory.BOutSaveFields;
import com.honeywell.irmnano.util.OutSaveFieldDefinition;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Action;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
 * Function block representing boolean OR logic (with support for up to 6 inputs)
 */
@NiagaraType

@NiagaraAction(name = "resetOverrides")

@NiagaraProperties({

    // The literal icon path in the generated slot below must match this default, which is built
    // from the icon prefix plus or.png.
    @NiagaraProperty(name = "icon", type = "baja:Icon", defaultValue = "BIcon.make(BFbFactory.ICONS + \"or.png\")",
        flags = 7),

    @NiagaraProperty(name = "fbType", type = "baja:Integer", defaultValue = "BInteger.make(BFbFactory.FAMILY_ID << 16 | 39)",
        flags = 5),

    @NiagaraProperty(name = "fperm", type = "baja:Integer", defaultValue = "BInteger.make(1)",
        flags = 5),

    @NiagaraProperty(name = "Out", type = "baja:StatusBoolean", defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
        flags = 268435723),

    @NiagaraProperty(name = "InA", type = "baja:StatusBoolean", defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
        flags = 268435466),

    @NiagaraProperty(name = "InB", type = "baja:StatusBoolean", defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
        flags = 268435466),

    @NiagaraProperty(name = "InC", type = "baja:StatusBoolean", defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
        flags = 268435466),

    @NiagaraProperty(name = "InD", type = "baja:StatusBoolean", defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
        flags = 268435466),

    @NiagaraProperty(name = "InE", type = "baja:StatusBoolean", defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
        flags = 268435466),

    @NiagaraProperty(name = "InF", type = "baja:StatusBoolean", defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
        flags = 268435466),

    @NiagaraProperty(name = "InOutNegations", type = "baja:NanoNegateControl", defaultValue = "new BNanoNegateControl()"),

    @NiagaraProperty(name = "outSave", type = "baja:OutSaveFields", defaultValue = "new BOutSaveFields()") })
public class BOr extends BNanoFunctionBlock {

  // Out-save fields are built again on every start.
  @Override
  public void started() throws Exception {
    // The base start-up runs first so that outSave is ready before it is filled.
    super.started();
    checkAndCreateOutSaveFields();
  }

  /**
   * Method called by started() so that we dynamically add all the outSave slots to the out save
   * field.
   */
  private void checkAndCreateOutSaveFields() {
    // The field name is Out's default display name, escaped. Renaming Out renames the saved field.
    String outSlotName = SlotPath.escape(Out.getDefaultDisplayName(null));
    // Only the single output is registered, with false as its second argument.
    OutSaveFieldDefinition[] outSaveFields = new OutSaveFieldDefinition[] { new OutSaveFieldDefinition(outSlotName, false) };

    // With this flag true, createOutSaveFields creates the slot for each definition.
    boolean createSlot = true;
    BValue outSaveValue = get(outSave);
    // If outSave holds anything other than a BOutSaveFields, no field is created.
    if (outSaveValue instanceof BOutSaveFields) {
      BOutSaveFields outSaveField = (BOutSaveFields) outSaveValue;
      outSaveField.createOutSaveFields(createSlot, outSaveFields);
    }

  }

  ////////////////////////////////////////////////////////////////
  // Property "icon"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>icon</code> property.
   * @see com.honeywell.irm.logic.BOr#getIcon
   * @see com.honeywell.irm.logic.BOr#setIcon
   */
  public static final Property icon = newProperty(7, BIcon.make("module://honIrmControl/res/or.png"), null);

  /**
   * Get the <code>icon</code> property.
   * @see com.honeywell.irm.logic.BOr#icon
   */
  public BIcon getIcon() {
    // This cast throws if the icon slot holds another type.
    return (BIcon) get(icon);
  }

  /**
   * Set the <code>icon</code> property.
   * @see com.honeywell.irm.logic.BOr#icon
   */
  public void setIcon(BIcon v) {
    set(icon, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "fbType"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>fbType</code> property.
   * @see com.honeywell.irm.logic.BOr#getFbType
   * @see com.honeywell.irm.logic.BOr#setFbType
   */
  public static final Property fbType = newProperty(5, BInteger.make(13107239).getInt(), null);

  /**
   * Get the <code>fbType</code> property.
   * @see com.honeywell.irm.logic.BOr#fbType
   */
  public int getFbType() {
    // fbType is an int slot, and its default is unwrapped with getInt().
    return getInt(fbType);
  }

  /**
   * Set the <code>fbType</code> property.
   * @see com.honeywell.irm.logic.BOr#fbType
   */
  public void setFbType(int v) {
    // A new value replaces the packed family and block number in full.
    setInt(fbType, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "fperm"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>fperm</code> property.
   * @see com.honeywell.irm.logic.BOr#getFperm
   * @see com.honeywell.irm.logic.BOr#setFperm
   */
  public static final Property fperm = newProperty(5, BInteger.make(1).getInt(), null);

  /**
   * Get the <code>fperm</code> property.
   * @see com.honeywell.irm.logic.BOr#fperm
   */
  public int getFperm() {
    // fperm defaults to 1 here.
    return getInt(fperm);
  }

  /**
   * Set the <code>fperm</code> property.
   * @see com.honeywell.irm.logic.BOr#fperm
   */
  public void setFperm(int v) {
    setInt(fperm, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "Out"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>Out</code> property.
   * @see com.honeywell.irm.logic.BOr#getOut
   * @see com.honeywell.irm.logic.BOr#setOut
   */
  public static final Property Out = newProperty(268435723, new BStatusBoolean(false,
      BStatus.nullStatus), null);

  /**
   * Get the <code>Out</code> property.
   * @see com.honeywell.irm.logic.BOr#Out
   */
  public BStatusBoolean getOut() {
    // The value and its status are read together as one BStatusBoolean.
    return (BStatusBoolean) get(Out);
  }

  /**
   * Set the <code>Out</code> property.
   * @see com.honeywell.irm.logic.BOr#Out
   */
  public void setOut(BStatusBoolean v) {
    set(Out, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "InA"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>InA</code> property.
   * @see com.honeywell.irm.logic.BOr#getInA
   * @see com.honeywell.irm.logic.BOr#setInA
   */
  public static final Property InA = newProperty(268435466,
      new BStatusBoolean(false, BStatus.nullStatus), null);

  /**
   * Get the <code>InA</code> property.
   * @see com.honeywell.irm.logic.BOr#InA
   */
  public BStatusBoolean getInA() {
    // Each input accessor casts the stored value, and the cast throws on a value of another type.
    return (BStatusBoolean) get(InA);
  }

  /**
   * Set the <code>InA</code> property.
   * @see com.honeywell.irm.logic.BOr#InA
   */
  public void setInA(BStatusBoolean v) {
    set(InA, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "InB"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>InB</code> property.
   * @see com.honeywell.irm.logic.BOr#getInB
   * @see com.honeywell.irm.logic.BOr#setInB
   */
  public static final Property InB = newProperty(268435466,
      new BStatusBoolean(false, BStatus.nullStatus), null);

  /**
   * Get the <code>InB</code> property.
   * @see com.honeywell.irm.logic.BOr#InB
   */
  public BStatusBoolean getInB() {
    return (BStatusBoolean) get(InB);
  }

  /**
   * Set the <code>InB</code> property.
   * @see com.honeywell.irm.logic.BOr#InB
   */
  public void setInB(BStatusBoolean v) {
    set(InB, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "InC"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>InC</code> property.
   * @see com.honeywell.irm.logic.BOr#getInC
   * @see com.honeywell.irm.logic.BOr#setInC
   */
  public static final Property InC = newProperty(268435466,
      new BStatusBoolean(false, BStatus.nullStatus), null);

  /**
   * Get the <code>InC</code> property.
   * @see com.honeywell.irm.logic.BOr#InC
   */
  public BStatusBoolean getInC() {
    return (BStatusBoolean) get(InC);
  }

  /**
   * Set the <code>InC</code> property.
   * @see com.honeywell.irm.logic.BOr#InC
   */
  public void setInC(BStatusBoolean v) {
    set(InC, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "InD"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>InD</code> property.
   * @see com.honeywell.irm.logic.BOr#getInD
   * @see com.honeywell.irm.logic.BOr#setInD
   */
  public static final Property InD = newProperty(268435466,
      new BStatusBoolean(false, BStatus.nullStatus), null);

  /**
   * Get the <code>InD</code> property.
   * @see com.honeywell.irm.logic.BOr#InD
   */
  public BStatusBoolean getInD() {
    return (BStatusBoolean) get(InD);
  }

  /**
   * Set the <code>InD</code> property.
   * @see com.honeywell.irm.logic.BOr#InD
   */
  public void setInD(BStatusBoolean v) {
    set(InD, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "InE"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>InE</code> property.
   * @see com.honeywell.irm.logic.BOr#getInE
   * @see com.honeywell.irm.logic.BOr#setInE
   */
  public static final Property InE = newProperty(268435466,
      new BStatusBoolean(false, BStatus.nullStatus), null);

  /**
   * Get the <code>InE</code> property.
   * @see com.honeywell.irm.logic.BOr#InE
   */
  public BStatusBoolean getInE() {
    return (BStatusBoolean) get(InE);
  }

  /**
   * Set the <code>InE</code> property.
   * @see com.honeywell.irm.logic.BOr#InE
   */
  public void setInE(BStatusBoolean v) {
    set(InE, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "InF"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>InF</code> property.
   * @see com.honeywell.irm.logic.BOr#getInF
   * @see com.honeywell.irm.logic.BOr#setInF
   */
  public static final Property InF = newProperty(268435466,
      new BStatusBoolean(false, BStatus.nullStatus), null);

  /**
   * Get the <code>InF</code> property.
   * @see com.honeywell.irm.logic.BOr#InF
   */
  public BStatusBoolean getInF() {
    return (BStatusBoolean) get(InF);
  }

  /**
   * Set the <code>InF</code> property.
   * @see com.honeywell.irm.logic.BOr#InF
   */
  public void setInF(BStatusBoolean v) {
    set(InF, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "InOutNegations"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>InOutNegations</code> property.
   * @see com.honeywell.irm.logic.BOr#getInOutNegations
   * @see com.honeywell.irm.logic.BOr#setInOutNegations
   */
  public static final Property InOutNegations = newProperty(0, new BNanoNegateControl(), null);

  /**
   * Get the <code>InOutNegations</code> property.
   * @see com.honeywell.irm.logic.BOr#InOutNegations
   */
  public BNanoNegateControl getInOutNegations() {
    // This returns the shared negation control for the inputs and the output.
    return (BNanoNegateControl) get(InOutNegations);
  }

  /**
   * Set the <code>InOutNegations</code> property.
   * @see com.honeywell.irm.logic.BOr#InOutNegations
   */
  public void setInOutNegations(BNanoNegateControl v) {
    set(InOutNegations, v, null);
  }

  /**
   * Slot for the <code>outSave</code> property.
   * @see com.honeywell.irm.logic.BOr#getOutSave
   * @see com.honeywell.irm.logic.BOr#setOutSave
   */
  public static final Property outSave = newProperty(0, new BOutSaveFields(), null);

  /**
   * Get the <code>outSave</code> property.
   * @see com.honeywell.irm.logic.BOr#outSave
   */
  public BOutSaveFields getOutSave() {
    // This returns the object filled in by checkAndCreateOutSaveFields.
    return (BOutSaveFields) get(outSave);
  }

  /**
   * Set the <code>outSave</code> property.
   * @see com.honeywell.irm.logic.BOr#outSave
   */
  public void setOutSave(BOutSaveFields v) {
    set(outSave, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Action "resetOverrides"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>resetOverrides</code> action.
   * @see com.honeywell.irm.logic.BOr#resetOverrides()
   */
  public static final Action resetOverrides = newAction(0, null);

  /**
   * Invoke the <code>resetOverrides</code> action.
   * @see com.honeywell.irm.logic.BOr#resetOverrides
   */
  public void resetOverrides() {
    // The action is invoked through its slot. This method itself does not reset anything.
    invoke(resetOverrides, null, null);
  }

  //////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////

  @Override
  public Type getType() {
    // This must return the TYPE loaded for this class so the block resolves as an OR.
    return TYPE;
  }

  // The type is loaded once, at class initialisation.
  public static final Type TYPE = Sys.loadType(BOr.class);

}
