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
 * Function block representing boolean AND logic (with support for up to 6 inputs)
 */
@NiagaraType

@NiagaraAction(name = "resetOverrides")

@NiagaraProperties({

    // The annotation is the source for the generated slot code further down. A change to a default
    // or a flag value here must also be made in the matching newProperty call, or the two will
    // disagree.
    @NiagaraProperty(name = "icon", type = "baja:Icon", defaultValue = "BIcon.make(BFbFactory.ICONS + \"and.png\")",
        flags = 7),

    @NiagaraProperty(name = "fbType", type = "baja:Integer", defaultValue = "BInteger.make(BFbFactory.FAMILY_ID << 16 | 38)",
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
public class BAnd extends BNanoFunctionBlock {

  // Out-save fields are built on every start rather than once at construction.
  @Override
  public void started() throws Exception {
    // The base class start-up runs first, so the outSave value is in place before it is filled in.
    super.started();
    checkAndCreateOutSaveFields();
  }

  /**
   * Method called by started() so that we dynamically add all the outSave slots to the out save
   * field.
   */
  private void checkAndCreateOutSaveFields() {
    // The field name comes from Out's default display name, escaped for use as a slot name.
    // Renaming Out therefore renames the saved field.
    String outSlotName = SlotPath.escape(Out.getDefaultDisplayName(null));
    // Only the single output is registered here, with false as its second argument.
    OutSaveFieldDefinition[] outSaveFields = new OutSaveFieldDefinition[] { new OutSaveFieldDefinition(outSlotName, false) };

    // With this flag true, createOutSaveFields is asked to create the slot for each definition.
    boolean createSlot = true;
    BValue outSaveValue = get(outSave);
    // If outSave holds anything other than a BOutSaveFields, no field is created and start-up
    // continues without error.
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
   * @see com.honeywell.irm.logic.BAnd#getIcon
   * @see com.honeywell.irm.logic.BAnd#setIcon
   */
  public static final Property icon = newProperty(7, BIcon.make("module://honIrmControl/res/and.png"), null);

  /**
   * Get the <code>icon</code> property.
   * @see com.honeywell.irm.logic.BAnd#icon
   */
  public BIcon getIcon() {
    // This cast fails with ClassCastException if the icon slot holds a value of another type.
    return (BIcon) get(icon);
  }

  /**
   * Set the <code>icon</code> property.
   * @see com.honeywell.irm.logic.BAnd#icon
   */
  public void setIcon(BIcon v) {
    set(icon, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "fbType"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>fbType</code> property.
   * @see com.honeywell.irm.logic.BAnd#getFbType
   * @see com.honeywell.irm.logic.BAnd#setFbType
   */
  public static final Property fbType = newProperty(5, BInteger.make(13107238).getInt(), null);

  /**
   * Get the <code>fbType</code> property.
   * @see com.honeywell.irm.logic.BAnd#fbType
   */
  public int getFbType() {
    // fbType is an int slot, so the generated default uses getInt() to unwrap the BInteger.
    return getInt(fbType);
  }

  /**
   * Set the <code>fbType</code> property.
   * @see com.honeywell.irm.logic.BAnd#fbType
   */
  public void setFbType(int v) {
    // The block type code is writable at runtime. A new value replaces the packed family and block
    // number in full.
    setInt(fbType, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "fperm"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>fperm</code> property.
   * @see com.honeywell.irm.logic.BAnd#getFperm
   * @see com.honeywell.irm.logic.BAnd#setFperm
   */
  public static final Property fperm = newProperty(5, BInteger.make(1).getInt(), null);

  /**
   * Get the <code>fperm</code> property.
   * @see com.honeywell.irm.logic.BAnd#fperm
   */
  public int getFperm() {
    // fperm defaults to 1 for this block.
    return getInt(fperm);
  }

  /**
   * Set the <code>fperm</code> property.
   * @see com.honeywell.irm.logic.BAnd#fperm
   */
  public void setFperm(int v) {
    setInt(fperm, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "Out"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>Out</code> property.
   * @see com.honeywell.irm.logic.BAnd#getOut
   * @see com.honeywell.irm.logic.BAnd#setOut
   */
  public static final Property Out = newProperty(268435723, new BStatusBoolean(false,
      BStatus.nullStatus), null);

  /**
   * Get the <code>Out</code> property.
   * @see com.honeywell.irm.logic.BAnd#Out
   */
  public BStatusBoolean getOut() {
    // Out holds a BStatusBoolean, so the value and its status are read together.
    return (BStatusBoolean) get(Out);
  }

  /**
   * Set the <code>Out</code> property.
   * @see com.honeywell.irm.logic.BAnd#Out
   */
  public void setOut(BStatusBoolean v) {
    set(Out, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "InA"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>InA</code> property.
   * @see com.honeywell.irm.logic.BAnd#getInA
   * @see com.honeywell.irm.logic.BAnd#setInA
   */
  public static final Property InA = newProperty(268435466,
      new BStatusBoolean(false, BStatus.nullStatus), null);

  /**
   * Get the <code>InA</code> property.
   * @see com.honeywell.irm.logic.BAnd#InA
   */
  public BStatusBoolean getInA() {
    // Each input accessor casts the stored value. A value of another type in the slot makes the
    // cast throw.
    return (BStatusBoolean) get(InA);
  }

  /**
   * Set the <code>InA</code> property.
   * @see com.honeywell.irm.logic.BAnd#InA
   */
  public void setInA(BStatusBoolean v) {
    set(InA, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "InB"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>InB</code> property.
   * @see com.honeywell.irm.logic.BAnd#getInB
   * @see com.honeywell.irm.logic.BAnd#setInB
   */
  public static final Property InB = newProperty(268435466,
      new BStatusBoolean(false, BStatus.nullStatus), null);

  /**
   * Get the <code>InB</code> property.
   * @see com.honeywell.irm.logic.BAnd#InB
   */
  public BStatusBoolean getInB() {
    return (BStatusBoolean) get(InB);
  }

  /**
   * Set the <code>InB</code> property.
   * @see com.honeywell.irm.logic.BAnd#InB
   */
  public void setInB(BStatusBoolean v) {
    set(InB, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "InC"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>InC</code> property.
   * @see com.honeywell.irm.logic.BAnd#getInC
   * @see com.honeywell.irm.logic.BAnd#setInC
   */
  public static final Property InC = newProperty(268435466,
      new BStatusBoolean(false, BStatus.nullStatus), null);

  /**
   * Get the <code>InC</code> property.
   * @see com.honeywell.irm.logic.BAnd#InC
   */
  public BStatusBoolean getInC() {
    return (BStatusBoolean) get(InC);
  }

  /**
   * Set the <code>InC</code> property.
   * @see com.honeywell.irm.logic.BAnd#InC
   */
  public void setInC(BStatusBoolean v) {
    set(InC, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "InD"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>InD</code> property.
   * @see com.honeywell.irm.logic.BAnd#getInD
   * @see com.honeywell.irm.logic.BAnd#setInD
   */
  public static final Property InD = newProperty(268435466,
      new BStatusBoolean(false, BStatus.nullStatus), null);

  /**
   * Get the <code>InD</code> property.
   * @see com.honeywell.irm.logic.BAnd#InD
   */
  public BStatusBoolean getInD() {
    return (BStatusBoolean) get(InD);
  }

  /**
   * Set the <code>InD</code> property.
   * @see com.honeywell.irm.logic.BAnd#InD
   */
  public void setInD(BStatusBoolean v) {
    set(InD, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "InE"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>InE</code> property.
   * @see com.honeywell.irm.logic.BAnd#getInE
   * @see com.honeywell.irm.logic.BAnd#setInE
   */
  public static final Property InE = newProperty(268435466,
      new BStatusBoolean(false, BStatus.nullStatus), null);

  /**
   * Get the <code>InE</code> property.
   * @see com.honeywell.irm.logic.BAnd#InE
   */
  public BStatusBoolean getInE() {
    return (BStatusBoolean) get(InE);
  }

  /**
   * Set the <code>InE</code> property.
   * @see com.honeywell.irm.logic.BAnd#InE
   */
  public void setInE(BStatusBoolean v) {
    set(InE, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "InF"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>InF</code> property.
   * @see com.honeywell.irm.logic.BAnd#getInF
   * @see com.honeywell.irm.logic.BAnd#setInF
   */
  public static final Property InF = newProperty(268435466,
      new BStatusBoolean(false, BStatus.nullStatus), null);

  /**
   * Get the <code>InF</code> property.
   * @see com.honeywell.irm.logic.BAnd#InF
   */
  public BStatusBoolean getInF() {
    return (BStatusBoolean) get(InF);
  }

  /**
   * Set the <code>InF</code> property.
   * @see com.honeywell.irm.logic.BAnd#InF
   */
  public void setInF(BStatusBoolean v) {
    set(InF, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "InOutNegations"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>InOutNegations</code> property.
   * @see com.honeywell.irm.logic.BAnd#getInOutNegations
   * @see com.honeywell.irm.logic.BAnd#setInOutNegations
   */
  public static final Property InOutNegations = newProperty(0, new BNanoNegateControl(), null);

  /**
   * Get the <code>InOutNegations</code> property.
   * @see com.honeywell.irm.logic.BAnd#InOutNegations
   */
  public BNanoNegateControl getInOutNegations() {
    // This returns the shared negation control that covers the inputs and the output together.
    return (BNanoNegateControl) get(InOutNegations);
  }

  /**
   * Set the <code>InOutNegations</code> property.
   * @see com.honeywell.irm.logic.BAnd#InOutNegations
   */
  public void setInOutNegations(BNanoNegateControl v) {
    set(InOutNegations, v, null);
  }

  /**
   * Slot for the <code>outSave</code> property.
   * @see com.honeywell.irm.logic.BAnd#getOutSave
   * @see com.honeywell.irm.logic.BAnd#setOutSave
   */
  public static final Property outSave = newProperty(0, new BOutSaveFields(), null);

  /**
   * Get the <code>outSave</code> property.
   * @see com.honeywell.irm.logic.BAnd#outSave
   */
  public BOutSaveFields getOutSave() {
    // This returns the object that checkAndCreateOutSaveFields fills in at start.
    return (BOutSaveFields) get(outSave);
  }

  /**
   * Set the <code>outSave</code> property.
   * @see com.honeywell.irm.logic.BAnd#outSave
   */
  public void setOutSave(BOutSaveFields v) {
    set(outSave, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Action "resetOverrides"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>resetOverrides</code> action.
   * @see com.honeywell.irm.logic.BAnd#resetOverrides()
   */
  public static final Action resetOverrides = newAction(0, null);

  /**
   * Invoke the <code>resetOverrides</code> action.
   * @see com.honeywell.irm.logic.BAnd#resetOverrides
   */
  public void resetOverrides() {
    // Invoking the action by its slot lets the framework dispatch it. This method itself does not
    // clear anything.
    invoke(resetOverrides, null, null);
  }

  //////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////

  @Override
  public Type getType() {
    // This must return the TYPE loaded for this class so the framework resolves the block as an
    // AND.
    return TYPE;
  }

  // The type is loaded from the class once, when the class is initialised.
  public static final Type TYPE = Sys.loadType(BAnd.class);

}
