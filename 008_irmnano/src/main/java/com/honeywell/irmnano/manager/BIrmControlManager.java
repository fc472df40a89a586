package com.honeywell.irmnano.manager;

import com.honeywell.irmnano.balancer.BAirFlowUnit;
import com.honeywell.irmnano.balancer.BApplicationDetailsConfig;
import com.honeywell.irmnano.util.BIrmModbusBaudrate;
import com.honeywell.irmnano.util.BIrmModbusParity;
import com.honeywell.irmnano.util.BIrmModbusStopBits;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The controller-wide settings of an IRM controller, which make its environment: measurement
 * system and air-flow unit, Modbus port, daylight saving and application details.
 */
@NiagaraType
@NiagaraProperty(name = "measurementType", type = "BMeasurementTypeEnum", defaultValue = "BMeasurementTypeEnum.DEFAULT")
@NiagaraProperty(name = "airFlowUnit", type = "BAirFlowUnit", defaultValue = "BAirFlowUnit.DEFAULT")
@NiagaraProperty(name = "modbusBaudrate", type = "BIrmModbusBaudrate", defaultValue = "BIrmModbusBaudrate.DEFAULT")
@NiagaraProperty(name = "modbusParity", type = "BIrmModbusParity", defaultValue = "BIrmModbusParity.DEFAULT")
@NiagaraProperty(name = "modbusStopBits", type = "BIrmModbusStopBits", defaultValue = "BIrmModbusStopBits.DEFAULT")
@NiagaraProperty(name = "dayLightSavings", type = "BDayLightSavings", defaultValue = "new BDayLightSavings()")
@NiagaraProperty(name = "applicationDetailsConfig", type = "BApplicationDetailsConfig", defaultValue = "new BApplicationDetailsConfig()")
@NiagaraProperty(name = "applicationDetails", type = "BApplicationDetails", defaultValue = "new BApplicationDetails()")
public class BIrmControlManager extends BComponent
{
  public static final Property measurementType = newProperty(0, BMeasurementTypeEnum.DEFAULT, null);
  public BMeasurementTypeEnum getMeasurementType() { return (BMeasurementTypeEnum)get(measurementType); }

  public static final Property airFlowUnit = newProperty(0, BAirFlowUnit.DEFAULT, null);
  public BAirFlowUnit getAirFlowUnit() { return (BAirFlowUnit)get(airFlowUnit); }

  public static final Property modbusBaudrate = newProperty(0, BIrmModbusBaudrate.DEFAULT, null);
  public BIrmModbusBaudrate getModbusBaudrate() { return (BIrmModbusBaudrate)get(modbusBaudrate); }

  public static final Property modbusParity = newProperty(0, BIrmModbusParity.DEFAULT, null);
  public BIrmModbusParity getModbusParity() { return (BIrmModbusParity)get(modbusParity); }

  public static final Property modbusStopBits = newProperty(0, BIrmModbusStopBits.DEFAULT, null);
  public BIrmModbusStopBits getModbusStopBits() { return (BIrmModbusStopBits)get(modbusStopBits); }

  public static final Property dayLightSavings = newProperty(0, new BDayLightSavings(), null);
  public BDayLightSavings getDayLightSavings() { return (BDayLightSavings)get(dayLightSavings); }

  public static final Property applicationDetailsConfig = newProperty(0, new BApplicationDetailsConfig(), null);
  public BApplicationDetailsConfig getApplicationDetailsConfig() { return (BApplicationDetailsConfig)get(applicationDetailsConfig); }

  public static final Property applicationDetails = newProperty(0, new BApplicationDetails(), null);
  public BApplicationDetails getApplicationDetails() { return (BApplicationDetails)get(applicationDetails); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIrmControlManager.class);

  /** The name of the controller this manager belongs to. */
  public String currentDeviceName() { return getParent() == null ? "" : SlotPath.unescape(getParent().getName()); }

  /** The application type, which names the controller's repository folder ("Appl <type>"). */
  public int getApplicationType() { return getApplicationDetailsConfig().getApplicationType().getOrdinal(); }
}
