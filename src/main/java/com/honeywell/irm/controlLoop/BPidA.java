package com.honeywell.irm.controlLoop;

import com.honeywell.irmnano.fbfactory.BIrmParameter;
import com.honeywell.irmnano.fbfactory.BNanoFunctionBlock;
import com.honeywell.irmnano.fbfactory.BOutSaveFields;
import com.honeywell.irmnano.util.OutSaveFieldDefinition;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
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
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * Function block for a PID control loop. Its inputs are Enable, Calculate, ControlledValue,
 * Setpoint and Manual, plus Operation and the tuning values. Its outputs are Out and Aux. Each
 * tuning input has a matching IrmParameter that carries the configured default, limits and units.
 */
@NiagaraType
@NiagaraActions
(
  {
    // The parameter defaults are: Operation Direct (2), ProportionalBand 1.5, IntegralTime 1500.0
    // s, DerivativeTime 0.0 s, Deadband 0.0, DeadbandDelay 0.0 s and Bias 0.0 %.
    @NiagaraAction(name = "setParametersToDefault"),
    @NiagaraAction(name = "resetOverrides")
  }
)
@NiagaraProperties
(
  {
    // The opt facets on the parameter properties, "0mds" through "6ds", start with 0 to 6 in the
    // same order as Operation, ProportionalBand, IntegralTime, DerivativeTime, Deadband,
    // DeadbandDelay and Bias. Keep this order if parameters are added or reordered. The Operation
    // enum ordinals start at 1 (Off=1 to Direct_Reverse=4), and the Calculate ordinals start at 0
    // (Remain=0, PID=1, P_Only=2).
    @NiagaraProperty(
      name = "icon",
      type = "baja:Icon",
      defaultValue = "BIcon.make(\"module://honIrmControl/res/pid.png\")",
      flags = 7
    ),
    @NiagaraProperty
    (
      name = "fbType",
      type = "baja:Integer",
      defaultValue = "BInteger.make(0x00c80012)",
      flags = 5
    ),
    @NiagaraProperty
      (
        name = "fperm",
        type = "baja:Integer",
        defaultValue = "BInteger.make(0x00000001)",
        flags = 5
      ),    
    @NiagaraProperty
    (
      name = "Out",
      type = "baja:StatusNumeric",
      defaultValue = "new BStatusNumeric(0, BStatus.nullStatus)",
      flags = 268435723
    ),
    @NiagaraProperty
    (
      name = "Aux",
      type = "baja:StatusNumeric",
      defaultValue = "new BStatusNumeric(0, BStatus.nullStatus)",
      flags = 268435723
    ),
    @NiagaraProperty
    (
      name = "Enable",
      type = "baja:StatusBoolean",
      defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
      flags = 268435722
    ),
    @NiagaraProperty
    (
      name = "Calculate",
      type = "baja:StatusEnum",
      defaultValue = "new BStatusEnum(BDynamicEnum.make(1, BEnumRange.make(new int[]{0,1,2}, new String[]{\"Remain\", \"PID\", \"P_Only\" })), BStatus.nullStatus)",
      flags = 268435722
    ),
    @NiagaraProperty
    (
      name = "ControlledValue",
      type = "baja:StatusNumeric",
      defaultValue = "new BStatusNumeric(0, BStatus.nullStatus)",
      flags = 268435722
    ),
    @NiagaraProperty
    (
      name = "Setpoint",
      type = "baja:StatusNumeric",
      defaultValue = "new BStatusNumeric(0, BStatus.nullStatus)",
      flags = 268435722
    ),
    @NiagaraProperty
    (
      name = "Manual",
      type = "baja:StatusNumeric",
      defaultValue = "new BStatusNumeric(0, BStatus.nullStatus)",
      flags = 268435722
    ),
    @NiagaraProperty
    (
      name = "Operation",
      type = "baja:StatusEnum",
      defaultValue = "new BStatusEnum(BDynamicEnum.make(1, BEnumRange.make(new int[]{1,2,3,4}, new String[]{\"Off\",\"Direct\",\"Reverse\",\"Direct_Reverse\"})), BStatus.nullStatus)",
      flags = 268435722
    ),
    @NiagaraProperty
    (
      name = "ProportionalBand",
      type = "baja:StatusNumeric",
      defaultValue = "new BStatusNumeric(0, BStatus.nullStatus)",
      flags = 268435714
    ),
    @NiagaraProperty(
      name = "IntegralTime",
      type = "baja:StatusNumeric",
      defaultValue = "new BStatusNumeric(0, BStatus.nullStatus)",
      facets = {@Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"second\")")},
      flags = 268435714
    ),
    @NiagaraProperty(
      name = "DerivativeTime",
      type = "baja:StatusNumeric",
      defaultValue = "new BStatusNumeric(0, BStatus.nullStatus)",
      facets = {@Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"second\")")},
      flags = 268435714
    ),
    @NiagaraProperty
    (
      name = "Deadband",
      type = "baja:StatusNumeric",
      defaultValue = "new BStatusNumeric(0, BStatus.nullStatus)",
      flags = 268435714
    ),
    @NiagaraProperty(
      name = "DeadbandDelay",
      type = "baja:StatusNumeric",
      defaultValue = "new BStatusNumeric(0, BStatus.nullStatus)",
      facets = {@Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"second\")")},
      flags = 268435714
    ),
    @NiagaraProperty(
      name = "OperationPar",
      type = "honIrmConfig:IrmParameter",
      defaultValue = "BIrmParameter.tryMake(\"range=E:{Off=1,Direct=2,Reverse=3,Direct_Reverse=4}|default=e:2\")",
      facets = {@Facet(name="\"opt\"", value="\"0mds\"")}
    ),    
    @NiagaraProperty(
      name = "ProportionalBandPar",
      type = "honIrmConfig:IrmParameter",
      defaultValue = "BIrmParameter.tryMake(\"min=f:0.0|default=f:1.5\")",
      facets = {@Facet(name="\"opt\"", value="\"1ds\"")}
    ),
    @NiagaraProperty(
      name = "IntegralTimePar",
      type = "honIrmConfig:IrmParameter",
      defaultValue = "BIrmParameter.tryMake(\"units=u:second;s;(s);;|precision=i:1|min=f:0.0|default=f:1500.0\")",
      facets = {@Facet(name="\"opt\"", value="\"2ds\"")}
    ),
    @NiagaraProperty(
      name = "DerivativeTimePar",
      type = "honIrmConfig:IrmParameter",
      defaultValue = "BIrmParameter.tryMake(\"units=u:second;s;(s);;|precision=i:1|min=f:0.0|default=f:0.0\")",
      facets = {@Facet(name="\"opt\"", value="\"3ds\"")}
    ),
    @NiagaraProperty(
      name = "DeadbandPar",
      type = "honIrmConfig:IrmParameter",
      defaultValue = "BIrmParameter.tryMake(\"default=f:0.0\")",
      facets = {@Facet(name="\"opt\"", value="\"4ds\"")}
    ),
    @NiagaraProperty(
      name = "DeadbandDelayPar",
      type = "honIrmConfig:IrmParameter",
      defaultValue = "BIrmParameter.tryMake(\"units=u:second;s;(s);;|precision=i:1|min=f:0.0|default=f:0.0\")",
      facets = {@Facet(name="\"opt\"", value="\"5ds\"")}
    ),
    @NiagaraProperty(
      name = "Bias",
      type = "honIrmConfig:IrmParameter",
      defaultValue = "BIrmParameter.tryMake(\"units=u:percent;%;;;|default=f:0.0\")",
      facets = {@Facet(name="\"opt\"", value="\"6ds\"")}
    ),

    @NiagaraProperty(
      name = "outSave",
      type = "baja:OutSaveFields",
      defaultValue = "new BOutSaveFields()"
    )
 
  }
)
public class BPidA
  extends BNanoFunctionBlock 
{

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@formatter:off*/
  /** Slot for the {@code icon} property. */
  public static final Property icon = newProperty(7,BIcon.make("module://honIrmControl/res/pid.png"),null);
  /** Get the {@code icon} property. */
  public BIcon getIcon() { return (BIcon)get(icon); }
  /** Set the {@code icon} property. */
  public void setIcon(BIcon v) { set(icon,v,null); }


  /** Slot for the {@code fbType} property. */
  public static final Property fbType = newProperty(5,BInteger.make(0x00c80012).getInt(),null);
  /** Get the {@code fbType} property. */
  public int getFbType() { return getInt(fbType); }
  /** Set the {@code fbType} property. */
  public void setFbType(int v) { setInt(fbType,v,null); }

  /** Slot for the {@code fperm} property. */
  public static final Property fperm = newProperty(5,BInteger.make(0x00000001).getInt(),null);
  /** Get the {@code fperm} property. */
  public int getFperm() { return getInt(fperm); }
  /** Set the {@code fperm} property. */
  public void setFperm(int v) { setInt(fperm,v,null); }


  /** Slot for the {@code Out} property. */
  public static final Property Out = newProperty(268435723,new BStatusNumeric(0,BStatus.nullStatus),null);
  /** Get the {@code Out} property. */
  public BStatusNumeric getOut() { return (BStatusNumeric)get(Out); }
  /** Set the {@code Out} property. */
  public void setOut(BStatusNumeric v) { set(Out,v,null); }

  /** Slot for the {@code Aux} property. */
  public static final Property Aux = newProperty(268435723,new BStatusNumeric(0,BStatus.nullStatus),null);
  /** Get the {@code Aux} property. */
  public BStatusNumeric getAux() { return (BStatusNumeric)get(Aux); }
  /** Set the {@code Aux} property. */
  public void setAux(BStatusNumeric v) { set(Aux,v,null); }

  /** Slot for the {@code Enable} property. */
  public static final Property Enable = newProperty(268435722,new BStatusBoolean(false,BStatus.nullStatus),null);
  /** Get the {@code Enable} property. */
  public BStatusBoolean getEnable() { return (BStatusBoolean)get(Enable); }
  /** Set the {@code Enable} property. */
  public void setEnable(BStatusBoolean v) { set(Enable,v,null); }

  /** Slot for the {@code Calculate} property. */
  public static final Property Calculate = newProperty(268435722,new BStatusEnum(BDynamicEnum.make(1, BEnumRange.make(new int[]{0,1,2},new String[]{"Remain", "PID", "P_Only"})), BStatus.nullStatus),null);
  /** Get the {@code Calculate} property. */
  public BStatusEnum getCalculate() { return (BStatusEnum)get(Calculate); }
  /** Set the {@code Calculate} property. */
  public void setCalculate(BStatusEnum v) { set(Calculate,v,null); }

  /** Slot for the {@code ControlledValue} property. */
  public static final Property ControlledValue = newProperty(268435722,new BStatusNumeric(0,BStatus.nullStatus),null);
  /** Get the {@code ControlledValue} property. */
  public BStatusNumeric getControlledValue() { return (BStatusNumeric)get(ControlledValue); }
  /** Set the {@code ControlledValue} property. */
  public void setControlledValue(BStatusNumeric v) { set(ControlledValue,v,null); }

  /** Slot for the {@code Setpoint} property. */
  public static final Property Setpoint = newProperty(268435722,new BStatusNumeric(0,BStatus.nullStatus),null);
  /** Get the {@code Setpoint} property. */
  public BStatusNumeric getSetpoint() { return (BStatusNumeric)get(Setpoint); }
  /** Set the {@code Setpoint} property. */
  public void setSetpoint(BStatusNumeric v) { set(Setpoint,v,null); }

  /** Slot for the {@code Manual} property. */
  public static final Property Manual = newProperty(268435722,new BStatusNumeric(0,BStatus.nullStatus),null);
  /** Get the {@code Manual} property. */
  public BStatusNumeric getManual() { return (BStatusNumeric)get(Manual); }
  /** Set the {@code Manual} property. */
  public void setManual(BStatusNumeric v) { set(Manual,v,null); }

  /** Slot for the {@code Operation} property. */
  public static final Property Operation = newProperty(268435722,new BStatusEnum(BDynamicEnum.make(1, BEnumRange.make(new int[]{1,2,3,4},new String[]{"Off","Direct","Reverse","Direct_Reverse"})), BStatus.nullStatus),null);
  /** Get the {@code Operation} property. */
  public BStatusEnum getOperation() { return (BStatusEnum)get(Operation); }
  /** Set the {@code Operation} property. */
  public void setOperation(BStatusEnum v) { set(Operation,v,null); } 

  /** Slot for the {@code ProportionalBand} property. */
  public static final Property ProportionalBand = newProperty(268435714,new BStatusNumeric(0,BStatus.nullStatus),null);
  /** Get the {@code ProportionalBand} property. */
  public BStatusNumeric getProportionalBand() { return (BStatusNumeric)get(ProportionalBand); }
  /** Set the {@code ProportionalBand} property. */
  public void setProportionalBand(BStatusNumeric v) { set(ProportionalBand,v,null); }
  
  /** Slot for the {@code IntegralTime} property. */
  public static final Property IntegralTime = newProperty(268435714,
      new BStatusNumeric(0, BStatus.nullStatus), BFacets.make("units", BUnit.getUnit("second")));
  /** Get the {@code IntegralTime} property. */
  public BStatusNumeric getIntegralTime() { return (BStatusNumeric)get(IntegralTime); }
  /** Set the {@code IntegralTime} property. */
  public void setIntegralTime(BStatusNumeric v) { set(IntegralTime,v,null); }

  /** Slot for the {@code DerivativeTime} property. */
  public static final Property DerivativeTime = newProperty(268435714,
      new BStatusNumeric(0, BStatus.nullStatus), BFacets.make("units", BUnit.getUnit("second")));
  /** Get the {@code DerivativeTime} property. */
  public BStatusNumeric getDerivativeTime() { return (BStatusNumeric)get(DerivativeTime); }
  /** Set the {@code DerivativeTime} property. */
  public void setDerivativeTime(BStatusNumeric v) { set(DerivativeTime,v,null); }
  
  /** Slot for the {@code Deadband} property. */
  public static final Property Deadband = newProperty(268435714,new BStatusNumeric(0,BStatus.nullStatus),null);
  /** Get the {@code Deadband} property. */
  public BStatusNumeric getDeadband() { return (BStatusNumeric)get(Deadband); }
  /** Set the {@code Deadband} property. */
  public void setDeadband(BStatusNumeric v) { set(Deadband,v,null); }
  
  /** Slot for the {@code DeadbandDelay} property. */
  public static final Property DeadbandDelay = newProperty(268435714,
      new BStatusNumeric(0, BStatus.nullStatus), BFacets.make("units", BUnit.getUnit("second")));
  /** Get the {@code DeadbandDelay} property. */
  public BStatusNumeric getDeadbandDelay() { return (BStatusNumeric)get(DeadbandDelay); }
  /** Set the {@code DeadbandDelay} property. */
  public void setDeadbandDelay(BStatusNumeric v) { set(DeadbandDelay,v,null); }

  /** Slot for the {@code OperationPar} property. */
  public static final Property OperationPar = newProperty(0,BIrmParameter.tryMake("range=E:{Off=1,Direct=2,Reverse=3,Direct_Reverse=4}|default=e:2"),BFacets.make("opt",     "0mds"));
  /** Get the {@code OperationPar} property. */
  public BIrmParameter getOperationPar() { return (BIrmParameter)get(OperationPar); }
  /** Set the {@code OperationPar} property. */
  public void setOperationPar(BIrmParameter v) { set(OperationPar,v,null); }

  /** Slot for the {@code ProportionalBandPar} property. */
  public static final Property ProportionalBandPar = newProperty(0,BIrmParameter.tryMake("min=f:0.0|default=f:1.5"),BFacets.make("opt","1ds"));
  /** Get the {@code ProportionalBandPar} property. */
  public BIrmParameter getProportionalBandPar() { return (BIrmParameter)get(ProportionalBandPar); }
  /** Set the {@code ProportionalBandPar} property. */
  public void setProportionalBandPar(BIrmParameter v) { set(ProportionalBandPar,v,null); }

  /** Slot for the {@code IntegralTimePar} property. */
  public static final Property IntegralTimePar = newProperty(0,BIrmParameter.tryMake("units=u:second;s;(s);;|precision=i:1|min=f:0.0|default=f:1500.0"),BFacets.make("opt","2ds"));
  /** Get the {@code IntegralTimePar} property. */
  public BIrmParameter getIntegralTimePar() { return (BIrmParameter)get(IntegralTimePar); }
  /** Set the {@code IntegralTimePar} property. */
  public void setIntegralTimePar(BIrmParameter v) { set(IntegralTimePar,v,null); }

  /** Slot for the {@code DerivativeTimePar} property. */
  public static final Property DerivativeTimePar = newProperty(0,BIrmParameter.tryMake("units=u:second;s;(s);;|precision=i:1|min=f:0.0|default=f:0.0"),BFacets.make("opt","3ds"));
  /** Get the {@code DerivativeTimePar} property. */
  public BIrmParameter getDerivativeTimePar() { return (BIrmParameter)get(DerivativeTimePar); }
  /** Set the {@code DerivativeTimePar} property. */
  public void setDerivativeTimePar(BIrmParameter v) { set(DerivativeTimePar,v,null); }

  /** Slot for the {@code DeadbandPar} property. */
  public static final Property DeadbandPar = newProperty(0,BIrmParameter.tryMake("default=f:0.0"),BFacets.make("opt","4ds"));
  /** Get the {@code DeadbandPar} property. */
  public BIrmParameter getDeadbandPar() { return (BIrmParameter)get(DeadbandPar); }
  /** Set the {@code DeadbandPar} property. */
  public void setDeadbandPar(BIrmParameter v) { set(DeadbandPar,v,null); }

  /** Slot for the {@code DeadbandDelayPar} property. */
  public static final Property DeadbandDelayPar = newProperty(0,BIrmParameter.tryMake("units=u:second;s;(s);;|precision=i:1|min=f:0.0|default=f:0.0"),BFacets.make("opt","5ds"));
  /** Get the {@code DeadbandDelayPar} property. */
  public BIrmParameter getDeadbandDelayPar() { return (BIrmParameter)get(DeadbandDelayPar); }
  /** Set the {@code DeadbandDelayPar} property. */
  public void setDeadbandDelayPar(BIrmParameter v) { set(DeadbandDelayPar,v,null); }

  /** Slot for the {@code Bias} property. */
  public static final Property Bias = newProperty(0,BIrmParameter.tryMake("units=u:percent;%;;;|default=f:0.0"),BFacets.make("opt","6ds"));
  /** Get the {@code Bias} property. */
  public BIrmParameter getBias() { return (BIrmParameter)get(Bias); }
  /** Set the {@code Bias} property. */
  public void setBias(BIrmParameter v) { set(Bias,v,null); }

  /** Slot for the {@code outSave} property. */
  public static final Property outSave = newProperty(0,new BOutSaveFields(),null);
  /** Get the {@code outSave} property. */
  public BOutSaveFields getOutSave() { return (BOutSaveFields)get(outSave); }
  /** Set the {@code outSave} property. */
  public void setOutSave(BOutSaveFields v) { set(outSave,v,null); }

  /** Slot for the {@code setParametersToDefault} action. */
  public static final Action setParametersToDefault = newAction(0,null);
  // Invokes the action slot, so the work is done by the framework's action dispatch rather than by
  // this method body.
  public void setParametersToDefault() { invoke(setParametersToDefault,null,null); }

  /** Slot for the {@code resetOverrides} action. */
  public static final Action resetOverrides = newAction(0,null);
  // Invokes the action slot, as the action above does. Any override reset happens in the action
  // handling.
  public void resetOverrides() { invoke(resetOverrides,null,null); }
  
  
  
  @Override
  public Type getType() { return TYPE; }
  // The TYPE field must stay in this class so that Sys.loadType can register BPidA with its own
  // slots.
  public static final Type TYPE = Sys.loadType(BPidA.class);

  /**
   * Executed when Component is started
   */
  @Override
  public void started() throws Exception
  {
    super.started();
    // This step runs after super.started(), so the component is already started when the outSave
    // children are created. It runs on every start, so createOutSaveFields is expected to handle
    // fields that already exist from an earlier start.
    checkAndCreateOutSaveFields();
  }

  @Override
  public void descendantsStarted() throws Exception
  {
    // The max removal runs after super.descendantsStarted(), so the parameter's facets are read
    // once the child components are started. Because this runs on every start, any "max" that gets
    // added back to the parameter is stripped again the next time the block starts.
    super.descendantsStarted();
    // Remove the max limit from the proportional band parameter
    BFacets facets = getProportionalBandPar().getValueFacets();
    // BFacets.makeRemove returns a new facets instance rather than changing the one passed in, so
    // its result must be reassigned and written back below. If the key "max" is absent, the facets
    // come back with the same entries.
    facets = BFacets.makeRemove(facets,"max");
    // The write-back goes through the setter on the parameter. Without it, the reduced facets
    // would stay local and the band would keep its upper limit. Only "min" (0.0) then bounds the
    // band, and the default of 1.5 is left unchanged.
    getProportionalBandPar().setValueFacets(facets);
  }

  /**
   * Creates the outSave counterparts of the Out and Aux fields.
   */
  private void checkAndCreateOutSaveFields()
  {
    // Create field names for every field
    String outSlotName = SlotPath.escape(Out.getDefaultDisplayName(null));
    // Slot names are built from the default display names of Out and Aux and then escaped with
    // SlotPath.escape. This makes the names valid slot names even when a display name contains
    // characters that are not allowed in a slot path. Renaming Out or Aux changes the names of the
    // saved fields.
    String auxSlotName = SlotPath.escape(Aux.getDefaultDisplayName(null));
    // Prepare array of field names to add to outSave field
    OutSaveFieldDefinition defArray[] = { new OutSaveFieldDefinition(outSlotName , false),
                                          new OutSaveFieldDefinition(auxSlotName , false)};
    // Always true here, so createOutSaveFields creates the saved fields that are still missing.
    boolean createSlot = true;
    // The outSave slot is read through the generic get and type-checked instead of using
    // getOutSave(). If the slot holds anything other than BOutSaveFields, no fields are created,
    // and no exception is thrown.
    BValue value =get(BPidA.outSave);
    if (value instanceof BOutSaveFields)
    {
      // The outSave value is a child of this component and is changed in place. Nothing is written
      // back to the slot.
      BOutSaveFields outSaveField = (BOutSaveFields) value;
      // The definitions are passed in order: Out first, then Aux. Each definition is created with
      // false as its second argument.
      outSaveField.createOutSaveFields(createSlot , defArray);
    }
  }

} // End class
