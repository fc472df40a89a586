package com.honeywell.irm.outputs;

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
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * PWM function block. Its slots fall into three groups: outputs (Out*), inputs (Enable through
 * FullTime) and configuration parameters (the *Par slots and WeeklyExercising). The Operation
 * input's enum range is 1=OFF, 2=Direct, 3=Reverse. Its default ordinal is -1, which lies outside
 * that range, so until a value arrives it matches none of the three modes. OperationPar uses the
 * same 1..3 numbering and defaults to 2 (Direct). PwmPeriodPar is in seconds, with a minimum of 0
 * and a default of 150. ZeroTimePar and FullTimePar are percentages bounded to 0..100, defaulting
 * to 0 and 100. WeeklyExercising is a 0/1 enum that defaults to 0. The "opt" facet values on the
 * parameters run 0 through 4 in declaration order.
 */
@NiagaraType
/*
 PWM IRM Object
 */
@NiagaraAction(name = "resetOverrides")

@NiagaraProperties({
        // The slot constants below mirror these annotations and must be kept in step by hand when
        // an annotation changes. For example, fbType is declared as FAMILY_ID << 16 | 72, and its
        // slot default is 0xC80048. The low 16 bits, 0x48, equal 72. The remaining bits, 0xC8, are
        // what the shift of FAMILY_ID produces for that constant, so the shown value corresponds
        // to FAMILY_ID being 0xC8. Changing the type number or the family in the annotation alone
        // leaves the slot default stale. The same applies to the facet units on OutVirtualPos, In
        // and Manual (percent) and SelfTestCycle (second).
        @NiagaraProperty(name = "icon", type = "baja:Icon", defaultValue = "BIcon.make(BFbFactory.ICONS + \"icon_whatsthis.png\")", flags = 7),
        @NiagaraProperty(name = "fbType", type = "baja:Integer", defaultValue = "BInteger.make(BFbFactory.FAMILY_ID << 16 | 72)", flags = 5),
        @NiagaraProperty(name = "fperm", type = "baja:Integer", defaultValue = "BInteger.make(17)", flags = 5),
        // Outputs
        @NiagaraProperty(name = "OutVirtualPos", type = "baja:StatusNumeric", defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)", facets = @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"percent\")"), flags = 268435723),
        @NiagaraProperty(name = "OutPwm", type = "baja:StatusBoolean", defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)", flags = 268435723),
        @NiagaraProperty(name = "OutSelfTestRunning", type = "baja:StatusBoolean", defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)", flags = 268435723),
        @NiagaraProperty(name = "OutCause", type = "baja:StatusNumeric", defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)", flags = 268435723),

        // Inputs
        @NiagaraProperty(name = "Enable", type = "baja:StatusBoolean", defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)", flags = 268435722),
        @NiagaraProperty(name = "In", type = "baja:StatusNumeric", defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)", facets = @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"percent\")"), flags = 268435722),
        @NiagaraProperty(name = "Manual", type = "baja:StatusNumeric", defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)", facets = @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"percent\")"), flags = 268435722),
        @NiagaraProperty(name = "Interlock", type = "baja:StatusBoolean", defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)", flags = 268435722),
        @NiagaraProperty(name = "SelfTestCycle", type = "baja:StatusNumeric", defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)", facets = @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"second\")"), flags = 268435722),
        @NiagaraProperty(name = "StartExercising", type = "baja:StatusBoolean", defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)", flags = 268435722),
        @NiagaraProperty(name = "Operation", type = "baja:StatusEnum", defaultValue = "new BStatusEnum(BDynamicEnum.make(-1, BEnumRange.make(new int[]{1,2,3}, new String[]{\"OFF\", \"Direct\", \"Reverse\"}) ), BStatus.nullStatus)", flags = 268435722),
        @NiagaraProperty(name = "PwmPeriod", type = "baja:StatusNumeric", defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)", flags = 268435714),
        @NiagaraProperty(name = "ZeroTime", type = "baja:StatusNumeric", defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)", flags = 268435714),
        @NiagaraProperty(name = "FullTime", type = "baja:StatusNumeric", defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)", flags = 268435714),

        // Parameters
        @NiagaraProperty(name = "OperationPar", type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"range=E:{OFF=1,Direct=2,Reverse=3}|default=e:2\")", facets = @Facet(name = "\"opt\"", value = "\"0mds\"")),
        @NiagaraProperty(name = "PwmPeriodPar", type = "baja:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"units=u:second;s;(s);;|precision=i:1|min=f:0.0|default=f:150.0\")", facets = @Facet(name = "\"opt\"", value = "\"1ds\"")),
        @NiagaraProperty(name = "ZeroTimePar", type = "baja:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"units=u:percent;%;;;|min=f:0.0|max=f:100.0|default=f:0.0\")", facets = @Facet(name = "\"opt\"", value = "\"2ds\"")),
        @NiagaraProperty(name = "FullTimePar", type = "baja:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"units=u:percent;%;;;|min=f:0.0|max=f:100.0|default=f:100.0\")", facets = @Facet(name = "\"opt\"", value = "\"3ds\"")),
        @NiagaraProperty(name = "WeeklyExercising", type = "honIrmConfig:IrmParameter", defaultValue = "BIrmParameter.tryMake(\"range=E:{false=0,true=1}|default=e:0\")", facets = @Facet(name = "\"opt\"", value = "\"4ds\"")),

        @NiagaraProperty(name = "outSave", type = "baja:OutSaveFields", defaultValue = "new BOutSaveFields()")
})
public class BPwm extends BNanoFunctionBlock {

