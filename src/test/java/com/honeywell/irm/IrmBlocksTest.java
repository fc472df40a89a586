/*
 * Drives a station through text scripts and checks how function blocks behave once added under the
 * controller program: generated slots, parameter facets and defaults, Modbus address clashes,
 * packed parameter fields and onboard terminals. Each test feeds a script through run, which
 * expands every "@" to the program path, then reads components back by path and compares their
 * values or slot names. Several scripts end with stop and start, so the assertions also cover what
 * survives a restart.
 */
package com.honeywell.irm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.honeywell.devicemanager.bacnet.StationScript;
import com.honeywell.irmnano.fbfactory.BIrmParameter;
import com.honeywell.irmnano.manager.HardwareFunctionBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.units.BUnit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Function blocks added to the program of an IRM controller (ctl1). */
class IrmBlocksTest
{
  /**
   * Program path of controller ctl1; the "@" in scripts and every path given to the helpers below
   * are relative to it.
   */
  private static final String P = "/Drivers/Bacnet/ctl1/program/";

  /**
   * JUnit makes a new test instance for each test by default, so each test gets its own station.
   */
  private final StationScript station = new StationScript();

  /**
   * Runs StationScript.NETWORK before each test; the tests then add their blocks under P.
   */
  @BeforeEach
  void setUp() throws Exception { station.run(StationScript.NETWORK); }

  /**
   * Returns the shell output, which several tests search for "error" lines.
   */
  private String run(String script) throws Exception { return station.run(script.replace("@", P)); }

  private BIrmParameter parameter(String path) { return station.get(P + path); }

  /**
   * The value as toString(null) renders it, for example "Direct" for an enum or "0" for an
   * integer.
   */
  private String value(String path) { return parameter(path).getValue().toString(null); }

  /**
   * Comma-joined names of the component's dynamic properties in array order, for example
   * "Out,Out$20Equal$20Zero", where $20 is an escaped space.
   */
  private String dynamicSlots(String path)
  {
    List<String> names = new ArrayList<>();
    for (Property p : ((BComponent)station.get(P + path)).getDynamicPropertiesArray())
    {
      names.add(p.getName());
    }
    return String.join(",", names);
  }

  @Test
  void logicAndBitBlocksGetTheirOutSaveFieldsOnceAlsoOnARestart() throws Exception
  {
    // The outSave fields are made when the blocks are added; the stop and start check that a
    // restart does not add them a second time.
    String out = run("add @and1 honIrmControl:And\nadd @bitAnd1 honIrmControl:BitAnd\nstop\nstart\n");

    assertFalse(out.contains("error"), out);
    // A duplicate made on restart would show up here as a second Out.
    assertEquals("Out", dynamicSlots("and1/outSave"));
    assertEquals("Out,Out$20Equal$20Zero", dynamicSlots("bitAnd1/outSave"));
  }

  @Test
  void controlLoopBlocksKeepTheirParameterFacetsAndTheActionsPutThemBack() throws Exception
  {
    // Before the restart the script changes a parameter value and a status, runs the two actions
    // on pid1, and hand-edits the facets of parameters on two other blocks.
    run("""
      add @pid1 honIrmControl:Pid
      add @pidA1 honIrmControl:PidA
      add @aia1 honIrmControl:Aia
      set @pid1/OperationPar/value Reverse
      set @pid1/Setpoint/status 32
      invoke @pid1 setParametersToDefault
      invoke @pid1 resetOverrides
      set @pidA1/ProportionalBandPar/facets min=f:0.0|max=f:9.0|default=f:1.5
      set @aia1/DeadbandPar/facets min=f:5.0|default=f:5.0
      stop
      start
      """);

    // setParametersToDefault brought OperationPar back from Reverse to Direct.
    assertEquals("Direct", value("pid1/OperationPar"));
    // resetOverrides cleared the status 32 that was set on Setpoint, so it prints null.
    assertEquals("null", station.get(P + "pid1/Setpoint/status").toString());
    assertEquals("Infinity", parameter("pid1/ProportionalBandPar").getValueFacets().get("max").toString());
    assertEquals(BUnit.getUnit("second"), parameter("pid1/IntegralTimePar").getValueFacets().get("units"));
    // The max of 9.0 written into the facets is gone after the restart, while min and default
    // stay.
    assertEquals("min=0.0|default=1.5", parameter("pidA1/ProportionalBandPar").getValueFacets().toString());
    // The edited min and default of 5.0 are both back at 0.0.
    assertEquals("min=0.0|default=0.0", parameter("aia1/DeadbandPar").getValueFacets().toString());
  }

