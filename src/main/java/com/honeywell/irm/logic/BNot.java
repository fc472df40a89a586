package com.honeywell.irm.logic;

import com.honeywell.irmnano.fbfactory.BNanoFunctionBlock;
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
 * Function block representing boolean NOT logic
 */
@NiagaraType

@NiagaraAction(name = "resetOverrides")

@NiagaraProperties({

    // The generated icon slot below must keep the same path as this default, built from the icon
    // prefix plus icon_not.png.
    @NiagaraProperty(name = "icon", type = "baja:Icon", defaultValue = "BIcon.make(BFbFactory.ICONS + \"icon_not.png\")",
        flags = 7),

    @NiagaraProperty(name = "fbType", type = "baja:Integer", defaultValue = "BInteger.make(BFbFactory.FAMILY_ID << 16 | 41)",
        flags = 5),

    @NiagaraProperty(name = "fperm", type = "baja:Integer", defaultValue = "BInteger.make(1)",
        flags = 5),

    @NiagaraProperty(name = "Out", type = "baja:StatusBoolean", defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
        flags = 268435723),

    @NiagaraProperty(name = "In", type = "baja:StatusBoolean", defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
        flags = 268435466),

    @NiagaraProperty(name = "outSave", type = "baja:OutSaveFields", defaultValue = "new BOutSaveFields()") })
public class BNot extends BNanoFunctionBlock {

  // Out-save fields are rebuilt on every start.
  @Override
  public void started() throws Exception {
    // The base start-up must finish before outSave is read.
    super.started();
    checkAndCreateOutSaveFields();
  }

  /**
   * Method called by started() so that we dynamically add all the outSave slots to the out save
   * field.
   */
  private void checkAndCreateOutSaveFields() {
    // The field name follows Out's default display name. Renaming Out renames the saved field.
    String outSlotName = SlotPath.escape(Out.getDefaultDisplayName(null));
    OutSaveFieldDefinition[] outSaveFields = new OutSaveFieldDefinition[] { new OutSaveFieldDefinition(outSlotName, false) };

    // With this flag true, the slot is created for each definition.
    boolean createSlot = true;
    BValue outSaveValue = get(outSave);
    // If outSave holds a value of another type, nothing is created.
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
   * @see com.honeywell.irm.logic.BNot#getIcon
   * @see com.honeywell.irm.logic.BNot#setIcon
   */
  public static final Property icon = newProperty(7, BIcon.make("module://honIrmControl/res/icon_not.png"), null);

  /**
   * Get the <code>icon</code> property.
   * @see com.honeywell.irm.logic.BNot#icon
   */
  public BIcon getIcon() {
    return (BIcon) get(icon);
  }

  /**
   * Set the <code>icon</code> property.
   * @see com.honeywell.irm.logic.BNot#icon
   */
  public void setIcon(BIcon v) {
    set(icon, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "fbType"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>fbType</code> property.
   * @see com.honeywell.irm.logic.BNot#getFbType
   * @see com.honeywell.irm.logic.BNot#setFbType
   */
  public static final Property fbType = newProperty(5, BInteger.make(13107241).getInt(), null);

  /**
   * Get the <code>fbType</code> property.
   * @see com.honeywell.irm.logic.BNot#fbType
   */
  public int getFbType() {
    // This reads the packed block type code, 13107241 by default.
    return getInt(fbType);
  }

  /**
   * Set the <code>fbType</code> property.
   * @see com.honeywell.irm.logic.BNot#fbType
   */
  public void setFbType(int v) {
    // A new value replaces both the family and the block number.
    setInt(fbType, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "fperm"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>fperm</code> property.
   * @see com.honeywell.irm.logic.BNot#getFperm
   * @see com.honeywell.irm.logic.BNot#setFperm
   */
  public static final Property fperm = newProperty(5, BInteger.make(1).getInt(), null);

  /**
   * Get the <code>fperm</code> property.
   * @see com.honeywell.irm.logic.BNot#fperm
   */
  public int getFperm() {
    return getInt(fperm);
  }

  /**
   * Set the <code>fperm</code> property.
   * @see com.honeywell.irm.logic.BNot#fperm
   */
  public void setFperm(int v) {
    setInt(fperm, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "Out"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>Out</code> property.
   * @see com.honeywell.irm.logic.BNot#getOut
   * @see com.honeywell.irm.logic.BNot#setOut
   */
  public static final Property Out = newProperty(268435723, new BStatusBoolean(false,
      BStatus.nullStatus), null);

  /**
   * Get the <code>Out</code> property.
   * @see com.honeywell.irm.logic.BNot#Out
   */
  public BStatusBoolean getOut() {
    // The cast throws if the Out slot holds a value of another type.
    return (BStatusBoolean) get(Out);
  }

  /**
   * Set the <code>Out</code> property.
   * @see com.honeywell.irm.logic.BNot#Out
   */
  public void setOut(BStatusBoolean v) {
    set(Out, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Property "In"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>In</code> property.
   * @see com.honeywell.irm.logic.BNot#getIn
   * @see com.honeywell.irm.logic.BNot#setIn
   */
  public static final Property In = newProperty(268435466, new BStatusBoolean(false,
      BStatus.nullStatus), null);

  /**
   * Get the <code>In</code> property.
   * @see com.honeywell.irm.logic.BNot#In
   */
  public BStatusBoolean getIn() {
    // The single input defaults to false with null status.
    return (BStatusBoolean) get(In);
  }

  /**
   * Set the <code>In</code> property.
   * @see com.honeywell.irm.logic.BNot#In
   */
  public void setIn(BStatusBoolean v) {
    set(In, v, null);
  }

  /**
   * Slot for the <code>outSave</code> property.
   * @see com.honeywell.irm.logic.BNot#getOutSave
   * @see com.honeywell.irm.logic.BNot#setOutSave
   */
  public static final Property outSave = newProperty(0, new BOutSaveFields(), null);

  /**
   * Get the <code>outSave</code> property.
   * @see com.honeywell.irm.logic.BNot#outSave
   */
  public BOutSaveFields getOutSave() {
    // This returns the object filled in at start.
    return (BOutSaveFields) get(outSave);
  }

  /**
   * Set the <code>outSave</code> property.
   * @see com.honeywell.irm.logic.BNot#outSave
   */
  public void setOutSave(BOutSaveFields v) {
    set(outSave, v, null);
  }

  ////////////////////////////////////////////////////////////////
  // Action "resetOverrides"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>resetOverrides</code> action.
   * @see com.honeywell.irm.logic.BNot#resetOverrides()
   */
  public static final Action resetOverrides = newAction(0, null);

  /**
   * Invoke the <code>resetOverrides</code> action.
   * @see com.honeywell.irm.logic.BNot#resetOverrides
   */
  public void resetOverrides() {
    // The action is dispatched through its slot.
    invoke(resetOverrides, null, null);
  }

  //////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////

  @Override
  public Type getType() {
    // This must return this class's loaded type.
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BNot.class);

}