    // ------------------------------------------------------------
    // Property "icon"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code icon} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getIcon
     * @see com.honeywell.irm.outputs.BPwm#setIcon
     */
    public static final Property icon = newProperty(7, BIcon.make("module://honIrmControl/res/icon_whatsthis.png"), null);

    /**
     * Get the {@code icon} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#icon
     */
    public BIcon getIcon() { return (BIcon)get(icon); }

    /**
     * Set the {@code icon} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#icon
     */
    public void setIcon(BIcon v) { set(icon, v, null); }

    // ------------------------------------------------------------
    // Property "fbType"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code fbType} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getFbType
     * @see com.honeywell.irm.outputs.BPwm#setFbType
     */
    public static final Property fbType = newProperty(5,0xC80048,null);

    /**
     * Get the {@code fbType} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#fbType
     */
    public int getFbType() { return getInt(fbType); }

    /**
     * Set the {@code fbType} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#fbType
     */
    public void setFbType(int v) { setInt(fbType, v, null); }

    // ------------------------------------------------------------
    // Property "fperm"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code fperm} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getFperm
     * @see com.honeywell.irm.outputs.BPwm#setFperm
     */
    public static final Property fperm = newProperty(5, 17, null);

    /**
     * Get the {@code fperm} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#fperm
     */
    public int getFperm() { return getInt(fperm); }

    /**
     * Set the {@code fperm} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#fperm
     */
    public void setFperm(int v) { setInt(fperm, v, null); }

    // ------------------------------------------------------------
    // Property "OutVirtualPos"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code OutVirtualPos} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getOutVirtualPos
     * @see com.honeywell.irm.outputs.BPwm#setOutVirtualPos
     */
    public static final Property OutVirtualPos = newProperty(268435723, new BStatusNumeric(0, BStatus.nullStatus), BFacets.make(BFacets.UNITS, BUnit.getUnit("percent")));

    /**
     * Get the {@code OutVirtualPos} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#OutVirtualPos
     */
    public BStatusNumeric getOutVirtualPos() { return (BStatusNumeric)get(OutVirtualPos); }

    /**
     * Set the {@code OutVirtualPos} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#OutVirtualPos
     */
    public void setOutVirtualPos(BStatusNumeric v) { set(OutVirtualPos, v, null); }

    // ------------------------------------------------------------
    // Property "OutPwm"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code OutPwm} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getOutPwm
     * @see com.honeywell.irm.outputs.BPwm#setOutPwm
     */
    public static final Property OutPwm = newProperty(268435723, new BStatusBoolean(false, BStatus.nullStatus), null);

