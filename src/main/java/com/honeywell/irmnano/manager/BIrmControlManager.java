package com.honeywell.irmnano.manager;

import com.honeywell.irmnano.balancer.BAirFlowUnit;
import com.honeywell.irmnano.balancer.BApplicationDetailsConfig;
import com.honeywell.irmnano.exception.IrmProgramException;
import com.honeywell.irmnano.fbfactory.BIrmParameter;
import com.honeywell.irmnano.fbfactory.BNanoFunctionBlock;
import com.honeywell.irmnano.util.BIrmModbusBaudrate;
import com.honeywell.irmnano.util.BIrmModbusParity;
import com.honeywell.irmnano.util.BIrmModbusStopBits;
import com.honeywell.irmnano.util.LexiconUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BasicContext;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BNumber;
import javax.baja.sys.BRelation;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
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
@NiagaraProperty(name = "bacnetObjectMaxCount", type = "int", defaultValue = "0", flags = Flags.READONLY)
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

  /** The highest BACnet object instance that the program's blocks use. */
  public static final Property bacnetObjectMaxCount = newProperty(Flags.READONLY, 0, null);
  public int getBacnetObjectMaxCount() { return getInt(bacnetObjectMaxCount); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIrmControlManager.class);

  /** The context that the checks of the program's blocks are made in. */
  public static final Context setChildPropsContext = new BasicContext();

  /**
   * Looked up by type spec at run time, so the spec must match the module and type name of the
   * Modbus device.
   */
  private static final String MODBUS_DEVICE_TYPE = "honIrmControl:ModbusDevice";
  /**
   * These are slot names of BIrmParameter children that intOf reads. A component without them
   * fails with a NullPointerException.
   */
  private static final String DEVICE_ADDRESS = "DeviceAddress";
  private static final String BACNET_OBJECT_INSTANCE = "BacnetObjectInstance";

  /** The name of the controller this manager belongs to. */
  public String currentDeviceName() { return getParent() == null ? "" : SlotPath.unescape(getParent().getName()); }

  /** The application type, which names the controller's repository folder ("Appl <type>"). */
  public int getApplicationType() { return getApplicationDetailsConfig().getApplicationType().getOrdinal(); }

  /**
   * Forgets whether the program fits the controller's hardware before its blocks are checked again;
   * the station keeps no such result, so there is nothing to forget.
   */
  public void resetHwCompatibility() { }

  /** Whether another Modbus device of the program has the device's address. */
  public boolean validateModbusDeviceAddressExists(Context cx, List<String> messages, BComponent device)
  {
    // The context is not used. Only DeviceAddress is compared, and only against components of the
    // device's own type in the same program.
    return isTaken(messages, device, DEVICE_ADDRESS);
  }

  /** Whether another write point of the program writes the point's address of the same Modbus device. */
  public boolean validateModbusWritePointAddressExists(Context cx, List<String> messages, BComponent point)
  {
    // Both the device address and the write point address must match. The message names the write
    // point address, because that is the last parameter.
    return isTaken(messages, point, DEVICE_ADDRESS, "WritePointAddress");
  }

  /**
   * Refuses a BACnet object instance that another block of the same type uses; else keeps the
   * highest instance the program's blocks use.
   */
  public void validateBOIDAndUpdateMaxCountProperty(BNanoFunctionBlock block)
  {
    List<String> messages = new ArrayList<>();
    // Only the first clash is reported. The exception carries its message, and the stored maximum
    // is left unchanged.
    if (isTaken(messages, block, BACNET_OBJECT_INSTANCE))
    {
      throw new IrmProgramException(messages.get(0));
    }
    // Unlike the clash check, this scans function blocks of every type, and the block itself is
    // included. Because the scan starts at 0, a program with no instances stores 0. Instances 3, 7
    // and 5 store 7.
    int max = 0;
    for (BComponent b : blocksOf(BIrmProgram.getIrmProgram(block), BNanoFunctionBlock.TYPE))
    {
      BIrmParameter instance = ((BNanoFunctionBlock)b).getBacnetObjectInstance();
      // Blocks without a BACnet instance parameter are skipped.
      max = instance == null ? max : Math.max(max, ((BNumber)instance.getValue()).getInt());
    }
    // The READONLY flag limits user edits only, so the manager can still write the value here.
    setInt(bacnetObjectMaxCount, max, null);
  }

  /** Relates the Modbus device of the point's device address to the point. */
  public void createRelationLinkForModbusPoints(BComponent point)
  {
    for (BComponent device : blocksOf(BIrmProgram.getIrmProgram(point), Sys.getType(MODBUS_DEVICE_TYPE)))
    {
      // Only the first device whose address matches gets the relation. If none matches, nothing is
      // added.
      if (intOf(device, DEVICE_ADDRESS) == intOf(point, DEVICE_ADDRESS))
      {
        // The trailing "?" makes add pick a unique slot name, so relations to several points do
        // not clash.
        device.add("relation?", new BRelation(point.getHandleOrd()));
        return;
      }
    }
  }

  /** Removes the Modbus device from the program. */
  public void handleModbusDelete(BComponent device) { ((BComplex)device.getParent()).remove(device); }

  /** Whether another block of the block's type in its program has the same values of the parameters; says so if it has. */
  private static boolean isTaken(List<String> messages, BComponent block, String... parameters)
  {
    // This checks blocks of the block's type or its subtypes anywhere below its program. A block
    // outside any program finds none, so nothing counts as taken.
    for (BComponent other : blocksOf(BIrmProgram.getIrmProgram(block), block.getType()))
    {
      // The identity check skips the block itself. A clash needs every listed parameter to be
      // equal.
      if (other != block && Arrays.stream(parameters).allMatch(p -> intOf(other, p) == intOf(block, p)))
      {
        // The message gives the last parameter and its value, then the names of both blocks.
        String last = parameters[parameters.length - 1];
        messages.add(LexiconUtil.getLexicon().getText("IrmControlManager.parameterInUse", new Object[]{last, String.valueOf(intOf(block, last)), block.getName(), other.getName()}));
        return true;
      }
    }
    return false;
  }

  private static int intOf(BComponent block, String parameter) { return ((BNumber)((BIrmParameter)block.get(parameter)).getValue()).getInt(); }

  /** The components of the type below the root. */
  private static List<BComponent> blocksOf(BComponent root, Type type)
  {
    List<BComponent> blocks = new ArrayList<>();
    // The search goes depth-first through all child components, so nested blocks count. A null
    // root gives an empty list.
    for (BComponent c : root == null ? new BComponent[0] : root.getChildComponents())
    {
      if (c.getType().is(type))
      {
        blocks.add(c);
      }
      // The search also goes into matching components, so blocks inside a matched block are found
      // too.
      blocks.addAll(blocksOf(c, type));
    }
    return blocks;
  }
}
