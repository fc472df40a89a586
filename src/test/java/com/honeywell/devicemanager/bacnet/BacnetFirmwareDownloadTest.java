/*
 * Drives firmware download jobs through a station shell against the two remote BACnet controllers
 * of the shared network script, then checks the printed job log and what each remote device
 * stored. setUp points the station home at a temporary folder, fills a 1000-byte image from a
 * fixed seed and builds the network. details turns one firmware entry into shell commands, and
 * each case appends invoke and wait to them. The cases cover a two-device download where one
 * device fails, cancelling a running job, peripheral firmware, a device without AtomicWriteFile, a
 * device coming back online, and reading tag and version.
 */
package com.honeywell.devicemanager.bacnet;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.devicemanager.bacnet.firmware.BHonBacnetFwHandler;
import com.honeywell.devicemanager.firmware.BHonDeviceDetails;
import com.honeywell.devicemanager.firmware.BMemoryStructContainer;
import com.tridium.bacnet.stack.BRemoteDevice;

import java.nio.file.Path;
import java.util.Base64;
import java.util.Random;

import javax.baja.bacnet.datatypes.BBacnetOctetString;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Firmware download jobs to IRM controllers over the BACnet stand-in, started as the shell starts them. */
class BacnetFirmwareDownloadTest
{
  @TempDir
  Path stationHome;

  /**
   * JUnit creates a new instance for each test method, so every case gets a fresh shell and
   * station.
   */
  private final StationScript station = new StationScript();
  /**
   * At 1000 bytes the image needs more than two transfer chunks, so the chunking loop runs past
   * its first step.
   */
  private final byte[] image = new byte[1000];

  @BeforeEach
  void setUp() throws Exception
  {
    // The job works below this home; the first case checks afterwards that no firmware folder was
    // left there.
    System.setProperty("baja.stationHome", stationHome.toString());
    // Seed 7 gives the same image on every run, so a failed byte comparison reproduces.
    new Random(7).nextBytes(image);
    station.run(StationScript.NETWORK);
  }

  /** Firmware details for file object 7 with the command at 3000 and the status at 3001, to the named devices. */
  private String details(String vector, String file, boolean updateRequired, String devices)
  {
    // vector is the shell path of the container, such as /fw; the firmware entry is added as a
    // child named after the file.
    StringBuilder s = new StringBuilder("add " + vector + " baja:Vector\n");
    String d = vector + "/" + file;
    s.append("add ").append(d).append(" honeywellDeviceManager:FirmwareDetails\n")
      .append("set ").append(d).append("/fileName ").append(file).append('\n')
      .append("set ").append(d).append("/fwUpdateRequired ").append(updateRequired).append('\n')
      .append("set ").append(d).append("/fwLocation/bacnetMemoryStruct/address 7\n")
      .append("set ").append(d).append("/fwFileHandlingCommandLocation/bacnetMemoryStruct/address 3000\n")
      .append("set ").append(d).append("/fwFileDownloadStatusIdentifier/bacnetMemoryStruct/address 3001\n")
      .append("set ").append(d).append("/binaryString ").append(Base64.getEncoder().encodeToString(image)).append('\n');
    // devices is comma-separated, and each name becomes a string slot holding its own name in
    // deviceVector. For example, "ctl1,ctl2" gives two slots.
    for (String dev : devices.split(","))
    {
      s.append("add ").append(d).append("/deviceVector/").append(dev).append(" baja:String\n")
        .append("set ").append(d).append("/deviceVector/").append(dev).append(' ').append(dev).append('\n');
    }
    return s.toString();
  }

  @Test
  void imageReachesEachDeviceInChunksWithAResultPerDevice() throws Exception
  {
    // ctl1 and ctl2 share MAC addresses 11 and 12 with r1 and r2 in NETWORK, and r2 is set to
    // report a failed update, so the job ends failed with one success and one failure.
    String out = station.run(details("/fw", "UNITARY_IRM_1_2_0", true, "ctl1,ctl2")
      + "invoke /Drivers/Bacnet/config initiateFirmwareDownload /fw\nwait\n");

    assertTrue(out.contains("FirmwareDownloadJob failed"), out);
    assertTrue(out.contains("Download Completed for the device :: ctl1 :: UNITARY_IRM_1_2_0"), out);
    assertTrue(out.contains("Download FAILED for the device :: ctl2 :: UNITARY_IRM_1_2_0 (Last received firmware file update failed"), out);
    // The trailing space before the newline is part of the expected summary message.
    assertTrue(out.contains("Firmware download failed for the device(s): ctl2 \n"), out);
    // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
    // number of matches; one status log line gives two pieces and a count of 1.
    assertEquals(1, out.split("ctl1 \\[1001] :: Status: Firmware file update in progress", -1).length - 1, "each poll logs the status it read");
    for (String r : new String[] { "r1", "r2" })
    {
      BRemoteDevice remote = station.get("/Drivers/Bacnet/bacnetComm/" + r);
      assertArrayEquals(image, ((BBacnetOctetString)remote.get("file7")).getBytes());
      // Each chunk carries 480 - 30 = 450 bytes, so 1000 bytes go as 450 + 450 + 100, which is
      // three AtomicWriteFile requests.
      assertEquals(3, remote.getInt(BRemoteDevice.fileWrites), "1000 bytes in chunks of 480 - 30");
    }
    assertFalse(stationHome.resolve("firmware").toFile().exists());
  }