    /**
     * Get the {@code OutPwm} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#OutPwm
     */
    public BStatusBoolean getOutPwm() { return (BStatusBoolean)get(OutPwm); }

    /**
     * Set the {@code OutPwm} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#OutPwm
     */
    public void setOutPwm(BStatusBoolean v) { set(OutPwm, v, null); }

    // ------------------------------------------------------------
    // Property "OutSelfTestRunning"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code OutSelfTestRunning} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getOutSelfTestRunning
     * @see com.honeywell.irm.outputs.BPwm#setOutSelfTestRunning
     */
    public static final Property OutSelfTestRunning = newProperty(268435723, new BStatusBoolean(false, BStatus.nullStatus), null);

    /**
     * Get the {@code OutSelfTestRunning} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#OutSelfTestRunning
     */
    public BStatusBoolean getOutSelfTestRunning() { return (BStatusBoolean)get(OutSelfTestRunning); }

    /**
     * Set the {@code OutSelfTestRunning} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#OutSelfTestRunning
     */
    public void setOutSelfTestRunning(BStatusBoolean v) { set(OutSelfTestRunning, v, null); }

    // ------------------------------------------------------------
    // Property "OutCause"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code OutCause} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getOutCause
     * @see com.honeywell.irm.outputs.BPwm#setOutCause
     */
    public static final Property OutCause = newProperty(268435723, new BStatusNumeric(0, BStatus.nullStatus), null);

    /**
     * Get the {@code OutCause} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#OutCause
     */
    public BStatusNumeric getOutCause() { return (BStatusNumeric)get(OutCause); }

    /**
     * Set the {@code OutCause} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#OutCause
     */
    public void setOutCause(BStatusNumeric v) { set(OutCause, v, null); }

    // ------------------------------------------------------------
    // Property "Enable"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code Enable} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getEnable
     * @see com.honeywell.irm.outputs.BPwm#setEnable
     */
    public static final Property Enable = newProperty(268435722, new BStatusBoolean(false, BStatus.nullStatus), null);

    /**
     * Get the {@code Enable} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#Enable
     */
    public BStatusBoolean getEnable() { return (BStatusBoolean)get(Enable); }

    /**
     * Set the {@code Enable} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#Enable
     */
    public void setEnable(BStatusBoolean v) { set(Enable, v, null); }

    // ------------------------------------------------------------
    // Property "In"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code In} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getIn
     * @see com.honeywell.irm.outputs.BPwm#setIn
     */
    public static final Property In = newProperty(268435722, new BStatusNumeric(0, BStatus.nullStatus), BFacets.make(BFacets.UNITS, BUnit.getUnit("percent")));

    /**
     * Get the {@code In} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#In
     */
    public BStatusNumeric getIn() { return (BStatusNumeric)get(In); }

    /**
     * Set the {@code In} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#In
     */
    public void setIn(BStatusNumeric v) { set(In, v, null); }

    // ------------------------------------------------------------
    // Property "Manual"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code Manual} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getManual
     * @see com.honeywell.irm.outputs.BPwm#setManual
     */
    public static final Property Manual = newProperty(268435722, new BStatusNumeric(0, BStatus.nullStatus), BFacets.make(BFacets.UNITS, BUnit.getUnit("percent")));

    /**
     * Get the {@code Manual} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#Manual
     */
    public BStatusNumeric getManual() { return (BStatusNumeric)get(Manual); }

    /**
     * Set the {@code Manual} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#Manual
     */
    public void setManual(BStatusNumeric v) { set(Manual, v, null); }

    // ------------------------------------------------------------
    // Property "Interlock"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code Interlock} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getInterlock
     * @see com.honeywell.irm.outputs.BPwm#setInterlock
     */
    public static final Property Interlock = newProperty(268435722, new BStatusBoolean(false, BStatus.nullStatus), null);

    /**
     * Get the {@code Interlock} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#Interlock
     */
    public BStatusBoolean getInterlock() { return (BStatusBoolean)get(Interlock); }

