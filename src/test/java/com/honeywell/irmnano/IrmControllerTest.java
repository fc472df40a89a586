/*
 * Exercises IRM controllers on a station built through the shell. setUp points baja.stationHome at
 * a temporary folder and gives ctl1 a model, a serial number and IP settings. The tests then write
 * those settings and read what reached remote r1, discover a swapped program's BACnet objects
 * offline, keep swapped-out programs in repository folders under the station home, and pick a
 * firmware model from a hardware version.
 */
package com.honeywell.irmnano;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.devicemanager.bacnet.StationScript;
import com.honeywell.irmnano.manager.BIrmBacnetDevice;
import com.honeywell.irmnano.util.FirmwareDownloadHelper;
import com.tridium.bacnet.job.BDiscoveryPoint;
import com.tridium.bacnet.stack.BRemoteDevice;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HexFormat;
import java.util.concurrent.atomic.AtomicInteger;

import javax.baja.bacnet.datatypes.BBacnetOctetString;
import javax.baja.job.BJob;
import javax.baja.sys.BComponentEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The IRM controller's IP settings, offline discovery, program swap through the repository and firmware model. */
class IrmControllerTest
{
  private static final String IP = "/Drivers/Bacnet/ctl1/ipSettings/IPConfiguration";

  @TempDir
  Path stationHome;

  private final StationScript station = new StationScript();

  @BeforeEach
  void setUp() throws Exception
  {
    // The swap test resolves its repository folders under this property, so each test writes into
    // its own temporary folder.
    System.setProperty("baja.stationHome", stationHome.toString());
    // The root certificate is given as a file path relative to the working directory; the first
    // test reads the same file back for comparison.
    station.run(StationScript.NETWORK + """
      set /Drivers/Bacnet/bacnetComm/r1/vendorId 17
      set /Drivers/Bacnet/ctl1/config/deviceObject/modelName FCU_WIFI
      set /Drivers/Bacnet/ctl1/serialNo SN-1001
      set /Drivers/Bacnet/ctl1/ipSettings/networkTimeServer/timeServer time.example.org
      set /Drivers/Bacnet/ctl1/ipSettings/IPConfiguration/ipAddress 10.0.0.21
      set /Drivers/Bacnet/ctl1/ipSettings/IPConfiguration/wifi/ssid site-wifi
      set /Drivers/Bacnet/ctl1/ipSettings/IPConfiguration/wifi/security wpa2Enterprise
      set /Drivers/Bacnet/ctl1/ipSettings/IPConfiguration/wifi/eapType tTLS
      set /Drivers/Bacnet/ctl1/ipSettings/IPConfiguration/wifi/rootCertificate file:examples/wifi-root.pem
      """);
  }

  @Test
  void ipSettingsReachTheControllerAndTheYouAreMessageCarriesEachPort() throws Exception
  {
    String out = station.run("invoke /Drivers/Bacnet/ctl1/ipSettings writeIPSettings\nwait\nprint " + IP + "\n");

    assertTrue(out.contains("WriteIPSettingsJob success"), out);
    assertTrue(out.contains("configurationSyncStatus = configurationInSync"), out);
    BRemoteDevice r1 = station.get("/Drivers/Bacnet/bacnetComm/r1");
    // p1042 and p1043 on the remote receive the time server and the SSID set in setUp.
    assertEquals("time.example.org", r1.get("p1042").toString(null));
    assertEquals("site-wifi", r1.get("p1043").toString(null));
    // file7 must hold exactly the bytes of the certificate file named in setUp.
    assertArrayEquals(Files.readAllBytes(Path.of("examples/wifi-root.pem")), ((BBacnetOctetString)r1.get("file7")).getBytes());
    String youAre = r1.get("transfer1").toString(null);
    assertEquals("65" + "28" + "08" + hex("FCU_WIFI") + "07" + hex("SN-1001") + "e9030000" + "62" + "01"
      + "0000040000" + "0a000015" + "ffffff00" + "00000000", youAre, "tag, length, model, serial, instance, port count, port");
  }

