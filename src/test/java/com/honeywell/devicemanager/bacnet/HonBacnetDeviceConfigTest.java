/*
 * Checks the BACnet network's device config component through the station shell. It gives out
 * instance ids from a free list that leaves out ids already in the database or discovered, and ids
 * above idRangeMax. It records serial numbers from device announcements only while the device
 * manager is active, and cleanup removes stored serial slots. Each case starts from the shared
 * two-controller network.
 */
package com.honeywell.devicemanager.bacnet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.devicemanager.bacnet.commission.BHonBacnetDeviceConfig;

import javax.baja.sys.BString;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The free instance-id and serial-number service of a BACnet network, driven from the shell. */
class HonBacnetDeviceConfigTest
{
  private final StationScript station = new StationScript();
  private BHonBacnetDeviceConfig config;

  @BeforeEach
  void setUp() throws Exception
  {
    station.run(StationScript.NETWORK);
    config = station.get("/Drivers/Bacnet/config");
  }

  @Test
  void freeIdsLeaveOutDatabaseAndDiscoveredDevices() throws Exception
  {
    // A fresh network built from NETWORK starts with 500 free ids.
    assertEquals(500, config.getFreeIdsList().size());
    String out = station.run("""
      add /discovered baja:Vector
      add /discovered/d1 bacnet:BacnetObjectIdentifier
      set /discovered/d1 8:1003
      invoke /Drivers/Bacnet/config updateFreeIdList /discovered
      invoke /Drivers/Bacnet/config getNextFreeInstanceId
      invoke /Drivers/Bacnet/config getNextFreeInstanceId
      set /Drivers/Bacnet/config/idRangeMax 1003
      invoke /Drivers/Bacnet/config getNextFreeInstanceId
      set /Drivers/Bacnet/config/idRangeMax 1010
      invoke /Drivers/Bacnet/config getNextFreeInstanceId
      """);

    // ctl1 and ctl2 hold 1001 and 1002, and the update removes the discovered 1003, so the next
    // ids are 1004 and 1005. With idRangeMax 1003 no id is free and only ok is printed. Raising
    // the max to 1010 gives 1006, because 1004 and 1005 were already handed out.
    assertTrue(out.endsWith("1004\n> invoke /Drivers/Bacnet/config getNextFreeInstanceId\n1005\n"
      + "> set /Drivers/Bacnet/config/idRangeMax 1003\n> invoke /Drivers/Bacnet/config getNextFreeInstanceId\nok\n"
      + "> set /Drivers/Bacnet/config/idRangeMax 1010\n> invoke /Drivers/Bacnet/config getNextFreeInstanceId\n1006\n"), out);
  }

  @Test
  void serialsAreReadFromIAmsWhileTheManagerIsActive() throws Exception
  {
    String out = station.run("""
      set /Drivers/Bacnet/bacnetComm/r1/online false
      set /Drivers/Bacnet/bacnetComm/r1/online true
      invoke /Drivers/Bacnet/config getSerialNumber 1001
      invoke /Drivers/Bacnet/config setDeviceManagerActive true
      set /Drivers/Bacnet/bacnetComm/r1/online false
      set /Drivers/Bacnet/bacnetComm/r1/online true
      invoke /Drivers/Bacnet/config getSerialNumber 1001
      """);

    // Before setDeviceManagerActive, the re-announcement of r1 records nothing and getSerialNumber
    // prints an empty line. After it, the same announcement stores SN-1001.
    assertTrue(out.endsWith("getSerialNumber 1001\n\n"
      + "> invoke /Drivers/Bacnet/config setDeviceManagerActive true\nok\n"
      + "> set /Drivers/Bacnet/bacnetComm/r1/online false\n> set /Drivers/Bacnet/bacnetComm/r1/online true\n"
      + "> invoke /Drivers/Bacnet/config getSerialNumber 1001\nSN-1001\n"), out);
  }

  @Test
  void cleanupRemovesTheSlotsOfTheDevicesSerials() throws Exception
  {
    station.run("set /Drivers/Bacnet/ctl1/serialNo SN-1001\n");
    // The slot name is the escaped form of SN-1001, the serial just set on ctl1, so cleanup finds
    // it and removes it.
    config.add("SN$2d1001", BString.make("kept for SN-1001"));

    station.run("invoke /Drivers/Bacnet/config cleanup\n");

    assertNull(config.getProperty("SN$2d1001"));
  }
}