  @Test
  void modbusAddressesInUseAreRolledBackAndAFreeDeviceAddressReachesTheRelatedPoints() throws Exception
  {
    String out = run("""
      add @dev1 honIrmControl:ModbusDevice
      set @dev1/DeviceAddress/value 10
      add @dev2 honIrmControl:ModbusDevice
      set @dev2/DeviceAddress/value 10
      add @wp1 honIrmControl:ModbusWritePoint
      set @wp1/DeviceAddress/value 10
      set @wp1/WritePointAddress/value 100
      add @wp2 honIrmControl:ModbusWritePoint
      set @wp2/DeviceAddress/value 10
      set @wp2/WritePointAddress/value 100
      set @dev1/DeviceAddress/value 12
      invoke @dev1 DeleteModbusDevice
      """);

    assertFalse(out.contains("error"), out);
    // dev2 asked for address 10, already held by dev1, and was rolled back to 0.
    assertEquals("0", value("dev2/DeviceAddress"), "dev1 has 10");
    // wp2 asked for point 100 on device 10, which wp1 already writes, so its point address went
    // back to 0.
    assertEquals("0", value("wp2/WritePointAddress"), "wp1 writes 100 of the same device");
    // Moving dev1 from 10 to 12 carried both write points that referenced 10 along with it.
    assertEquals("12,12", value("wp1/DeviceAddress") + "," + value("wp2/DeviceAddress"));
    // The DeleteModbusDevice action removed dev1 from the program.
    assertNull(((BComponent)station.get(P)).get("dev1"));
  }

  @Test
  void aWritePointKeepsAMaxOfItsOwnWhileTheOldDefaultMaxIsWidened() throws Exception
  {
    // Each write point is given a different max before the restart.
    run("""
      add @wp1 honIrmControl:ModbusWritePoint
      add @wp2 honIrmControl:ModbusWritePoint
      set @wp1/WritePointAddress/facets min=i:0|max=i:300|default=i:0
      set @wp2/WritePointAddress/facets min=i:0|max=i:9999|default=i:0
      stop
      start
      """);

    // A max of 300 is kept as the point's own.
    assertEquals(300, parameter("wp1/WritePointAddress").getValueFacets().geti("max", 0));
    // A max of 9999 is raised to 65535, the largest unsigned 16-bit value.
    assertEquals(65535, parameter("wp2/WritePointAddress").getValueFacets().geti("max", 0));
  }