  /**
   * Encodes with the platform default charset, which matches ASCII for these names.
   */
  private static String hex(String s) { return HexFormat.of().formatHex(s.getBytes()); }

  @Test
  void aFailedStepFailsTheJobOnce() throws Exception
  {
    String out = station.run("set /Drivers/Bacnet/bacnetComm/r1/online false\ninvoke /Drivers/Bacnet/ctl1/ipSettings writeIPConfiguration\nwait\n"
      + "print " + IP + "\n");
    // split with a limit of -1 keeps trailing empty pieces, so n occurrences give n + 1 pieces.
    // One report gives 2 pieces and a count of 1.
    assertEquals(1, out.split("failed: Writing the IP settings of ctl1 failed", -1).length - 1, out);
    assertTrue(out.contains("WriteIPConfigurationJob failed") && out.contains("configurationSyncStatus = configurationModified"), out);

    // Same station as above. r1 comes back online, and with the EAP type switched to tLS the job
    // asks for the certificate of file object 8, which setUp never supplied.
    out = station.run("set /Drivers/Bacnet/bacnetComm/r1/online true\nset " + IP + "/wifi/eapType tLS\n"
      + "invoke /Drivers/Bacnet/ctl1/ipSettings writeIPSettings\nwait\n");
    assertTrue(out.contains("failed: Writing the IP settings of ctl1 failed: Certificate file for file object 8 is missing"), out);
  }

  @Test
  void offlineDiscoveryListsTheProgramsBacnetObjects() throws Exception
  {
    // With renaming enabled, the discovered names carry the ctl2_ prefix from %parent.name%_,
    // except for the notification class.
    station.run("""
      add /Drivers/Bacnet/ctl2/program/SpaceTemp honIrmControl:BacnetNumericInput
      set /Drivers/Bacnet/ctl2/program/SpaceTemp/BacnetObjectInstance/value 3
      add /Drivers/Bacnet/ctl2/program/Occupied honIrmControl:BacnetBooleanValue
      set /Drivers/Bacnet/ctl2/program/Occupied/stateText/text Unoccupied,Occupied
      set /Drivers/Bacnet/ctl2/program/Occupied/Description Occupancy
      add /Drivers/Bacnet/ctl2/program/Alarms honIrmControl:BacnetNotificationClass
      set /Drivers/Bacnet/ctl2/renameBacnetObjects/enabled true
      set /Drivers/Bacnet/ctl2/renameBacnetObjects/prefixPattern %parent.name%_
      invoke /Drivers/Bacnet/ctl2/program swap
      """);
    BIrmBacnetDevice ctl2 = station.get("/Drivers/Bacnet/ctl2");
    BJob job = (BJob)ctl2.discoverOffline().get();
    AtomicInteger highest = new AtomicInteger();
    // Keeps the highest progress reported through property changes on the progress slot. Any other
    // event folds 0 into the max and leaves it unchanged.
    job.subscribe(e -> highest.accumulateAndGet(e.getId() == BComponentEvent.PROPERTY_CHANGED && e.getSlot() == BJob.progress ? job.getProgress() : 0, Math::max));
    job.join();

    BDiscoveryPoint[] points = job.getChildren(BDiscoveryPoint.class);
    assertEquals("ctl2_SpaceTemp 0:3 units=noUnits|", describe(points[0]));
    // Occupied's state text "Unoccupied,Occupied" gives falseText from its first entry and
    // trueText from its second.
    assertEquals("ctl2_Occupied 5:0 trueText=Occupied|falseText=Unoccupied|Occupancy", describe(points[1]));
    assertEquals("Alarms 15:0 |", describe(points[2]));
    // The discovery job's progress never goes above 95. The program had been swapped out by the
    // script, so it must end swapped out again after discovery.
    assertTrue(highest.get() <= 95, "progress " + highest.get());
    assertTrue(ctl2.getIsSwappedOut(), "the program swapped in for the job is swapped out again");
  }