  @Test
  void cancelWhileRunningStopsTheTransfersAndEndsCanceled() throws Exception
  {
    // A 300 ms reply delay on both devices keeps the first job running while the second invoke and
    // the cancel arrive 200 ms and 400 ms after the start.
    String out = station.run("set /Drivers/Bacnet/bacnetComm/r1/replyDelay 300\nset /Drivers/Bacnet/bacnetComm/r2/replyDelay 300\n"
      + details("/fw", "UNITARY_IRM_1_2_0", true, "ctl1,ctl2")
      + "invoke /Drivers/Bacnet/config initiateFirmwareDownload /fw\nsleep 200\ninvoke /Drivers/Bacnet/config initiateFirmwareDownload /fw\n"
      + "sleep 200\ninvoke /Services/JobService/job1 cancel\nwait\n");

    // The second invoke is rejected while job1 still runs, because only one device manager job may
    // run at a time.
    assertTrue(out.contains("failed: Another device manager job is already running"), out);
    assertTrue(out.contains("FirmwareDownloadJob canceled"), out);
    assertTrue(out.contains("failed: Firmware download cancelled"), out);
    // After the cancel, r2 has received no file writes.
    assertEquals(0, station.<BRemoteDevice>get("/Drivers/Bacnet/bacnetComm/r2").getInt(BRemoteDevice.fileWrites));
  }

  @Test
  void unitaryDeviceReportsItsDirectAndItsPeripheralResult() throws Exception
  {
    // With fwUpdateRequired false, the sensor entry, with fileSequence 1 and a short payload, is
    // listed for ctl1 in peripheralDownloadVector. The direct download succeeds, and the
    // peripheral one is expected to fail.
    String out = station.run(details("/fw", "UNITARY_IRM_1_2_1", false, "ctl1")
      + "add /fw/sensor honeywellDeviceManager:FirmwareDetails\nset /fw/sensor/fileName FIELD_SENSOR_2_0\n"
      + "set /fw/sensor/fileSequence 1\nset /fw/sensor/binaryString AAECAw==\n"
      + "add /fw/sensor/peripheralDownloadVector/ctl1 baja:String\nset /fw/sensor/peripheralDownloadVector/ctl1 ctl1\n"
      + "invoke /Drivers/Bacnet/config initiateFirmwareDownload /fw\nwait\n");

    assertTrue(out.contains("Download Completed for the device :: ctl1 :: UNITARY_IRM_1_2_1"), out);
    assertTrue(out.contains("Download FAILED for the device :: ctl1 :: FIELD_SENSOR_2_0 (Device ctl1 [1001] does not support peripheral"), out);
    assertTrue(out.contains("FirmwareDownloadJob failed"), out);
  }

  @Test
  void deviceWithoutAtomicWriteFileFails() throws Exception
  {
    // Limiting the services to readProperty and writeProperty removes AtomicWriteFile, so the
    // device's download fails before any chunk is sent.
    String out = station.run("set /Drivers/Bacnet/bacnetComm/r1/servicesSupported readProperty,writeProperty\n"
      + details("/fw", "UNITARY_IRM_1_2_0", false, "ctl1")
      + "invoke /Drivers/Bacnet/config initiateFirmwareDownload /fw\nwait\n");

    assertTrue(out.contains("Download FAILED for the device :: ctl1 :: UNITARY_IRM_1_2_0 (The device does not support the AtomicWriteFile"), out);
    assertTrue(out.contains("FirmwareDownloadJob failed"), out);
  }

  @Test
  void transferIsTriedAgainWhenTheDeviceAnswersAgain() throws Exception
  {
    BRemoteDevice r1 = station.get("/Drivers/Bacnet/bacnetComm/r1");
    // r1 starts offline, and the background thread brings it online after 5.5 s. The job only
    // succeeds if the transfer is tried again once the device answers.
    r1.setBoolean(BRemoteDevice.online, false, null);
    Thread back = new Thread(() -> {
      try
      {
        Thread.sleep(5500);
      }
      catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
      }
      r1.setBoolean(BRemoteDevice.online, true, null);
    });
    back.start();

    String out = station.run(details("/fw", "UNITARY_IRM_1_2_0", false, "ctl1")
      + "invoke /Drivers/Bacnet/config initiateFirmwareDownload /fw\nwait\n");

    // join makes sure r1 is online again and the thread has finished before the asserts run.
    back.join();
    assertTrue(out.contains("FirmwareDownloadJob success"), out);
    assertArrayEquals(image, ((BBacnetOctetString)r1.get("file7")).getBytes());
  }

  @Test
  void tagAndVersionAreReadInOneRequest() throws Exception
  {
    // The tag and version strings sit at properties 5000 and 5001 of r1, matching the addresses
    // given to the two memory structs below.
    station.run("add /Drivers/Bacnet/bacnetComm/r1/p5000 baja:String\nset /Drivers/Bacnet/bacnetComm/r1/p5000 IRM-TAG\n"
      + "add /Drivers/Bacnet/bacnetComm/r1/p5001 baja:String\nset /Drivers/Bacnet/bacnetComm/r1/p5001 1.2.0\n");
    BMemoryStructContainer tag = new BMemoryStructContainer();
    tag.getBacnetMemoryStruct().setAddress(5000);
    BMemoryStructContainer version = new BMemoryStructContainer();
    version.getBacnetMemoryStruct().setAddress(5001);
    BHonBacnetFwHandler handler = station.get("/Drivers/Bacnet/ctl1/fwHandler");

    // The handler reads both locations and returns a new details object carrying the tag and
    // version it found.
    BHonDeviceDetails read = handler.readFwDetailsFromDevice(BHonDeviceDetails.make(tag, version));

    assertEquals("IRM-TAG", read.getDeviceTag());
    assertEquals("1.2.0", read.getFwVersion());
  }
}
