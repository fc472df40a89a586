/*
 * Opens the Honeywell BACnet device manager through the station shell on the discoverable network
 * and checks what it shows. It covers the message on a workstation network, serial-number columns
 * that appear once a device of the model is added, discovery rows with serials, free ids given to
 * added controllers, and how Match chooses between the database id and the online id.
 */
package com.honeywell.devicemanager.bacnet.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.devicemanager.bacnet.StationScript;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The BACnet device manager opened from the shell on a network of IRM controllers. */
class HoneywellBacnetDeviceManagerTest
{
  private final StationScript station = new StationScript();

  @BeforeEach
  void setUp() throws Exception
  {
    station.run(StationScript.DISCOVERABLE);
  }

  @Test
  void managerOnAWorkstationNetworkShowsItsMessage() throws Exception
  {
    // A BacnetOwsNetwork gets only a centered label instead of the manager table.
    String out = station.run("add /Drivers/Ows bacnet:BacnetOwsNetwork\nopen /Drivers/Ows\nwidgets\n");

    assertTrue(out.contains("widget content/center Label \"The Honeywell device manager is not supported on this network.\""), out);
  }

  @Test
  void columnsOfAModelShowOnceOneOfItsDevicesIsAdded() throws Exception
  {
    String out = station.run("columns\n");
    // The serial column starts hidden. Adding the discovered r3 makes the table list Serial Number
    // among the visible columns.
    assertTrue(out.contains("table: Name, Object ID, Address, Model, Use COV, Serial Number (hidden)\n"), out);
    assertTrue(out.contains("new types: [honIrmConfig:IrmBacnetDevice, bacnet:BacnetDevice]"), out);

    out = station.run("command Discover\nwait\nselect discovered r3\ncommand Add\ncolumns\n");
    assertTrue(out.contains("table: Name, Object ID, Address, Model, Use COV, Serial Number\n"), out);
  }

  @Test
  void discoveryRowsCarryTheSerialNumbers() throws Exception
  {
    // Discovery rows take the serial from r1's serialNumber property, and the discovered table
    // lists Serial Number as a column.
    String out = station.run("command Discover\nwait\nrows\ncolumns\n");

    assertTrue(out.contains("discovered device1001 | Name=r1 | Object ID=8:1001 | Address=0:0b | Vendor=17 | Model=IRM_VAV_MS | Serial Number=SN-1001\n"), out);
    assertTrue(out.contains("discovered: Name, Object ID, Address, Vendor, Model, Serial Number\n"), out);
  }

  @Test
  void addedControllersWithoutUsableIdsGetFreeOnes() throws Exception
  {
    String out = station.run("command Discover\nwait\nselect discovered r2 r3\ncommand Add\nrows\n");

    // r2 has the invalid instance 4194303 and r3 has 20000, so neither keeps its own id; they are
    // added as 8:5 and 8:6.
    assertTrue(out.contains("row r2 | Name=r2 | Object ID=8:5 | Address=0:0c | Model=IRM_FCU_MS | Use COV=false"), out);
    assertTrue(out.contains("row r3 | Name=r3 | Object ID=8:6 | Address=0:0d | Model=FCU_IP | Use COV=false"), out);
  }

  @Test
  void matchKeepsTheDatabaseIdOrTakesTheOnlineOne() throws Exception
  {
    // Matching r1 to ctl1 keeps the database id 8:1500 but takes r1's address and model, and
    // copies SN-1001 into serialNo.
    String out = station.run("command Discover\nwait\nselect discovered r1\nselect ctl1\ncommand Match\nrows\nprint /Drivers/Bacnet/ctl1\n");
    assertTrue(out.contains("row ctl1 | Name=ctl1 | Object ID=8:1500 | Address=0:0b | Model=IRM_VAV_MS | Use COV=false"), out);
    assertTrue(out.contains("  serialNo = SN-1001\n"), out);

    // After the Online command, Match takes r1's online id, 8:1001.
    out = station.run("command Online\ncommand Match\nrows\n");
    assertTrue(out.contains("row ctl1 | Name=ctl1 | Object ID=8:1001 | Address=0:0b"), out);

    // The id is reset to 8:1500 and Match runs with cancel set as the shell's answer, so the row
    // keeps 8:1500.
    out = station.run("answer cancel\nset /Drivers/Bacnet/ctl1/config/deviceObject/objectId 8:1500\ncommand Match\nanswer ok\nrows\n");
    assertTrue(out.contains("row ctl1 | Name=ctl1 | Object ID=8:1500"), out);
  }
}
