package com.honeywell.sylkdevice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.devicemanager.bacnet.StationScript;
import com.honeywell.sylkdevice.configuration.BSylkInputParam;
import com.honeywell.sylkdevice.configuration.BSylkOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;

import java.util.HexFormat;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BVector;
import javax.baja.sys.Slot;

import org.junit.jupiter.api.Test;

import sylkbus.BSylkBus;

/**
 * The bus controller's download (PVIDs, the compile as far as the blank hidden names let it), upload
 * (TR42 values from a proxy file built here) and resource usage.
 */
class SylkProxyFileTest
{
  /** tr3n (address 2) with temp and hum, act (address 5) with in1, c74 (address 4) with chum, started. */
  private static final String BUS = """
    add /Sylk sylkBus:SylkBus
    add /Sylk/tr3n honeywellSylkDevice:TR50SylkDevice3N
    add /Sylk/act honeywellSylkDevice:SylkActuatorDevice
    add /Sylk/c74 honeywellSylkDevice:C7400SylkDevice
    add /Sylk/p baja:Component
    add /Sylk/p/temp honeywellSylkDevice:TemperatureParam
    add /Sylk/p/hum honeywellSylkDevice:HumidityParam
    add /Sylk/p/in1 honeywellSylkDevice:SylkActuatorInputParam
    add /Sylk/p/chum honeywellSylkDevice:HumidityParam
    set /Sylk/tr3n/address 2
    set /Sylk/act/address 5
    set /Sylk/c74/address 4
    start
    set /Sylk/p/temp/sylkDevice tr3n
    set /Sylk/p/hum/sylkDevice tr3n
    set /Sylk/p/in1/sylkDevice act
    set /Sylk/p/chum/sylkDevice c74
    """;

  private final StationScript station = new StationScript();

  @Test
  void downloadGivesEachParameterOfEachDeviceTheBussNextHostPvidThenTheCompileStopsAtTheFirstBlankSlotName() throws Exception
  {
    // Download gives host PVIDs from the bus counter in order, 1 to 4 here.
    String out = station.run(BUS + "invoke /Sylk download\n");

    // temp's host PVID (1) reads back as its unit: both facet keys are hidden strings, blank in this copy
    assertEquals(2, hostPvid("hum", BSylkOutputParam.OUT));
    assertEquals(3, hostPvid("in1", BSylkInputParam.in));
    assertEquals(4, hostPvid("chum", BSylkOutputParam.OUT));
    // Four parameters took 1 to 4, leaving the counter at 5.
    assertEquals(5, station.<BSylkBus>get("/Sylk").getInt(BSylkBus.nextPvid));
    // The compile runs after the PVIDs are given out and ends the download with this error.
    assertTrue(out.endsWith("error: Blank slot name on honeywellSylkDevice:SylkDeviceTableData\n"), out);
  }

  @Test
  void downloadWithoutFreePvidsStopsAtTheFirstParameter() throws Exception
  {
    // At 65535 the counter has no PVID left to give, so the download stops at once with an empty
    // message.
    String out = station.run(BUS + "set /Sylk/nextPvid 65535\ninvoke /Sylk download\n");

    assertTrue(out.endsWith("error: \n"), out);
    // The failed download leaves two entries in the bus log.
    assertEquals(2, station.<BVector>get("/Sylk/log").getDynamicPropertiesArray().length);
  }

  @Test
  void uploadDecompilesTheTR42ValuesFromItsProxyFile() throws Exception
  {
    assertEquals("temperatureOffset=1.5 humidityOffset=-2.0 language=1.0 displayUnit=0.0 homeScreen=2.0 displayType=1.0",
      upload(proxyFile(false)));
  }

  @Test
  void aProxyFileShorterThanItsRecordsIsRefused() throws Exception
  {
    // From offset 15, file 2 needs its 12 header bytes plus six 4-byte values, 36 in all; cut
    // short it has 32.
    assertEquals("error: java.io.IOException: Invalid proxy data length 36 at offset 15", upload(proxyFile(true)));
  }

  @Test
  void resourceUsageStopsWhereTheTR71CompileDoes() throws Exception
  {
    String out = station.run("""
      add /Sylk sylkBus:SylkBus
      add /Sylk/tr71 honeywellSylkDevice:TR71XSylkDevice
      set /Sylk/tr71/address 3
      start
      invoke /Sylk resourceUsage tr71
      """);

    assertTrue(out.endsWith("error: Blank slot name on honeywellSylkDevice:SylkDeviceFileData\n"), out);
  }

  private int hostPvid(String param, Slot slot) { return station.<BSylkParam>get("/Sylk/p/" + param).getHostPVID(slot); }

  /** What the upload of tr42 (address 7, its PVID holder naming table 2's values 0 to 3) prints for a proxy file. */
  private String upload(String hex) throws Exception
  {
    // Only the last output line, the upload result or its error, is returned.
    return station.run("""
      add /Sylk sylkBus:SylkBus
      add /Sylk/tr42 honeywellSylkDevice:TR42SylkDevice
      add /Sylk/tr42/pvids honeywellSylkDevice:TR42PVIDHolder
      add /Sylk/proxyFile7 baja:String
      set /Sylk/tr42/address 7
      set /Sylk/tr42/pvids/languageSylkPvid 2304
      set /Sylk/tr42/pvids/tempUnitSylkPvid 2305
      set /Sylk/tr42/pvids/homeScreenSylkPvid 2306
      set /Sylk/tr42/pvids/tempSetPointTypeSylkPvid 2307
      start
      """ + "set /Sylk/proxyFile7 " + hex + "\ninvoke /Sylk upload tr42\n").strip().lines().reduce((a, b) -> b).orElse("");
  }

  /**
   * A TR42's proxy file: one device (address 7, type 14.10, so three files), the pointers to its files,
   * and the files: 0 its hardware, 1 no table, 2 two tables, the offsets (1.5, -2.0) and four values
   * (1, 0, 2, 1). Cut short, it lacks the last value.
   */
  private static String proxyFile(boolean cutShort)
  {
    ByteBuffer b = new ByteBuffer();
    // Little-endian, so every short and int below is written low byte first.
    b.setBigEndian(false);
    b.writeShort(1);
    b.writeShort(3);
    b.write(new byte[] { 7, 14, 10 });
    b.writeShort(3);
    b.writeShort(6);
    // File 0 is 7 bytes long and file 1 is 8, so the files start at 0, 7 and 15.
    for (int offset : new int[] { 0, 7, 15 })
    {
      b.writeShort(offset);
    }
    b.write(new byte[] { 0, 7, 3, 0, 14, 10, 1 });
    b.write(new byte[] { 1, 7, 4, 0, 0, 0, 8, 0 });
    b.write(new byte[] { 2, 7, 32, 0, 2, 0, 12, 0, 20, 0, 36, 0 });
    // There are six floats of 4 bytes each: the two offsets and the four values.
    for (float v : new float[] { 1.5f, -2f, 1, 0, 2, 1 })
    {
      b.writeInt(Float.floatToIntBits(v));
    }
    byte[] bytes = b.toByteArray();
    // Cutting it short drops the last 4 bytes, which is the last value.
    return HexFormat.of().formatHex(bytes, 0, bytes.length - (cutShort ? 4 : 0));
  }
}
