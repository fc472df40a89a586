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
 * PID  - PID Controller.
 * <dl>
 * <dt>PURPOSE</dt>
 * <dd>This FB implements a PID controller. It has auto and manual mode. In
 * auto mode, a PID algorithm is calculated. In manual mode, the output Out can
 * be set manually. If no value for ControlledValue or Setpoint are connected,
 * the FB behaves as in manual mode.</dd>
 * <dt>EXTERNAL PARAMETER</dt>
 * <dd>operation, proportionalBand, integralTime, derivativeTime, deadBand,
 * deadBandDelay, bias</dd>
 * </dl>
 */
@NiagaraType

@NiagaraActions({
  // The annotations declare two actions with no arguments. The work they do is not defined in this
  // class. The generated invoke methods above pass null for both the argument and the context.
  @NiagaraAction(
    name = "setParametersToDefault"
  ),
  @NiagaraAction(
    name = "resetOverrides"
  )
})

@NiagaraProperties({

  // The parameter defaults further down set the allowed ranges. ProportionalBand ranges from -inf
  // to +inf with a default of 0.1, and its sign selects direct or reverse action when Operation is
  // DependingOnSign. IntegralTime and DerivativeTime have no upper bound, and DeadbandDelay is
  // capped at 65565 seconds. Bias is limited to 0 to 100 percent, while Out is documented as -100
  // to 100 percent.
  @NiagaraProperty(
     name = "icon",
     type = "baja:Icon",
     defaultValue = "BIcon.make(BFbFactory.ICONS + \"pid.png\")",
     flags = 7
  ),
  @NiagaraProperty(
    name = "fbType",
    type = "baja:Integer",
    defaultValue = "BInteger.make(BFbFactory.FAMILY_ID << 16 | 77)",
    flags = 5
  ),
  @NiagaraProperty(
    name = "fperm",
    type = "baja:Integer",
    defaultValue = "BInteger.make(1)",
    flags = 5
  ),

  // Outputs
  //

  /**
   * Control signal to the actuator. Range -100..100%.
   */
  @NiagaraProperty(
    name = "Out",
    type = "baja:StatusNumeric",
    defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",
    flags = 268435723
  ),

  // Inputs
  //

  /**
   * If true, the output gets reset and the integrator stopped. If used, manual
   * mode can be used for calibration purpose.
   */
  @NiagaraProperty(
    name = "Stop",
    type = "baja:StatusBoolean",
    defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)",
    flags = 268435722
  ),
  /**
   * Controlled value (input).
   */
  @NiagaraProperty(
    name = "ControlledValue",
    type = "baja:StatusNumeric",
    defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",
    flags = 268435722
  ),
  /**
   * Setpoint (input).
   */
  @NiagaraProperty(
    name = "Setpoint",
    type = "baja:StatusNumeric",
    defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",
    flags = 268435722
  ),

  // Configuration parameter
  //

  /**
   * Depending on operation direct or reverse. The operation direct or reverse
   * result by the sign of the Proportional Band parameter. Other settings
   * produce a mixture of direct and reverse.
   */
  @NiagaraProperty(
    name = "Operation",
    type = "baja:StatusEnum",
    defaultValue = "new BStatusEnum(BDynamicEnum.make(0, BEnumRange.make(new int[]{0,1,2}, new String[]{\"Direct\",\"Reverse\",\"DependingOnSign\"})), BStatus.nullStatus)",
    flags = 268435722
  ),
  /**
   * Complies to the proportional band of the PID controller. The sign indicates
   * if direct or reverse operation (see parameter Operation).
   */
  @NiagaraProperty(
    name = "ProportionalBand",
    type = "baja:StatusNumeric",
    defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",
    flags = 268435714
  ),
  /**
   * Complies to the integral time of the PID controller.
   */
  @NiagaraProperty(
    name = "IntegralTime",
    type = "baja:StatusNumeric",
    defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",
    facets = {
      @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"second\")")
    },
    flags = 268435714
  ),
  /**
   * Complies to the derivative time of the PID controller.
   */
  @NiagaraProperty(
    name = "DerivativeTime",
    type = "baja:StatusNumeric",
    defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",
    facets = {
      @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"second\")")
    },
    flags = 268435714
  ),
  /**
   * If the absolute value of the control difference is smaller than the dead
   * band, the control value stays unchanged.
   */
  @NiagaraProperty(
    name = "Deadband",
    type = "baja:StatusNumeric",
    defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",
    flags = 268435714
  ),

  /**
   * Compensates non-linear control operation. If set to -,+,or 0 %, the manual
   * mode compensates -, + control non linearity, respectively.
   */
  @NiagaraProperty(
    name = "DeadbandDelay",
    type = "baja:StatusNumeric",
    defaultValue = "new BStatusNumeric(0.0, BStatus.nullStatus)",
    facets = {
      @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"second\")")
    },
    flags = 268435714
  ),

  // Structure configuration parameter (nvi init)
  //
  @NiagaraProperty(
    name = "OperationPar",
    type = "honIrmConfig:IrmParameter",
    defaultValue = "BIrmParameter.tryMake(\"range=E:{Direct=0,Reverse=1,DependingOnSign=2}|default=e:0\")",
    facets = {
      @Facet(name = "\"opt\"", value = "\"0mds\"")
    }
  ),
  @NiagaraProperty(
    name = "ProportionalBandPar",
    type = "honIrmConfig:IrmParameter",
    defaultValue = "BIrmParameter.tryMake(\"min=f:-inf|max=f:+inf|default=f:0.1\")",
    facets = {
      @Facet(name = "\"opt\"", value = "\"1ds\"")
    }
  ),
  @NiagaraProperty(
    name = "IntegralTimePar",
    type = "honIrmConfig:IrmParameter",
    defaultValue = "BIrmParameter.tryMake(\"units=u:second;s;(s);;|precision=i:1|min=f:0.0|max=f:+inf|default=f:0.0\")",
    facets = {
      @Facet(name = "\"opt\"", value = "\"2ds\"")
    }
  ),
  @NiagaraProperty(
    name = "DerivativeTimePar",
    type = "honIrmConfig:IrmParameter",
    defaultValue = "BIrmParameter.tryMake(\"units=u:second;s;(s);;|precision=i:1|min=f:0.0|max=f:+inf|default=f:0.0\")",
    facets = {
      @Facet(name = "\"opt\"", value = "\"3ds\"")
    }
  ),
  @NiagaraProperty(
    name = "DeadbandPar",
    type = "honIrmConfig:IrmParameter",
    defaultValue = "BIrmParameter.tryMake(\"units=u:percent;%;;;|default=f:0.0\")",
    facets = {
      @Facet(name = "\"opt\"", value = "\"4ds\"")
    }
  ),
  @NiagaraProperty(
    name = "DeadbandDelayPar",
    type = "honIrmConfig:IrmParameter",
    defaultValue = "BIrmParameter.tryMake(\"units=u:second;s;(s);;|precision=i:1|min=f:0.0|max=f:65565.0|default=f:0.0\")",
    facets = {
      @Facet(name = "\"opt\"", value = "\"5ds\"")
    }
  ),
  @NiagaraProperty(
    name = "Bias",
    type = "honIrmConfig:IrmParameter",
    defaultValue = "BIrmParameter.tryMake(\"units=u:percent;%;;;|min=f:0.0|max=f:100.0|default=f:0.0\")",
    facets = {
      @Facet(name = "\"opt\"", value = "\"6ds\"")
    }
  ),

  @NiagaraProperty(
    name = "outSave",
    type = "baja:OutSaveFields",
    defaultValue = "new BOutSaveFields()"
  )
})


