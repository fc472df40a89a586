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

/**
 * Function block with up to six boolean inputs, one boolean output, a negation control and a saved
 * copy of the output; the slot declarations in the annotations must stay in step with the
 * hand-written slot fields below.
 */
@NiagaraType
@NiagaraAction(name = "resetOverrides")
@NiagaraProperties({
        // Flags and defaults here must match the newProperty calls below, since both describe the
        // same slots; changing one without the other leaves them out of step.
        @NiagaraProperty(
                name = "icon",
                type = "baja:Icon",
                defaultValue = "BIcon.make(BFbFactory.ICONS + \"xor.png\")",
                flags = 7
        ),
        @NiagaraProperty(
                name = "fbType",
                type = "baja:Integer",
                defaultValue = "BInteger.make(BFbFactory.FAMILY_ID << 16 | 40)",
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
                type = "baja:StatusBoolean",
                defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
                flags = 268435723
        ),
        @NiagaraProperty(
                name = "InA",
                type = "baja:StatusBoolean",
                defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
                flags = 268435466
        ),
        @NiagaraProperty(
                name = "InB",
                type = "baja:StatusBoolean",
                defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
                flags = 268435466
        ),
        @NiagaraProperty(
                name = "InC",
                type = "baja:StatusBoolean",
                defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
                flags = 268435466
        ),
        @NiagaraProperty(
                name = "InD",
                type = "baja:StatusBoolean",
                defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
                flags = 268435466
        ),
        @NiagaraProperty(
                name = "InE",
                type = "baja:StatusBoolean",
                defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
                flags = 268435466
        ),
        @NiagaraProperty(
                name = "InF",
                type = "baja:StatusBoolean",
                defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
                flags = 268435466
        ),
        @NiagaraProperty(
                name = "InOutNegations",
                type = "baja:NanoNegateControl",
                defaultValue = "new BNanoNegateControl()"
        ),
        @NiagaraProperty(
                name = "outSave",
                type = "baja:OutSaveFields",
                defaultValue = "new BOutSaveFields()"
        )
})
public class BXor extends BNanoFunctionBlock {
//BEGIN PROPERTIES

    ////////////////////////////////////////////////////////////////
// Property "icon"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code icon} property.
     *
     * @see
     * #getIcon
     * @see #setIcon
     */
    public static final Property icon = newProperty(7,
            BIcon.make("module://honIrmControl/res/xor.png"), null);


    /**
     * Get the {@code icon} property.
     *
     * @see #icon
     */
    public BIcon getIcon() {
        // The cast holds because the slot is declared with a BIcon default and setIcon only
        // accepts BIcon.
        return (BIcon) get(icon);
    }

