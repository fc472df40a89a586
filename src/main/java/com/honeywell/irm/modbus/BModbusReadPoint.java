package com.honeywell.irm.modbus;

import com.honeywell.irmnano.fbfactory.BIrmParameter;
import com.honeywell.irmnano.fbfactory.BNanoFunctionBlock;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This FB represents a Modbus read point: it reads from the Modbus device of its device address,
 * which the device it is related to keeps in line with its own.
 */
@NiagaraType
@NiagaraProperty(name = "DeviceAddress", type = "honIrmConfig:IrmParameter", flags = 1,
  defaultValue = "BIrmParameter.tryMake(\"default=i:0\")", facets = @javax.baja.nre.annotations.Facet(name = "\"opt\"", value = "\"1ds\""))
public class BModbusReadPoint extends BNanoFunctionBlock
{
  /**
   * The parameter string sets only a default of 0, with no min or max facet, unlike the device's
   * range of 1 to 247.
   */
  public static final Property DeviceAddress = newProperty(1, BIrmParameter.tryMake("default=i:0"), BFacets.make("opt", "1ds"));
  public BIrmParameter getDeviceAddress() { return (BIrmParameter)get(DeviceAddress); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusReadPoint.class);

  /**
   * The value is replaced inside the existing parameter, without a set() call on the DeviceAddress
   * slot, unlike the write point's int setter.
   */
  public void setDeviceAddress(int address) { getDeviceAddress().setValue(BInteger.make(address)); }
}