    /**
     * Set the {@code Interlock} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#Interlock
     */
    public void setInterlock(BStatusBoolean v) { set(Interlock, v, null); }

    // ------------------------------------------------------------
    // Property "SelfTestCycle"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code SelfTestCycle} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getSelfTestCycle
     * @see com.honeywell.irm.outputs.BPwm#setSelfTestCycle
     */
    public static final Property SelfTestCycle = newProperty(268435722, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.UNITS, BUnit.getUnit("second")));

    /**
     * Get the {@code SelfTestCycle} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#SelfTestCycle
     */
    public BStatusNumeric getSelfTestCycle() { return (BStatusNumeric)get(SelfTestCycle); }

    /**
     * Set the {@code SelfTestCycle} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#SelfTestCycle
     */
    public void setSelfTestCycle(BStatusNumeric v) { set(SelfTestCycle, v, null); }

    // ------------------------------------------------------------
    // Property "StartExercising"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code StartExercising} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getStartExercising
     * @see com.honeywell.irm.outputs.BPwm#setStartExercising
     */
    public static final Property StartExercising = newProperty(268435722, new BStatusBoolean(false, BStatus.nullStatus), null);

    /**
     * Get the {@code StartExercising} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#StartExercising
     */
    public BStatusBoolean getStartExercising() { return (BStatusBoolean)get(StartExercising); }

    /**
     * Set the {@code StartExercising} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#StartExercising
     */
    public void setStartExercising(BStatusBoolean v) { set(StartExercising, v, null); }

    // ------------------------------------------------------------
    // Property "Operation"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code Operation} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getOperation
     * @see com.honeywell.irm.outputs.BPwm#setOperation
     */
    public static final Property Operation = newProperty(268435722, new BStatusEnum(BDynamicEnum.make(-1, BEnumRange.make(new int[]{1,2,3}, new String[]{"OFF","Direct","Reverse"})), BStatus.nullStatus), null);

    /**
     * Get the {@code Operation} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#Operation
     */
    public BStatusEnum getOperation() { return (BStatusEnum)get(Operation); }

    /**
     * Set the {@code Operation} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#Operation
     */
    public void setOperation(BStatusEnum v) { set(Operation, v, null); }

    // ------------------------------------------------------------
    // Property "PwmPeriod"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code PwmPeriod} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getPwmPeriod
     * @see com.honeywell.irm.outputs.BPwm#setPwmPeriod
     */
    public static final Property PwmPeriod = newProperty(268435714, new BStatusNumeric(0, BStatus.nullStatus), null);

    /**
     * Get the {@code PwmPeriod} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#PwmPeriod
     */
    public BStatusNumeric getPwmPeriod() { return (BStatusNumeric)get(PwmPeriod); }

    /**
     * Set the {@code PwmPeriod} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#PwmPeriod
     */
    public void setPwmPeriod(BStatusNumeric v) { set(PwmPeriod, v, null); }

    // ------------------------------------------------------------
    // Property "ZeroTime"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code ZeroTime} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getZeroTime
     * @see com.honeywell.irm.outputs.BPwm#setZeroTime
     */
    public static final Property ZeroTime = newProperty(268435714, new BStatusNumeric(0, BStatus.nullStatus), null);

    /**
     * Get the {@code ZeroTime} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#ZeroTime
     */
    public BStatusNumeric getZeroTime() { return (BStatusNumeric)get(ZeroTime); }

    /**
     * Set the {@code ZeroTime} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#ZeroTime
     */
    public void setZeroTime(BStatusNumeric v) { set(ZeroTime, v, null); }

    // ------------------------------------------------------------
    // Property "FullTime"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code FullTime} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getFullTime
     * @see com.honeywell.irm.outputs.BPwm#setFullTime
     */
    public static final Property FullTime = newProperty(268435714, new BStatusNumeric(0, BStatus.nullStatus), null);

    /**
     * Get the {@code FullTime} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#FullTime
     */
    public BStatusNumeric getFullTime() { return (BStatusNumeric)get(FullTime); }

    /**
     * Set the {@code FullTime} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#FullTime
     */
    public void setFullTime(BStatusNumeric v) { set(FullTime, v, null); }

    // ------------------------------------------------------------
    // Property "OperationPar"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code OperationPar} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getOperationPar
     * @see com.honeywell.irm.outputs.BPwm#setOperationPar
     */
    public static final Property OperationPar = newProperty(0, BIrmParameter.tryMake("range=E:{OFF=1,Direct=2,Reverse=3}|default=e:2"), BFacets.make("opt", "0mds"));

    /**
     * Get the {@code OperationPar} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#OperationPar
     */
    public BIrmParameter getOperationPar() { return (BIrmParameter)get(OperationPar); }

    /**
     * Set the {@code OperationPar} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#OperationPar
     */
    public void setOperationPar(BIrmParameter v) { set(OperationPar, v, null); }

    // ------------------------------------------------------------
    // Property "PwmPeriodPar"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code PwmPeriodPar} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getPwmPeriodPar
     * @see com.honeywell.irm.outputs.BPwm#setPwmPeriodPar
     */
    public static final Property PwmPeriodPar = newProperty(0, BIrmParameter.tryMake("units=u:second;s;(s);;|precision=i:1|min=f:0.0|default=f:150.0"), BFacets.make("opt", "1ds"));

    /**
     * Get the {@code PwmPeriodPar} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#PwmPeriodPar
     */
    public BIrmParameter getPwmPeriodPar() { return (BIrmParameter)get(PwmPeriodPar); }

    /**
     * Set the {@code PwmPeriodPar} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#PwmPeriodPar
     */
    public void setPwmPeriodPar(BIrmParameter v) { set(PwmPeriodPar, v, null); }

    // ------------------------------------------------------------
    // Property "ZeroTimePar"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code ZeroTimePar} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getZeroTimePar
     * @see com.honeywell.irm.outputs.BPwm#setZeroTimePar
     */
    public static final Property ZeroTimePar = newProperty(0, BIrmParameter.tryMake("units=u:percent;%;;;|min=f:0.0|max=f:100.0|default=f:0.0"), BFacets.make("opt", "2ds"));

    /**
     * Get the {@code ZeroTimePar} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#ZeroTimePar
     */
    public BIrmParameter getZeroTimePar() { return (BIrmParameter)get(ZeroTimePar); }

    /**
     * Set the {@code ZeroTimePar} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#ZeroTimePar
     */
    public void setZeroTimePar(BIrmParameter v) { set(ZeroTimePar, v, null); }

    // ------------------------------------------------------------
    // Property "FullTimePar"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code FullTimePar} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getFullTimePar
     * @see com.honeywell.irm.outputs.BPwm#setFullTimePar
     */
    public static final Property FullTimePar = newProperty(0, BIrmParameter.tryMake("units=u:percent;%;;;|min=f:0.0|max=f:100.0|default=f:100.0"), BFacets.make("opt", "3ds"));

    /**
     * Get the {@code FullTimePar} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#FullTimePar
     */
    public BIrmParameter getFullTimePar() { return (BIrmParameter)get(FullTimePar); }

    /**
     * Set the {@code FullTimePar} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#FullTimePar
     */
    public void setFullTimePar(BIrmParameter v) { set(FullTimePar, v, null); }

    // ------------------------------------------------------------
    // Property "WeeklyExercising"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code WeeklyExercising} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getWeeklyExercising
     * @see com.honeywell.irm.outputs.BPwm#setWeeklyExercising
     */
    public static final Property WeeklyExercising = newProperty(0, BIrmParameter.tryMake("range=E:{false=0,true=1}|default=e:0"), BFacets.make("opt", "4ds"));

    /**
     * Get the {@code WeeklyExercising} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#WeeklyExercising
     */
    public BIrmParameter getWeeklyExercising() { return (BIrmParameter)get(WeeklyExercising); }

    /**
     * Set the {@code WeeklyExercising} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#WeeklyExercising
     */
    public void setWeeklyExercising(BIrmParameter v) { set(WeeklyExercising, v, null); }

    // ------------------------------------------------------------
    // Property "outSave"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code outSave} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#getOutSave
     * @see com.honeywell.irm.outputs.BPwm#setOutSave
     */
    public static final Property outSave = newProperty(0, new BOutSaveFields(), null);

    /**
     * Get the {@code outSave} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#outSave
     */
    public BOutSaveFields getOutSave() { return (BOutSaveFields)get(outSave); }

    /**
     * Set the {@code outSave} property.
     *
     * @see com.honeywell.irm.outputs.BPwm#outSave
     */
    public void setOutSave(BOutSaveFields v) { set(outSave, v, null); }

    // ------------------------------------------------------------
    // Action "resetOverrides"
    // ------------------------------------------------------------

    /**
     * Slot for the {@code resetOverrides} action.
     *
     * @see com.honeywell.irm.outputs.BPwm#resetOverrides
     */
    public static final Action resetOverrides = newAction(0, null);

    /**
     * Invoke the {@code resetOverrides} action.
     *
     * @see com.honeywell.irm.outputs.BPwm#resetOverrides
     */
    public void resetOverrides() { invoke(resetOverrides, null, null); }

    // ------------------------------------------------------------
    // Type
    // ------------------------------------------------------------

    @Override
    public Type getType() { return TYPE; }

    // The type registered for this class; getType returns it, so property and action lookups
    // resolve against this class's slots.
    public static final Type TYPE = Sys.loadType(BPwm.class);

    // Runs when the component starts, which is when the output-save entries can be created against
    // a live component.
    @Override
    public void started() throws Exception {
        // The base class start-up runs first, so any setup it does is complete before the outSave
        // container is touched.
        super.started();
        // This runs on every start, so creating the save fields must tolerate entries that already
        // exist from an earlier start.
        checkAndCreateOutSaveFields();
    }

    // Registers every output slot of this block with the outSave container. The list must name
    // exactly the Out* properties. An output added to the class but left out of this list gets no
    // save entry.
    private void checkAndCreateOutSaveFields() {
        // Names come from each property's default display name, escaped with SlotPath.escape. A
        // display name that contains characters not allowed in a slot name therefore still yields
        // a legal slot name. Passing null uses no context, so the name does not vary with locale.
        String outVirtualPosSlotName = SlotPath.escape(OutVirtualPos.getDefaultDisplayName(null));
        String outPwmSlotName = SlotPath.escape(OutPwm.getDefaultDisplayName(null));
        String outSelfTestRunningSlotName = SlotPath.escape(OutSelfTestRunning.getDefaultDisplayName(null));
        String outCauseSlotName = SlotPath.escape(OutCause.getDefaultDisplayName(null));
        boolean defaultValue = false;

        // One definition per output, in the same order as the outputs are declared. Each is built
        // with false as its second argument, so all four outputs are treated alike.
        OutSaveFieldDefinition [] outSaveFields = {
                new OutSaveFieldDefinition(outVirtualPosSlotName, false),
                new OutSaveFieldDefinition(outPwmSlotName, false),
                new OutSaveFieldDefinition(outSelfTestRunningSlotName, false),
                new OutSaveFieldDefinition(outCauseSlotName, false),
        };
        // True asks createOutSaveFields to create slots for the listed definitions rather than
        // only checking them.
        boolean createSlot = true;

        // The value is read through the generic getter instead of getOutSave so that the type
        // check below can run before any cast.
        BValue outSaveValue = get(outSave);
        // This guards against the outSave slot holding something other than BOutSaveFields, or
        // nothing at all (instanceof is false for null). In that case the method does nothing
        // instead of throwing a ClassCastException during start-up.
        if (outSaveValue instanceof BOutSaveFields) {
            BOutSaveFields outSaveField = (BOutSaveFields) outSaveValue;
            // All four definitions are handed over in one call, so the container sees the complete
            // output list at once.
            outSaveField.createOutSaveFields(createSlot, outSaveFields);
        }
    }

}
