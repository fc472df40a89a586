/*
 * Runs bus script commands on a fresh StationScript for each test, since JUnit makes a new
 * instance per test method, and checks a parameter's value and write flag after each poll of PVIDs
 * set by the script. Both tests use the same order: a write of 2, a differing report (5, then 3),
 * a report of the written 2, then a report of 3. The differing report changes neither value nor
 * flag, the matching one clears the flag, and only once nothing is pending is a report taken as
 * the value.
 */
package com.honeywell.sylkdevice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.devicemanager.bacnet.StationScript;
import com.honeywell.sylkdevice.configuration.BSensorOffsetParam;
import com.honeywell.sylkdevice.configuration.BSystemCommand;

import javax.baja.sys.BNumber;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Values written to the wall modules and read back from them through the bus. */
class SylkOnlineValuesTest
{
  private final StationScript station = new StationScript();

  /** Host PVIDs (the slots' facet of the blank key): 41 the offset of off, 61 the command of cmd. */
  @BeforeEach
  void setUp() throws Exception
  {
    station.run(SylkBusScript.BUS + """
      add /Sylk/p/off honeywellSylkDevice:SensorOffsetParam
      set /Sylk/p/off/sylkDevice tr71
      facets /Sylk/p/off/defaultValue =41
      facets /Sylk/p/cmd/in =61
      facets /Sylk/p/cmd/OUT =61
      set /Sylk/p/cmd/setAsNetworkSetpoint true
      set /Sylk/p/off/defaultValue 2
      set /Sylk/tr71/isConfigurationDownloaded true
      """);
  }

  @Test
  void aSensorOffsetWrittenIsPendingUntilTheWallModuleReportsIt() throws Exception
  {
    BSensorOffsetParam off = station.get("/Sylk/p/off");

    // The write sends the default of 2, so the reported 5 counts as not yet applied.
    station.run("invoke /Sylk write p/off\nset /Sylk/pvid41 5\ninvoke /Sylk poll p/off\n");

    assertEquals(2f, off.getDefaultValue());
    assertTrue(off.getWriteFlag());

    station.run("set /Sylk/pvid41 2\ninvoke /Sylk poll p/off\n");

    assertFalse(off.getWriteFlag());

    station.run("set /Sylk/pvid41 3\ninvoke /Sylk poll p/off\n");

    assertEquals(3f, off.getDefaultValue());
  }

  @Test
  void theSystemCommandAsANetworkSetpointWritesItsInputAndWaitsForIt() throws Exception
  {
    BSystemCommand cmd = station.get("/Sylk/p/cmd");

    // With setAsNetworkSetpoint true, setting the input alone puts 2 on PVID 61, and no write
    // action is invoked.
    station.run("set /Sylk/p/cmd/in/value 2\n");

    assertEquals(2f, station.<BNumber>get("/Sylk/pvid61").getFloat());

    station.run("set /Sylk/pvid61 3\ninvoke /Sylk poll p/cmd\n");

    // OUT keeps its starting 0.0 because the report of 3 came while 2 was pending.
    assertEquals(0.0, cmd.getOUT().getValue());
    assertTrue(cmd.getWriteFlag());

    station.run("set /Sylk/pvid61 2\ninvoke /Sylk poll p/cmd\n");

    assertFalse(cmd.getWriteFlag());

    station.run("set /Sylk/pvid61 3\ninvoke /Sylk poll p/cmd\n");

    assertEquals(3.0, cmd.getOUT().getValue());
  }
}