    /**
     * Set the {@code icon} property.
     *
     * @see #icon
     */
    public void setIcon(BIcon v) {
        set(icon, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "fbType"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code fbType} property.
     *
     * @see #getFbType
     * @see #setFbType
     */
    public static final Property fbType = newProperty(5,
            BInteger.make(13107240).getInt(), null);


    /**
     * Get the {@code fbType} property.
     *
     * @see #fbType
     */
    public int getFbType() {
        // The default 13107240 is the annotation's expression BFbFactory.FAMILY_ID << 16 | 40
        // already evaluated, so the block kind 40 sits in the low 16 bits; keep the two forms
        // equal if either changes.
        return getInt(fbType);
    }

    /**
     * Set the {@code fbType} property.
     *
     * @see #fbType
     */
    public void setFbType(int v) {
        // Changing this value changes the block kind the program sees, so it should only follow a
        // change to the default above.
        setInt(fbType, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "fperm"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code fperm} property.
     *
     * @see #getFperm
     * @see #setFperm
     */
    public static final Property fperm = newProperty(5,
            BInteger.make(1).getInt(), null);


    /**
     * Get the {@code fperm} property.
     *
     * @see #fperm
     */
    public int getFperm() {
        // Holds an integer with a default of 1; the block itself never reads it.
        return getInt(fperm);
    }

    /**
     * Set the {@code fperm} property.
     *
     * @see #fperm
     */
    public void setFperm(int v) {
        // Written through setInt with a null context, so the normal change handling of the
        // component runs.
        setInt(fperm, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "Out"
////////////////////////////////////////////////////////////////
    /**
     * Slot for the {@code Out} property.
     *
     * @see #getOut
     * @see #setOut
     */
    public static final Property Out = newProperty(268435723,
            new BStatusBoolean(false, BStatus.nullStatus), null);

    /**
     * Get the {@code Out} property.
     *
     * @see #Out
     */
    public BStatusBoolean getOut() {
        // The output starts as false with null status until something writes it.
        return (BStatusBoolean) get(Out);
    }

    /**
     * Set the {@code Out} property.
     *
     * @see #Out
     */
    public void setOut(BStatusBoolean v) {
        set(Out, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "InA"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code InA} property.
     *
     * @see #getInA
     * @see #setInA
     */
    public static final Property InA = newProperty(268435466,
            new BStatusBoolean(false, BStatus.nullStatus), null);

    /**
     * Get the {@code InA} property.
     *
     * @see #InA
     */
    public BStatusBoolean getInA() {
        // Every input defaults to false with null status, so an unconnected input carries null
        // status rather than a valid value.
        return (BStatusBoolean) get(InA);
    }

    /**
     * Set the {@code InA} property.
     *
     * @see #InA
     */
    public void setInA(BStatusBoolean v) {
        set(InA, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "InB"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code InB} property.
     *
     * @see #getInB
     * @see #setInB
     */
    public static final Property InB = newProperty(268435466,
            new BStatusBoolean(false, BStatus.nullStatus), null);

    /**
     * Get the {@code InB} property.
     *
     * @see #InB
     */
    public BStatusBoolean getInB() {
        // Shares its flags and default with InA; all six inputs are declared alike.
        return (BStatusBoolean) get(InB);
    }

    /**
     * Set the {@code InB} property.
     *
     * @see #InB
     */
    public void setInB(BStatusBoolean v) {
        set(InB, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "InC"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code InC} property.
     *
     * @see #getInC
     * @see #setInC
     */
    public static final Property InC = newProperty(268435466,
            new BStatusBoolean(false, BStatus.nullStatus), null);

    /**
     * Get the {@code InC} property.
     *
     * @see #InC
     */
    public BStatusBoolean getInC() {
        // Same slot layout as the other inputs.
        return (BStatusBoolean) get(InC);
    }

    /**
     * Set the {@code InC} property.
     *
     * @see #InC
     */
    public void setInC(BStatusBoolean v) {
        set(InC, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "InD"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code InD} property.
     *
     * @see #getInD
     * @see #setInD
     */
    public static final Property InD = newProperty(268435466,
            new BStatusBoolean(false, BStatus.nullStatus), null);

    /**
     * Get the {@code InD} property.
     *
     * @see #InD
     */
    public BStatusBoolean getInD() {
        // Same slot layout as the other inputs.
        return (BStatusBoolean) get(InD);
    }

    /**
     * Set the {@code InD} property.
     *
     * @see #InD
     */
    public void setInD(BStatusBoolean v) {
        set(InD, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "InE"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code InE} property.
     *
     * @see #getInE
     * @see #setInE
     */
    public static final Property InE = newProperty(268435466,
            new BStatusBoolean(false, BStatus.nullStatus), null);

    /**
     * Get the {@code InE} property.
     *
     * @see #InE
     */
    public BStatusBoolean getInE() {
        // Same slot layout as the other inputs.
        return (BStatusBoolean) get(InE);
    }

    /**
     * Set the {@code InE} property.
     *
     * @see #InE
     */
    public void setInE(BStatusBoolean v) {
        set(InE, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "InF"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code InF} property.
     *
     * @see #getInF
     * @see #setInF
     */
    public static final Property InF = newProperty(268435466,
            new BStatusBoolean(false, BStatus.nullStatus), null);

    /**
     * Get the {@code InF} property.
     *
     * @see #InF
     */
    public BStatusBoolean getInF() {
        // Last of the six inputs; the logic that combines them is not in this class.
        return (BStatusBoolean) get(InF);
    }

    /**
     * Set the {@code InF} property.
     *
     * @see #InF
     */
    public void setInF(BStatusBoolean v) {
        set(InF, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "InOutNegations"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code InOutNegations} property.
     *
     * @see #getInOutNegations
     * @see #setInOutNegations
     */
    public static final Property InOutNegations = newProperty(0,
            new BNanoNegateControl(), null);


    /**
     * Get the {@code InOutNegations} property.
     *
     * @see #InOutNegations
     */
    public BNanoNegateControl getInOutNegations() {
        // Holds the negation settings for the inputs and the output as one nested component.
        return (BNanoNegateControl) get(InOutNegations);
    }

    /**
     * Set the {@code InOutNegations} property.
     *
     * @see #InOutNegations
     */
    public void setInOutNegations(BNanoNegateControl v) {
        set(InOutNegations, v, null);
    }


    ////////////////////////////////////////////////////////////////
// Property "outSave"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code outSave} property.
     *
     * @see #getOutSave
     * @see #setOutSave
     */
    public static final Property outSave = newProperty(0, new BOutSaveFields(),
            null);

    /**
     * Get the {@code outSave} property.
     *
     * @see #outSave
     */
    public BOutSaveFields getOutSave() {
        // Holds the saved output fields that checkAndCreateOutSaveFields fills on start.
        return (BOutSaveFields) get(outSave);
    }

    /**
     * Set the {@code outSave} property.
     *
     * @see #outSave
     */
    public void setOutSave(BOutSaveFields v) {
        set(outSave, v, null);
    }


//END PROPERTIES

//BEGIN ACTIONS
////////////////////////////////////////////////////////////////
// Action "resetOverrides"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code resetOverrides} action.
     *
     * @see #resetOverrides()
     */
    public static final Action resetOverrides = newAction(0, null);

    /**
     * Invoke the {@code resetOverrides} action.
     *
     * @see #resetOverrides
     */
    public void resetOverrides() {
        // Runs through the action slot so the framework dispatches it, not by a direct call.
        invoke(resetOverrides, null, null);
    }

//END ACTIONS

    @Override
    public Type getType() {
        // Must return the TYPE loaded for this exact class, or the framework resolves the wrong
        // slots.
        return TYPE;
    }

    /**
     * The {@code BXor} {@link Type}.
     */
    public static final Type TYPE = Sys.loadType(BXor.class);

    // On every start, after the base class has started, make sure the saved output fields exist.
    @Override
    public void started() throws Exception {
        // Must come first so the base block is running before the saved fields are built on top of
        // it.
        super.started();

        // Runs on every start, so the create call must tolerate fields that already exist.
        checkAndCreateOutSaveFields();
    }

    // Builds the saved-field entry for the output only; outSave is read through get and
    // type-checked, so a replaced or wrong-typed value is skipped rather than failing.
    private void checkAndCreateOutSaveFields() {
        //For creating first override slot need to call method createOutSaveFields()
        String outSlotName = SlotPath.escape(Out.getDefaultDisplayName(null));
        // Passed to the definition as false, so the output's saved field starts out false.
        boolean defaultValue = false;
        // One entry per output to save; this block has only the single output.
        OutSaveFieldDefinition[] outSaveFields =
                new OutSaveFieldDefinition[]
                        {
                                new OutSaveFieldDefinition(outSlotName, defaultValue) // Out Of FB
                        };

        // Tells createOutSaveFields to create the slot and not just describe it.
        boolean createSlot = true;
        // Read as a plain BValue so the check below can guard against a value of another type.
        BValue outSaveValue = get(outSave);
        // If the slot holds something other than BOutSaveFields, nothing is created and start
        // still finishes.
        if (outSaveValue instanceof BOutSaveFields) {
            BOutSaveFields outSaveField = (BOutSaveFields) outSaveValue;
            // The whole definition array goes in one call.
            outSaveField.createOutSaveFields(createSlot, outSaveFields);
        }
    }
}
