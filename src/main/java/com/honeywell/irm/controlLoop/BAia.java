/*
 * Declares a Niagara function-block component for a control loop: a numeric Out, status inputs
 * (Stop, ControlledValue, Setpoint, ThrottlingRange, Deadband, change-rate limits, DerivativeGain,
 * Operation) and one configurable parameter per tunable input, each with its own range and
 * default. Every getter and setter just reads or writes its property slot through the component's
 * get/set, so framework links and code share the same stored values. On start, the superclass
 * starts first, then one out-save definition for the Out slot is registered in the outSave slot.
 * After child components start, the DeadbandPar value facets are reset.
 */
package com.honeywell.irm.controlLoop;

import com.honeywell.irmnano.fbfactory.BIrmParameter;
import com.honeywell.irmnano.fbfactory.BNanoFunctionBlock;
import com.honeywell.irmnano.fbfactory.BOutSaveFields;
import com.honeywell.irmnano.util.OutSaveFieldDefinition;

import java.io.IOException;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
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
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

@NiagaraType 
@NiagaraProperty(
  name = "icon",
  type = "baja:Icon",
  defaultValue = "BIcon.make(BFbFactory.ICONS + \"pid.png\")",
  flags = 7
)
@NiagaraProperty(
  name = "fbType",
  type = "baja:Integer",
  defaultValue = "BInteger.make(BFbFactory.FAMILY_ID << 16 | 17)",
  flags = 5
)
@NiagaraProperty(
  name = "fperm",
  type = "baja:Integer",
  defaultValue = "BInteger.make(1)",
  flags = 5
)
@NiagaraProperty(
  name = "Out",
  type = "baja:StatusNumeric",
  defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",
  flags = 268435723
)
@NiagaraProperty(
  name = "Stop",
  type = "baja:StatusBoolean",
  defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
  flags = 268435722
)
@NiagaraProperty(
  name = "ControlledValue",
  type = "baja:StatusNumeric",
  defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",
  flags = 268435722
)
@NiagaraProperty(
  name = "Setpoint",
  type = "baja:StatusNumeric",
  defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",
  flags = 268435722
)
@NiagaraProperty(
  name = "ThrottlingRange",
  type = "baja:StatusNumeric",
  defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",
  flags = 268435714
)
@NiagaraProperty(
  name = "Deadband",
  type = "baja:StatusNumeric",
  defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",
  flags = 268435714
)
@NiagaraProperty(
  name = "MaxChgPerSec",
  type = "baja:StatusNumeric",
  defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",
  flags = 268435714,
  facets = @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"percent per second\")")
)
@NiagaraProperty(
  name = "DerivativeGain",
  type = "baja:StatusNumeric",
  defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",
  flags = 268435714
)
@NiagaraProperty(
  name = "MinChgPerSec",
  type = "baja:StatusNumeric",
  defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",
  flags = 268435714,
  facets = @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"percent per second\")")
)
@NiagaraProperty(
  name = "Operation",
  type = "baja:StatusEnum",
  defaultValue = "new BStatusEnum(BDynamicEnum.make(0, BEnumRange.make(new int[]{0,1,2}, new String[]{\"Direct\",\"Reverse\",\"Off\"})), BStatus.nullStatus)",
  flags = 268435722
)
@NiagaraProperty(
  name = "ThrottlingRangePar",
  type = "honIrmConfig:IrmParameter",
  defaultValue = "BIrmParameter.tryMake(\"min=f:0.0|default=f:0.0\")",
  facets = {@Facet(name = "\"opt\"", value = "\"0ds\"")}
)
@NiagaraProperty(
  name = "DeadbandPar",
  type = "honIrmConfig:IrmParameter",
  defaultValue = "BIrmParameter.tryMake(\"min=f:0.0|default=f:0.0\")",
  facets = {@Facet(name = "\"opt\"", value = "\"1ds\"")}
)
@NiagaraProperty(
  name = "MaxChgPerSecPar",
  type = "honIrmConfig:IrmParameter",
  defaultValue = "BIrmParameter.tryMake(\"units=u:percent per second;%/s;(s-1);;|min=f:0.1|max=f:100.0|default=f:1.1\")",
  facets = {@Facet(name = "\"opt\"", value = "\"2ds\"")}
)
@NiagaraProperty(
  name = "DerivativeGainPar",
  type = "honIrmConfig:IrmParameter",
  defaultValue = "BIrmParameter.tryMake(\"min=f:0.0|max=f:100.0|default=f:0.0\")",
  facets = {@Facet(name = "\"opt\"", value = "\"3ds\"")}
)
@NiagaraProperty(
  name = "MinChgPerSecPar",
  type = "honIrmConfig:IrmParameter",
  defaultValue = "BIrmParameter.tryMake(\"units=u:percent per second;%/s;(s-1);;|min=f:0.0|max=f:100.0|default=f:0.1\")",
  facets = {@Facet(name = "\"opt\"", value = "\"4ds\"")}
)
@NiagaraProperty(
  name = "OperationPar",
  type = "honIrmConfig:IrmParameter",
  defaultValue = "BIrmParameter.tryMake(\"range=E:{Direct=0,Reverse=1,Off=2}|default=e:0\")",
  facets = {@Facet(name = "\"opt\"", value = "\"5ds\"")}
)
@NiagaraProperty(
  name = "outSave",
  type = "baja:OutSaveFields",
  defaultValue = "new BOutSaveFields()"
)
@NiagaraActions(
  {
    // Both actions take no argument; the matching invoker methods below pass null for the argument
    // and the context.
    @NiagaraAction(
      name = "setParametersToDefault"
    ),
    @NiagaraAction(
      name = "resetOverrides"
    )
  }
)
public class BAia
  extends BNanoFunctionBlock
{
  public BIcon getIcon() { return (BIcon)get(icon); }
  public void setIcon(BIcon v) { set(icon, v, null); }
  // The slot default is the module icon path written out in full, not the annotation's
  // concatenated expression, so a change in one does not reach the other.
  public static final Property icon = newProperty(7, BIcon.make("module://honIrmControl/res/pid.png"), null);

  public int getFbType() { return getInt(fbType); }
  public void setFbType(int v) { setInt(fbType, v, null); }
  // The literal matches the annotation's FAMILY_ID << 16 | 17: 13107217 minus 17 divides by 65536,
  // so the low 16 bits hold 17 and the family id sits above them.
  public static final Property fbType = newProperty(5, BInteger.make(13107217).getInt(), null);

  public int getFperm() { return getInt(fperm); }
  public void setFperm(int v) { setInt(fperm, v, null); }
  public static final Property fperm = newProperty(5, BInteger.make(1).getInt(), null);

  public BStatusNumeric getOut() { return (BStatusNumeric)get(Out); }
  public void setOut(BStatusNumeric v) { set(Out, v, null); }
  // Out keeps value 0.0 with the null status until something writes it; nothing in this class
  // computes it.
  public static final Property Out = newProperty(268435723, new BStatusNumeric(0.0, BStatus.nullStatus), null);

  public BStatusBoolean getStop() { return (BStatusBoolean)get(Stop); }
  public void setStop(BStatusBoolean v) { set(Stop, v, null); }
  // Stop starts false with the null status, the same null-status default every input slot uses.
  public static final Property Stop = newProperty(268435722, new BStatusBoolean(false, BStatus.nullStatus), null);

  public BStatusNumeric getControlledValue() { return (BStatusNumeric)get(ControlledValue); }
  public void setControlledValue(BStatusNumeric v) { set(ControlledValue, v, null); }
  public static final Property ControlledValue = newProperty(268435722, new BStatusNumeric(0.0, BStatus.nullStatus), null);

  public BStatusNumeric getSetpoint() { return (BStatusNumeric)get(Setpoint); }
  public void setSetpoint(BStatusNumeric v) { set(Setpoint, v, null); }
  public static final Property Setpoint = newProperty(268435722, new BStatusNumeric(0.0, BStatus.nullStatus), null);

  public BStatusNumeric getThrottlingRange() { return (BStatusNumeric)get(ThrottlingRange); }
  public void setThrottlingRange(BStatusNumeric v) { set(ThrottlingRange, v, null); }
  public static final Property ThrottlingRange = newProperty(268435714, new BStatusNumeric(0.0, BStatus.nullStatus), null);

  public BStatusNumeric getDeadband() { return (BStatusNumeric)get(Deadband); }
  public void setDeadband(BStatusNumeric v) { set(Deadband, v, null); }
  public static final Property Deadband = newProperty(268435714, new BStatusNumeric(0.0, BStatus.nullStatus), null);

  public BStatusNumeric getMaxChgPerSec() { return (BStatusNumeric)get(MaxChgPerSec); }
  public void setMaxChgPerSec(BStatusNumeric v) { set(MaxChgPerSec, v, null); }
  // The facet gives MaxChgPerSec the unit "percent per second", the same unit declared in
  // MaxChgPerSecPar's parameter string.
  public static final Property MaxChgPerSec = newProperty(268435714, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.UNITS, BUnit.getUnit("percent per second")));

  public BStatusNumeric getDerivativeGain() { return (BStatusNumeric)get(DerivativeGain); }
  public void setDerivativeGain(BStatusNumeric v) { set(DerivativeGain, v, null); }
  public static final Property DerivativeGain = newProperty(268435714, new BStatusNumeric(0.0, BStatus.nullStatus), null);

  public BStatusNumeric getMinChgPerSec() { return (BStatusNumeric)get(MinChgPerSec); }
  public void setMinChgPerSec(BStatusNumeric v) { set(MinChgPerSec, v, null); }
  // MinChgPerSec carries the same "percent per second" unit facet as MaxChgPerSec, so both rate
  // limits show the same unit.
  public static final Property MinChgPerSec = newProperty(268435714, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.UNITS, BUnit.getUnit("percent per second")));

  public BStatusEnum getOperation() { return (BStatusEnum)get(Operation); }
  public void setOperation(BStatusEnum v) { set(Operation, v, null); }
  // The enum range maps 0 to Direct, 1 to Reverse and 2 to Off; the first argument 0 makes Direct
  // the starting value, matching OperationPar's default e:0.
  public static final Property Operation = newProperty(268435722, new BStatusEnum(BDynamicEnum.make(0, BEnumRange.make(new int[]{0,1,2}, new String[]{"Direct","Reverse","Off"})), BStatus.nullStatus), null);

  public BIrmParameter getThrottlingRangePar() { return (BIrmParameter)get(ThrottlingRangePar); }
  public void setThrottlingRangePar(BIrmParameter v) { set(ThrottlingRangePar, v, null); }
  // Each parameter is built from a pipe-separated string of key=type:value pairs; here only a
  // lower bound of 0.0 and a default of 0.0 are set, with no upper bound.
  public static final Property ThrottlingRangePar = newProperty(0, BIrmParameter.tryMake("min=f:0.0|default=f:0.0"), BFacets.make("opt", "0ds"));

  public BIrmParameter getDeadbandPar() { return (BIrmParameter)get(DeadbandPar); }
  public void setDeadbandPar(BIrmParameter v) { set(DeadbandPar, v, null); }
  // Same bounds string as ThrottlingRangePar; descendantsStarted later writes this same string
  // again as DeadbandPar's value facets.
  public static final Property DeadbandPar = newProperty(0, BIrmParameter.tryMake("min=f:0.0|default=f:0.0"), BFacets.make("opt", "1ds"));

  public BIrmParameter getMaxChgPerSecPar() { return (BIrmParameter)get(MaxChgPerSecPar); }
  public void setMaxChgPerSecPar(BIrmParameter v) { set(MaxChgPerSecPar, v, null); }
  // The allowed range is 0.1 to 100.0 with default 1.1, and the units entry attaches percent per
  // second to the parameter.
  public static final Property MaxChgPerSecPar = newProperty(0, BIrmParameter.tryMake("units=u:percent per second;%/s;(s-1);;|min=f:0.1|max=f:100.0|default=f:1.1"), BFacets.make("opt", "2ds"));

  public BIrmParameter getDerivativeGainPar() { return (BIrmParameter)get(DerivativeGainPar); }
  public void setDerivativeGainPar(BIrmParameter v) { set(DerivativeGainPar, v, null); }
  // Unlike the first two parameters this one also has an upper bound, so gains are held to 0.0
  // through 100.0 with default 0.0.
  public static final Property DerivativeGainPar = newProperty(0, BIrmParameter.tryMake("min=f:0.0|max=f:100.0|default=f:0.0"), BFacets.make("opt", "3ds"));

  public BIrmParameter getMinChgPerSecPar() { return (BIrmParameter)get(MinChgPerSecPar); }
  public void setMinChgPerSecPar(BIrmParameter v) { set(MinChgPerSecPar, v, null); }
  // Default 0.1 sits below MaxChgPerSecPar's default of 1.1, so out of the box the minimum rate is
  // lower than the maximum; the bounds 0.0 to 100.0 alone do not enforce that order.
  public static final Property MinChgPerSecPar = newProperty(0, BIrmParameter.tryMake("units=u:percent per second;%/s;(s-1);;|min=f:0.0|max=f:100.0|default=f:0.1"), BFacets.make("opt", "4ds"));

  public BIrmParameter getOperationPar() { return (BIrmParameter)get(OperationPar); }
  public void setOperationPar(BIrmParameter v) { set(OperationPar, v, null); }
  // The E range repeats the Direct/Reverse/Off ordinals of the Operation slot, so a parameter
  // value and the enum input name the same mode for 0, 1 and 2.
  public static final Property OperationPar = newProperty(0, BIrmParameter.tryMake("range=E:{Direct=0,Reverse=1,Off=2}|default=e:0"), BFacets.make("opt", "5ds"));

  public BOutSaveFields getOutSave() { return (BOutSaveFields)get(outSave); }
  public void setOutSave(BOutSaveFields v) { set(outSave, v, null); }
  // Holds the out-save definitions; checkAndCreateOutSaveFields fills it at start only when this
  // slot really holds a BOutSaveFields.
  public static final Property outSave = newProperty(0, new BOutSaveFields(), null);

  // Goes through invoke rather than doing the work inline, so a call from code takes the same
  // action path as one fired from the framework.
  public void setParametersToDefault() { invoke(setParametersToDefault, null, null); }
  public static final Action setParametersToDefault = newAction(0, null);

  public void resetOverrides() { invoke(resetOverrides, null, null); }
  public static final Action resetOverrides = newAction(0, null);

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  // Sys.loadType registers the class with the Niagara type system once at class load; getType must
  // return this shared instance.
  public static final Type TYPE = Sys.loadType(BAia.class);

  @Override
  public void started() throws Exception {
    // The superclass must start before the out-save fields are created, so base initialisation is
    // done before the outSave slot is touched.
    super.started();
    // Runs on every start, and createSlot is true each time, so repeat starts ask the outSave slot
    // to create the Out entry again.
    checkAndCreateOutSaveFields();
  }

  @Override
  public void descendantsStarted() throws IOException {
    // Runs after every start of the children and replaces whatever value facets DeadbandPar holds
    // with min 0.0 and default 0.0, so facets changed and saved elsewhere do not survive a
    // restart.
    getDeadbandPar().setValueFacets(BFacets.make("min=f:0.0|default=f:0.0"));
  }

  /**
   * 检查并创建outSave结果参数
   */
  private void checkAndCreateOutSaveFields()
  {
    // The name comes from Out's default display name, not from the slot name itself, and
    // SlotPath.escape encodes any characters that are not legal in a slot name.
    String outSlotName = SlotPath.escape(Out.getDefaultDisplayName(null));
    // The false here is the initial value stored in the single definition for Out.
    boolean defaultValue = false;
    // Only one definition is built, so Out is the sole output registered for saving.
    OutSaveFieldDefinition[] outSaveFields = new OutSaveFieldDefinition[]{
             new OutSaveFieldDefinition(outSlotName, defaultValue)
    };
    boolean createSlot = true;
    // The raw slot value is read through get rather than getOutSave, so a value of another type is
    // caught by the instanceof check below instead of failing a cast.
    BValue outSaveValue = get(outSave);
    // When outSave holds null or any other type, the method does nothing and no field is created.
    if(outSaveValue instanceof BOutSaveFields){
      BOutSaveFields outSaveField = (BOutSaveFields)outSaveValue;
      // The true flag asks the out-save container to create slots for the given definitions.
      outSaveField.createOutSaveFields(createSlot, outSaveFields);

    }
  }

}