  @Test
  void refInAndRefOutPackTheirFieldsRefuseATakenObjectInstanceAndCutALongDescription() throws Exception
  {
    // formatted fills %s with 70 copies of "x", more than the 64 characters the description is cut
    // to below.
    String out = run("""
      add @in1 honIrmControl:RefIn
      add @out1 honIrmControl:RefOut
      set @in1/Poll$20Rate/Mode Polling
      set @in1/Poll$20Rate/Poll$20Rate 30
      set @out1/SendTimeInterval/value -2147483643
      set @in1/BacnetObjectInstance/value 5
      set @out1/BacnetObjectInstance/value 5
      add @in2 honIrmControl:RefIn
      set @in2/BacnetObjectInstance/value 5
      set @in2/Description %s
      stop
      start
      """.formatted("x".repeat(70)));

    // Mode Polling sets bit 31 and Poll Rate 30 lands in the low bits: 1 << 31 | 30 is
    // -2147483618, the packed PollRate value.
    assertEquals(1 << 31 | 30, ((BInteger)parameter("in1/PollRate").getValue()).getInt(), "Polling, minutes, 30");
    // -2147483643 is 1 << 31 | 5; split into the Send Time Interval fields, it reads back as 5
    // with unit sec.
    assertEquals("5 sec", station.get(P + "out1/Send$20Time$20Interval/Time$20Interval") + " "
      + station.get(P + "out1/Send$20Time$20Interval/Time$20Interval$20Unit"));
    // Exactly one error line, for in2 asking for instance 5, which in1 holds; setting out1 to 5
    // raised none.
    assertEquals(List.of("error: BacnetObjectInstance 5 of in2 is already used by in1"), out.lines().filter(l -> l.startsWith("error")).toList());
    // in2's instance was put back to 1 after the refusal.
    assertEquals("1", value("in2/BacnetObjectInstance"));
    // The 70-character description was cut to 64 characters.
    assertEquals(64, ((BComponent)station.get(P + "in2")).get("Description").toString().length());

    ((BComponent)station.get(P)).add("in3", ((BComponent)station.get(P + "in1")).newCopy());
    // in3 is a copy of in1; setting its Poll Rate field must still repack into in3's own PollRate,
    // which needs the copied fields component to rebuild its field definitions from its layout
    // slot.
    out = run("set @in3/Poll$20Rate/Poll$20Rate 40\n");

    assertFalse(out.contains("error"), out);
    // Bit 31 is still set for Polling, now with 40 in the low bits.
    assertEquals(1 << 31 | 40, ((BInteger)parameter("in3/PollRate").getValue()).getInt(), "a copy packs its fields too");
  }

  @Test
  void eachControllerModelHasItsOnboardTerminals() throws Exception
  {
    // Terminal lists by variant: bg has five UIO and three relay outputs, cg has three UIO and
    // five relays; two models add a CO2 sensor.
    String bg = "UIO1,UIO2,UIO3,UIO4,UIO5,RO1,RO2,RO3,TempSensor1,HumSensor1";
    String cg = "UIO1,UIO2,UIO3,RO1,RO2,RO3,RO4,RO5,TempSensor1,HumSensor1";
    Map<String, String> models = Map.of("TC300BG", bg, "TC300CG", cg, "TC300DG", cg, "TC320BG", bg, "TC320CG", cg,
      "TC320DG", cg, "TC321BG", bg + ",CO2Sensor1", "TC322BG", bg, "TC323BG", bg + ",CO2Sensor1");
    // For each model, adds its onboard I/O block named after the model, then checks its terminal
    // slots, their columns and the relay's fbType.
    for (Map.Entry<String, String> model : models.entrySet())
    {
      run("add @" + model.getKey() + " honIrmControl:OnboardIo" + model.getKey() + "\n");
      BComponent io = station.get(P + model.getKey());
      assertEquals(model.getValue(), dynamicSlots(model.getKey()));
      // UIO1, RO1 and HumSensor1 sit in columns 0, 1 and 2 of the column slot facet; the model
      // name is the failure message.
      assertEquals("0,1,2", io.getSlotFacets(io.getSlot("UIO1")).get("column") + "," + io.getSlotFacets(io.getSlot("RO1")).get("column")
        + "," + io.getSlotFacets(io.getSlot("HumSensor1")).get("column"), model.getKey());
      // fbType packs 200 into the upper 16 bits and the relay terminal's function block id into
      // the lower bits; 200 << 16 is 13107200.
      assertEquals(BInteger.make(200 << 16 | HardwareFunctionBlock.ID_TERMINAL_RO.getFunctionBlockId()), ((BComponent)io.get("RO1")).get("fbType"));
    }
  }
}
