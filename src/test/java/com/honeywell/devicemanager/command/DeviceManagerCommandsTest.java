/*
 * Runs the device manager as the admin user on the discoverable network and drives its commands
 * from the shell. It covers preferred actions saved for each user, the Honeywell Actions menu, and
 * firmware downloads from a chosen file, including the checks that stop them. The user and station
 * homes live in a temporary folder, so saved preferences and firmware files do not carry over
 * between cases.
 */
package com.honeywell.devicemanager.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.devicemanager.bacnet.StationScript;
import com.tridium.bacnet.stack.BRemoteDevice;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.baja.bacnet.datatypes.BBacnetOctetString;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The device manager's commands, preferred actions, menus and firmware download in the workbench. */
class DeviceManagerCommandsTest
{
  /**
   * Widget path of the preferred-actions drop-down; toggle takes this path and the index of the
   * entry to flip.
   */
  private static final String DROP_DOWN = "content/bottom/content/center/preferredActionsDropDown/dropDown";

  @TempDir
  Path home;

  private final StationScript station = new StationScript();

  @BeforeEach
  void setUp() throws Exception
  {
    // A fresh user home for each case means no saved preferred actions exist at the start.
    System.setProperty("baja.userHome", home.resolve("user").toString());
    System.setProperty("baja.stationHome", home.resolve("station").toString());
    station.run("user admin\n" + StationScript.DISCOVERABLE);
  }

  @Test
  void preferredActionsAreSavedAndRestoredForEachUser() throws Exception
  {
    // Toggling entry 1, Upload Configuration, moves it to the quick bar as a button. The other two
    // stay in the selection list.
    String out = station.run("toggle " + DROP_DOWN + " 1\nwidgets\n");
    assertTrue(out.contains("quickBar/value1 Button \"Upload Configuration\""), out);
    assertTrue(out.contains("commandSelection/value1/list List [x] Download Firmware, [ ] Download Configuration\n"), out);

    // Reopening the network restores the saved choice for admin.
    out = station.run("open /Drivers/Bacnet\nwidgets\n");
    assertTrue(out.contains("dropDown HonPreferredActionsDropdown [ ] Download Firmware, [x] Upload Configuration, [ ] Download Configuration"), out);

    // bob has his own, empty set of preferences, so nothing is checked for him.
    out = station.run("add /Services/UserService/bob baja:User\nuser bob\nopen /Drivers/Bacnet\nwidgets\nuser admin\n");
    assertTrue(out.contains("dropDown HonPreferredActionsDropdown [ ] Download Firmware, [ ] Upload Configuration, [ ] Download Configuration"), out);

    // Toggling entries 0 and 2 makes all three commands preferred, so the drop-down goes away.
    // With no device selected, downloadFirmware is disabled.
    out = station.run("open /Drivers/Bacnet\ntoggle " + DROP_DOWN + " 0\ntoggle " + DROP_DOWN + " 2\nopen /Drivers/Bacnet\nselect\ncommands\n");
    assertTrue(out.contains("command downloadFirmware (Download Firmware) disabled"), "with every command preferred there is no drop-down: " + out);
  }

  @Test
  void deviceMenusOfferTheModelsCommands() throws Exception
  {
    String out = station.run("menu /Drivers/Bacnet/ctl1\nselect ctl1\npopup\n");

    // The device's context menu groups the model's three commands under Honeywell Actions,
    // followed by a separator.
    assertTrue(out.contains("> menu /Drivers/Bacnet/ctl1\nmenu Honeywell Actions\nmenu   Download Configuration\nmenu   Upload Configuration\n"
      + "menu   Download Firmware\nmenu -\n"), out);
    assertTrue(out.contains("> popup\nmenu Honeywell Actions\n"), out);
  }

  @Test
  void firmwareFileChosenInTheWorkbenchIsDownloadedToTheSelectedDevice() throws Exception
  {
    // ctl1 is matched to r1, which has tag IRM and version 1.2.0, so the chosen 1.3.0 file is
    // valid and its payload is written to file object 7.
    String out = station.run("command Discover\nwait\nselect discovered r1\nselect ctl1\ncommand Online\ncommand Match\n"
      + "choose examples/irm_1.3.0.bin\ncommand downloadFirmware\nwait\n");

    assertTrue(out.contains("FirmwareDownloadJob success"), out);
    byte[] file = Files.readAllBytes(Path.of("examples/irm_1.3.0.bin"));
    BRemoteDevice r1 = station.get("/Drivers/Bacnet/bacnetComm/r1");
    // 768 bytes arrive, which is the file without its header.
    assertEquals(768, ((BBacnetOctetString)r1.get("file7")).getBytes().length, "the payload without its header");
    // The last byte written equals the file's last byte, so the payload ends where the file ends.
    assertEquals(file[file.length - 1], ((BBacnetOctetString)r1.get("file7")).getBytes()[767]);
  }

  @Test
  void firmwareChecksStopTheDownload() throws Exception
  {
    // Three attempts are made. The device already has 1.3.0; then the tag is OTHER with version
    // 1.0.0; then ctl1's status is 4. The first two fail the file check, and the third fails
    // because no selected device is online.
    String out = station.run("command Discover\nwait\nselect discovered r1\nselect ctl1\ncommand Online\ncommand Match\n"
      + "set /Drivers/Bacnet/bacnetComm/r1/p5001 1.3.0\nchoose examples/irm_1.3.0.bin\ncommand downloadFirmware\n"
      + "set /Drivers/Bacnet/bacnetComm/r1/p5000 OTHER\nset /Drivers/Bacnet/bacnetComm/r1/p5001 1.0.0\nchoose examples/irm_1.3.0.bin\ncommand downloadFirmware\n"
      + "set /Drivers/Bacnet/ctl1/status 4\nchoose examples/irm_1.3.0.bin\ncommand downloadFirmware\nwait\n");

    assertEquals(2, out.split("error: No file\\(s\\) are valid for the selected device\\(s\\)", -1).length - 1, out);
    assertTrue(out.contains("dialog error: None of the selected Honeywell devices are online"), out);
    // None of the three attempts starts a job.
    assertFalse(out.contains("FirmwareDownloadJob"), out);
  }
}