public class BPid
  extends BNanoFunctionBlock
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "icon"

  /**
   * Slot for the {@code icon} property.
   * @see #getIcon
   * @see #setIcon
   */
  public static final Property icon = newProperty(7, BIcon.make("module://honIrmControl/res/pid.png"), null);

  /**
   * Get the {@code icon} property.
   * @see #icon
   */
  public BIcon getIcon() { return (BIcon)get(icon); }

  /**
   * Set the {@code icon} property.
   * @see #icon
   */
  public void setIcon(BIcon v) { set(icon, v, null); }

  //endregion Property "icon"

  //region Property "fbType"

  /**
   * Slot for the {@code fbType} property.
   * @see #getFbType
   * @see #setFbType
   */
  public static final Property fbType = newProperty(5, BInteger.make(0x00c8004d).getInt(), null);

  /**
   * Get the {@code fbType} property.
   * @see #fbType
   */
  public int getFbType() { return getInt(fbType); }

  /**
   * Set the {@code fbType} property.
   * @see #fbType
   */
  public void setFbType(int v) { setInt(fbType, v, null); }

  //endregion Property "fbType"

  //region Property "fperm"

  /**
   * Slot for the {@code fperm} property.
   * @see #getFperm
   * @see #setFperm
   */
  public static final Property fperm = newProperty(5, BInteger.make(1).getInt(), null);

  /**
   * Get the {@code fperm} property.
   * @see #fperm
   */
  public int getFperm() { return getInt(fperm); }

  /**
   * Set the {@code fperm} property.
   * @see #fperm
   */
  public void setFperm(int v) { setInt(fperm, v, null); }

  //endregion Property "fperm"

  //region Property "Out"

  /**
   * Slot for the {@code Out} property.
   * Control signal to the actuator. Range -100..100%.
   * @see #getOut
   * @see #setOut
   */
  public static final Property Out = newProperty(268435723, new BStatusNumeric(0.0, BStatus.nullStatus), null);

  /**
   * Get the {@code Out} property.
   * Control signal to the actuator. Range -100..100%.
   * @see #Out
   */
  public BStatusNumeric getOut() { return (BStatusNumeric)get(Out); }

  /**
   * Set the {@code Out} property.
   * Control signal to the actuator. Range -100..100%.
   * @see #Out
   */
  public void setOut(BStatusNumeric v) { set(Out, v, null); }

  //endregion Property "Out"

  //region Property "Stop"

  /**
   * Slot for the {@code Stop} property.
   * If true, the output gets reset and the integrator stopped.  If used,
   * manual mode can be used for calibration purpose.
   * @see #getStop
   * @see #setStop
   */
  public static final Property Stop = newProperty(268435722, new BStatusBoolean(false, BStatus.nullStatus), null);

  /**
   * Get the {@code Stop} property.
   * If true, the output gets reset and the integrator stopped.  If used,
   * manual mode can be used for calibration purpose.
   * @see #Stop
   */
  public BStatusBoolean getStop() { return (BStatusBoolean)get(Stop); }

  /**
   * Set the {@code Stop} property.
   * If true, the output gets reset and the integrator stopped.  If used,
   * manual mode can be used for calibration purpose.
   * @see #Stop
   */
  public void setStop(BStatusBoolean v) { set(Stop, v, null); }

  //endregion Property "Stop"

  //region Property "ControlledValue"

  /**
   * Slot for the {@code ControlledValue} property.
   * Controlled value (input).
   * @see #getControlledValue
   * @see #setControlledValue
   */
  public static final Property ControlledValue = newProperty(268435722, new BStatusNumeric(0.0, BStatus.nullStatus), null);

  /**
   * Get the {@code ControlledValue} property.
   * Controlled value (input).
   * @see #ControlledValue
   */
  public BStatusNumeric getControlledValue() { return (BStatusNumeric)get(ControlledValue); }

  /**
   * Set the {@code ControlledValue} property.
   * Controlled value (input).
   * @see #ControlledValue
   */
  public void setControlledValue(BStatusNumeric v) { set(ControlledValue, v, null); }

  //endregion Property "ControlledValue"

  //region Property "Setpoint"

  /**
   * Slot for the {@code Setpoint} property.
   * Setpoint (input).
   * @see #getSetpoint
   * @see #setSetpoint
   */
  public static final Property Setpoint = newProperty(268435722, new BStatusNumeric(0.0, BStatus.nullStatus), null);

  /**
   * Get the {@code Setpoint} property.
   * Setpoint (input).
   * @see #Setpoint
   */
  public BStatusNumeric getSetpoint() { return (BStatusNumeric)get(Setpoint); }

  /**
   * Set the {@code Setpoint} property.
   * Setpoint (input).
   * @see #Setpoint
   */
  public void setSetpoint(BStatusNumeric v) { set(Setpoint, v, null); }

  //endregion Property "Setpoint"

  //region Property "Operation"

  /**
   * Slot for the {@code Operation} property.
   * Depending on operation direct or reverse. The operation direct or reverse
   * result by the sign of the Proportional Band parameter. Other settings produce a mixture of direct and reverse.
   * @see #getOperation
   * @see #setOperation
   */
  public static final Property Operation = newProperty(268435722, new BStatusEnum(BDynamicEnum.make(0, BEnumRange.make(new int[]{0,1,2}, new String[]{"Direct","Reverse","DependingOnSign"})), BStatus.nullStatus), null);

  /**
   * Get the {@code Operation} property.
   * Depending on operation direct or reverse. The operation direct or reverse
   * result by the sign of the Proportional Band parameter. Other settings produce a mixture of direct and reverse.
   * @see #Operation
   */
  public BStatusEnum getOperation() { return (BStatusEnum)get(Operation); }

  /**
   * Set the {@code Operation} property.
   * Depending on operation direct or reverse. The operation direct or reverse
   * result by the sign of the Proportional Band parameter. Other settings produce a mixture of direct and reverse.
   * @see #Operation
   */
  public void setOperation(BStatusEnum v) { set(Operation, v, null); }

  //endregion Property "Operation"

  //region Property "ProportionalBand"

  /**
   * Slot for the {@code ProportionalBand} property.
   * Complies to the proportional band of the PID controller. The sign
   * indicates if direct or reverse operation (see parameter Operation).
   * @see #getProportionalBand
   * @see #setProportionalBand
   */
  public static final Property ProportionalBand = newProperty(268435714, new BStatusNumeric(0.0, BStatus.nullStatus), null);

  /**
   * Get the {@code ProportionalBand} property.
   * Complies to the proportional band of the PID controller. The sign
   * indicates if direct or reverse operation (see parameter Operation).
   * @see #ProportionalBand
   */
  public BStatusNumeric getProportionalBand() { return (BStatusNumeric)get(ProportionalBand); }

  /**
   * Set the {@code ProportionalBand} property.
   * Complies to the proportional band of the PID controller. The sign
   * indicates if direct or reverse operation (see parameter Operation).
   * @see #ProportionalBand
   */
  public void setProportionalBand(BStatusNumeric v) { set(ProportionalBand, v, null); }

  //endregion Property "ProportionalBand"

  //region Property "IntegralTime"

  /**
   * Slot for the {@code IntegralTime} property.
   * Complies to the integral time of the PID controller.
   * @see #getIntegralTime
   * @see #setIntegralTime
   */
  public static final Property IntegralTime = newProperty(268435714, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make("units", BUnit.getUnit("second")));

  /**
   * Get the {@code IntegralTime} property.
   * Complies to the integral time of the PID controller.
   * @see #IntegralTime
   */
  public BStatusNumeric getIntegralTime() { return (BStatusNumeric)get(IntegralTime); }

  /**
   * Set the {@code IntegralTime} property.
   * Complies to the integral time of the PID controller.
   * @see #IntegralTime
   */
  public void setIntegralTime(BStatusNumeric v) { set(IntegralTime, v, null); }

  //endregion Property "IntegralTime"

  //region Property "DerivativeTime"

  /**
   * Slot for the {@code DerivativeTime} property.
   * Complies to the derivative time of the PID controller.
   * @see #getDerivativeTime
   * @see #setDerivativeTime
   */
  public static final Property DerivativeTime = newProperty(268435714, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make("units", BUnit.getUnit("second")));

  /**
   * Get the {@code DerivativeTime} property.
   * Complies to the derivative time of the PID controller.
   * @see #DerivativeTime
   */
  public BStatusNumeric getDerivativeTime() { return (BStatusNumeric)get(DerivativeTime); }

  /**
   * Set the {@code DerivativeTime} property.
   * Complies to the derivative time of the PID controller.
   * @see #DerivativeTime
   */
  public void setDerivativeTime(BStatusNumeric v) { set(DerivativeTime, v, null); }

  //endregion Property "DerivativeTime"

  //region Property "Deadband"

  /**
   * Slot for the {@code Deadband} property.
   * If the absolute value of the control difference is smaller than the
   * dead band, the control value stays unchanged.
   * @see #getDeadband
   * @see #setDeadband
   */
  public static final Property Deadband = newProperty(268435714, new BStatusNumeric(0.0, BStatus.nullStatus), null);

  /**
   * Get the {@code Deadband} property.
   * If the absolute value of the control difference is smaller than the
   * dead band, the control value stays unchanged.
   * @see #Deadband
   */
  public BStatusNumeric getDeadband() { return (BStatusNumeric)get(Deadband); }

  /**
   * Set the {@code Deadband} property.
   * If the absolute value of the control difference is smaller than the
   * dead band, the control value stays unchanged.
   * @see #Deadband
   */
  public void setDeadband(BStatusNumeric v) { set(Deadband, v, null); }

  //endregion Property "Deadband"

  //region Property "DeadbandDelay"

  /**
   * Slot for the {@code DeadbandDelay} property.
   * Compensates non-linear control operation. If set to -,+,or 0 %, the
   * manual mode compensates -, + control non linearity, respectively.
   * @see #getDeadbandDelay
   * @see #setDeadbandDelay
   */
  public static final Property DeadbandDelay = newProperty(268435714, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make("units", BUnit.getUnit("second")));

  /**
   * Get the {@code DeadbandDelay} property.
   * Compensates non-linear control operation. If set to -,+,or 0 %, the
   * manual mode compensates -, + control non linearity, respectively.
   * @see #DeadbandDelay
   */
  public BStatusNumeric getDeadbandDelay() { return (BStatusNumeric)get(DeadbandDelay); }

  /**
   * Set the {@code DeadbandDelay} property.
   * Compensates non-linear control operation. If set to -,+,or 0 %, the
   * manual mode compensates -, + control non linearity, respectively.
   * @see #DeadbandDelay
   */
  public void setDeadbandDelay(BStatusNumeric v) { set(DeadbandDelay, v, null); }

  //endregion Property "DeadbandDelay"

  //region Property "OperationPar"

  /**
   * Slot for the {@code OperationPar} property.
   * @see #getOperationPar
   * @see #setOperationPar
   */
  public static final Property OperationPar = newProperty(0, BIrmParameter.tryMake("range=E:{Direct=0,Reverse=1,DependingOnSign=2}|default=e:0"), BFacets.make("opt","0mds"));

  /**
   * Get the {@code OperationPar} property.
   * @see #OperationPar
   */
  public BIrmParameter getOperationPar() { return (BIrmParameter)get(OperationPar); }

  /**
   * Set the {@code OperationPar} property.
   * @see #OperationPar
   */
  public void setOperationPar(BIrmParameter v) { set(OperationPar, v, null); }

  //endregion Property "OperationPar"

  //region Property "ProportionalBandPar"

  /**
   * Slot for the {@code ProportionalBandPar} property.
   * @see #getProportionalBandPar
   * @see #setProportionalBandPar
   */
  public static final Property ProportionalBandPar = newProperty(0, BIrmParameter.tryMake("min=f:-inf|max=f:+inf|default=f:0.1"), BFacets.make("opt","1ds"));

  /**
   * Get the {@code ProportionalBandPar} property.
   * @see #ProportionalBandPar
   */
  public BIrmParameter getProportionalBandPar() { return (BIrmParameter)get(ProportionalBandPar); }

  /**
   * Set the {@code ProportionalBandPar} property.
   * @see #ProportionalBandPar
   */
  public void setProportionalBandPar(BIrmParameter v) { set(ProportionalBandPar, v, null); }

  //endregion Property "ProportionalBandPar"

  //region Property "IntegralTimePar"

  /**
   * Slot for the {@code IntegralTimePar} property.
   * @see #getIntegralTimePar
   * @see #setIntegralTimePar
   */
  public static final Property IntegralTimePar = newProperty(0, BIrmParameter.tryMake("units=u:second;s;(s);;|precision=i:1|min=f:0.0|max=f:+inf|default=f:0.0"), BFacets.make("opt","2ds"));

  /**
   * Get the {@code IntegralTimePar} property.
   * @see #IntegralTimePar
   */
  public BIrmParameter getIntegralTimePar() { return (BIrmParameter)get(IntegralTimePar); }

  /**
   * Set the {@code IntegralTimePar} property.
   * @see #IntegralTimePar
   */
  public void setIntegralTimePar(BIrmParameter v) { set(IntegralTimePar, v, null); }

  //endregion Property "IntegralTimePar"

  //region Property "DerivativeTimePar"

  /**
   * Slot for the {@code DerivativeTimePar} property.
   * @see #getDerivativeTimePar
   * @see #setDerivativeTimePar
   */
  public static final Property DerivativeTimePar = newProperty(0, BIrmParameter.tryMake("units=u:second;s;(s);;|precision=i:1|min=f:0.0|max=f:+inf|default=f:0.0"), BFacets.make("opt","3ds"));

  /**
   * Get the {@code DerivativeTimePar} property.
   * @see #DerivativeTimePar
   */
  public BIrmParameter getDerivativeTimePar() { return (BIrmParameter)get(DerivativeTimePar); }

  /**
   * Set the {@code DerivativeTimePar} property.
   * @see #DerivativeTimePar
   */
  public void setDerivativeTimePar(BIrmParameter v) { set(DerivativeTimePar, v, null); }

  //endregion Property "DerivativeTimePar"

  //region Property "DeadbandPar"

  /**
   * Slot for the {@code DeadbandPar} property.
   * @see #getDeadbandPar
   * @see #setDeadbandPar
   */
  public static final Property DeadbandPar = newProperty(0, BIrmParameter.tryMake("units=u:percent;%;;;|default=f:0.0"), BFacets.make("opt","4ds"));

  /**
   * Get the {@code DeadbandPar} property.
   * @see #DeadbandPar
   */
  public BIrmParameter getDeadbandPar() { return (BIrmParameter)get(DeadbandPar); }

  /**
   * Set the {@code DeadbandPar} property.
   * @see #DeadbandPar
   */
  public void setDeadbandPar(BIrmParameter v) { set(DeadbandPar, v, null); }

  //endregion Property "DeadbandPar"

  //region Property "DeadbandDelayPar"

  /**
   * Slot for the {@code DeadbandDelayPar} property.
   * @see #getDeadbandDelayPar
   * @see #setDeadbandDelayPar
   */
  public static final Property DeadbandDelayPar = newProperty(0, BIrmParameter.tryMake("units=u:second;s;(s);;|precision=i:1|min=f:0.0|max=f:65565.0|default=f:0.0"), BFacets.make("opt","5ds"));

  /**
   * Get the {@code DeadbandDelayPar} property.
   * @see #DeadbandDelayPar
   */
  public BIrmParameter getDeadbandDelayPar() { return (BIrmParameter)get(DeadbandDelayPar); }

  /**
   * Set the {@code DeadbandDelayPar} property.
   * @see #DeadbandDelayPar
   */
  public void setDeadbandDelayPar(BIrmParameter v) { set(DeadbandDelayPar, v, null); }

  //endregion Property "DeadbandDelayPar"

  //region Property "Bias"

  /**
   * Slot for the {@code Bias} property.
   * @see #getBias
   * @see #setBias
   */
  public static final Property Bias = newProperty(0, BIrmParameter.tryMake("units=u:percent;%;;;|min=f:0.0|max=f:100.0|default=f:0.0"), BFacets.make("opt","6ds"));

  /**
   * Get the {@code Bias} property.
   * @see #Bias
   */
  public BIrmParameter getBias() { return (BIrmParameter)get(Bias); }

  /**
   * Set the {@code Bias} property.
   * @see #Bias
   */
  public void setBias(BIrmParameter v) { set(Bias, v, null); }

  //endregion Property "Bias"

  //region Property "outSave"

  /**
   * Slot for the {@code outSave} property.
   * Configure the changes to the output info slots that will be retained at runtime
   * @see #getOutSave
   * @see #setOutSave
   */
  public static final Property outSave = newProperty(0, new BOutSaveFields(), null);

  /**
   * Get the {@code outSave} property.
   * Configure the changes to the output info slots that will be retained at runtime
   * @see #outSave
   */
  public BOutSaveFields getOutSave() { return (BOutSaveFields)get(outSave); }

  /**
   * Set the {@code outSave} property.
   * Configure the changes to the output info slots that will be retained at runtime
   * @see #outSave
   */
  public void setOutSave(BOutSaveFields v) { set(outSave, v, null); }

  //endregion Property "outSave"

  //region Action "setParametersToDefault"

  /**
   * Slot for the {@code setParametersToDefault} action.
   * @see #setParametersToDefault()
   */
  public static final Action setParametersToDefault = newAction(0, null);

  /**
   * Invoke the {@code setParametersToDefault} action.
   * @see #setParametersToDefault
   */
  public void setParametersToDefault() { invoke(setParametersToDefault, null, null); }

  //endregion Action "setParametersToDefault"

  //region Action "resetOverrides"

  /**
   * Slot for the {@code resetOverrides} action.
   * @see #resetOverrides()
   */
  public static final Action resetOverrides = newAction(0, null);

  /**
   * Invoke the {@code resetOverrides} action.
   * @see #resetOverrides
   */
  public void resetOverrides() { invoke(resetOverrides, null, null); }

  //endregion Action "resetOverrides"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  // TYPE is loaded from the class at class-initialisation time. Every newProperty and newAction
  // slot above must therefore keep its annotation in step with the generated block, or the
  // declared type and the runtime slots will disagree.
  public static final Type TYPE = Sys.loadType(BPid.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public void started() throws Exception {
      // The base class must start first. checkAndCreateOutSaveFields changes child slots that
      // depend on the base component being started.
      super.started();
      // This must run after super.started() so the component is fully started before its outSave
      // child is changed. It runs on every start, not only on first creation, so blocks saved
      // before this field existed gain it when the station next starts.
      checkAndCreateOutSaveFields();
  }

  // This ensures outSave carries one retained-output definition, keyed by the escaped name of the
  // Out slot. Out is the only output this block has, so the array holds exactly one entry.
  private void checkAndCreateOutSaveFields() {
    // The slot name is taken from the Out property's default display name and then passed through
    // SlotPath.escape, so the entry stays a legal slot name even if that display name holds
    // characters a slot name cannot. If Out is ever renamed or relabelled, the retained-output
    // entry follows that name, and entries stored under the old name no longer match.
    String outSlotName = SlotPath.escape(Out.getDefaultDisplayName(null));
    // The Out field starts as not retained. An existing outSave setting is left to
    // createOutSaveFields, which receives this value only as the default for a newly made field.
    boolean defaultValue = false;
    OutSaveFieldDefinition[] outSaveFields = {
            new OutSaveFieldDefinition(outSlotName,defaultValue),
    };
    // True asks for missing save fields to be created rather than merely checked.
    boolean createSlot = true;
    BValue outSaveValue = get(outSave);
    // The instanceof test guards against the outSave slot holding something other than
    // BOutSaveFields, for example after an older or edited station was loaded. In that case
    // nothing is created and no exception is thrown, so the block still starts, but the Out field
    // is not retained.
    if(outSaveValue instanceof BOutSaveFields) {
        BOutSaveFields outSaveField = (BOutSaveFields) outSaveValue;
        // Passing createSlot as true asks BOutSaveFields to add a field for each definition it
        // lacks. Because this runs on every start, the definitions must be safe to apply again to
        // a component that already has them. Adding a second output means adding a second
        // OutSaveFieldDefinition to the array above, not a second call.
        outSaveField.createOutSaveFields(createSlot, outSaveFields);
    }
  }

}