  private static String describe(BDiscoveryPoint p)
  {
    // objectName is read as a slot by its name. The result is the name, the object id, the facets,
    // a bar, then the description.
    return p.get("objectName") + " " + p.getObjectId() + " " + p.getFacets() + "|" + p.getDescription();
  }

  @Test
  void swappedOutProgramsAreKeptInTheirDevicesRepositoryFolders() throws Exception
  {
    // ctl2's application type is set before it is swapped out, and its folder later appears under
    // Appl 2, while ctl1's is under Appl 0. Renaming ctl2 to ahu2 while it is swapped out must
    // move its folder. The swap-ins then restore both programs, which the print lines show, and
    // the last step removes ctl1.
    String out = station.run("""
      add /Drivers/Bacnet/ctl1/program/Loop honIrmControl:Pid
      set /Drivers/Bacnet/ctl1/program/Loop/ProportionalBandPar/value 2.5
      add /Drivers/Bacnet/ctl2/program/Flow honIrmControl:BacnetNumericValue
      set /Drivers/Bacnet/ctl2/program/Flow/Description Supply flow
      set /Drivers/Bacnet/ctl2/controlManager/applicationDetailsConfig/ApplicationType pressureDependent
      invoke /Drivers/Bacnet/ctl1/program swap
      invoke /Drivers/Bacnet/ctl2/program swap
      rename /Drivers/Bacnet/ctl2 ahu2
      invoke /Drivers/Bacnet/ctl1/program swap
      invoke /Drivers/Bacnet/ahu2/program swap
      print /Drivers/Bacnet/ctl1/program/Loop/ProportionalBandPar
      print /Drivers/Bacnet/ahu2/program/Flow
      remove /Drivers/Bacnet/ctl1
      """);

    Path repository = stationHome.resolve("irmRepository");
    // The file is still there after ahu2's swap back in, and it stores the program as add and set
    // lines.
    assertTrue(Files.readString(repository.resolve("Appl 2/ahu2/.swap.bog")).contains("add Flow honIrmControl:BacnetNumericValue\nset Flow/Description Supply flow\n"));
    assertFalse(Files.exists(repository.resolve("Appl 2/ctl2")), "the renamed device's folder follows it");
    assertFalse(Files.exists(repository.resolve("Appl 0/ctl1")), "the removed device's folder is deleted");
    assertTrue(out.contains("IrmParameter\n  value = 2.5\n") && out.contains("Description = Supply flow\n"), out);
  }

  @Test
  void firmwareModelOfADeviceFollowsItsHardwareVersion() throws Exception
  {
    // p1039 is added to r2 and serves as ctl2's hardware version. A value of 2 selects the
    // IRM_VAVR_MS model type; the value 1, set later, keeps IRM_VAV_MS.
    station.run("set /Drivers/Bacnet/ctl2/config/deviceObject/modelName IRM_VAV_MS\n"
      + "add /Drivers/Bacnet/bacnetComm/r2/p1039 baja:Integer\nset /Drivers/Bacnet/bacnetComm/r2/p1039 2\n");
    BIrmBacnetDevice ctl2 = station.get("/Drivers/Bacnet/ctl2");
    FirmwareDownloadHelper.createDeviceMap();

    String model = FirmwareDownloadHelper.getDeviceModelName(ctl2);
    assertEquals("IRM_VAV_MS", model);
    assertEquals("IRM_VAVR_MS", FirmwareDownloadHelper.getDeviceModelType(model, FirmwareDownloadHelper.getHardwareVersionForDevice(ctl2)));
    station.run("set /Drivers/Bacnet/bacnetComm/r2/p1039 1\n");
    assertEquals("IRM_VAV_MS", FirmwareDownloadHelper.getDeviceModelType(model, FirmwareDownloadHelper.getHardwareVersionForDevice(ctl2)));
  }
}
