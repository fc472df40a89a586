/*
 * Drives command jobs through a StationScript shell. Each test builds a CommandJobConfig with a
 * command name and a two-device list, invokes executeCommand on the Bacnet network's config,
 * waits, and then searches the shell output it gets back. The download test also reads a remote
 * device's property and prints both control managers to check that an upload brings the downloaded
 * values back.
 */
package com.honeywell.devicemanager.job;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.devicemanager.bacnet.StationScript;

import org.junit.jupiter.api.Test;

/**
 * A command job on two devices, started from the shell, finds its executors through the registry;
 * each IRM controller's environment comes back from the controller with its bytes above 0x7F.
 */
class CommandJobTest
{
  @Test
  void commandWithoutExecutorFailsWithItsOwnMessage() throws Exception
  {
    // The script is appended to StationScript.NETWORK, so the devices and remotes it names are the
    // ones that script sets up.
    String out = new StationScript().run(StationScript.NETWORK + """
      add /cmd honeywellDeviceManager:CommandJobConfig
      set /cmd/commandName noSuchCommand
      add /cmd/deviceList baja:Vector
      add /cmd/deviceList/ctl1 baja:String
      add /cmd/deviceList/ctl2 baja:String
      invoke /Drivers/Bacnet/config executeCommand /cmd
      wait
      """);

    // The failure report puts its start step on an indented second line, so the newline and the
    // two spaces are part of the match.
    assertTrue(out.contains("CommandJob failed\n  start: CommandJob\n"), out);
    assertTrue(out.contains("No executor found for the command noSuchCommand"), out);
  }

  @Test
  void cancelWhileRunningStopsTheJobWithItsOwnMessage() throws Exception
  {
    // Both remotes answer only after a reply delay of 300, so the job is still running when the
    // next script line cancels job1.
    String out = new StationScript().run(StationScript.NETWORK + """
      set /Drivers/Bacnet/bacnetComm/r1/replyDelay 300
      set /Drivers/Bacnet/bacnetComm/r2/replyDelay 300
      add /cmd honeywellDeviceManager:CommandJobConfig
      set /cmd/commandName configurationDownload
      add /cmd/deviceList baja:Vector
      add /cmd/deviceList/ctl1 baja:String
      add /cmd/deviceList/ctl2 baja:String
      invoke /Drivers/Bacnet/config executeCommand /cmd
      invoke /Services/JobService/job1 cancel
      wait
      """);

    assertTrue(out.contains("CommandJob failed"), out);
    // The cancel text has to follow a closing brace, which the assertion message ties to the job's
    // own check rather than to a generic cancellation.
    assertTrue(out.contains("}: Command cancelled by the user\n"), "the job's own check stops it: " + out);
  }

  @Test
  void configurationIsDownloadedToEachDeviceAndUploadedBack() throws Exception
  {
    // The station is kept in a variable so the remote's stored environment can be read after the
    // run.
    StationScript station = new StationScript();
    // The first download runs with r1 offline, so ctl1 fails and ctl2 succeeds, and the second
    // runs with r1 back online. The local values are then overwritten with others, and the upload
    // must bring the downloaded values back, which the two print commands show.
    String out = station.run(StationScript.NETWORK + """
      set /Drivers/Bacnet/ctl2/controlManager/measurementType imperial
      set /Drivers/Bacnet/ctl2/controlManager/modbusBaudrate baud38400
      set /Drivers/Bacnet/ctl2/controlManager/dayLightSavings/Enable true
      set /Drivers/Bacnet/ctl2/controlManager/dayLightSavings/offSetMinutes 150
      set /Drivers/Bacnet/ctl2/controlManager/applicationDetailsConfig/ApplicationFeatures 0x80
      set /Drivers/Bacnet/ctl2/controlManager/applicationDetails/applicationName Zoné
      set /Drivers/Bacnet/ctl1/controlManager/dayLightSavings/offSetMinutes 200
      set /Drivers/Bacnet/ctl1/controlManager/applicationDetails/applicationName Café
      add /download honeywellDeviceManager:CommandJobConfig
      set /download/commandName configurationDownload
      add /download/deviceList baja:Vector
      add /download/deviceList/ctl1 baja:String
      add /download/deviceList/ctl2 baja:String
      set /Drivers/Bacnet/bacnetComm/r1/online false
      invoke /Drivers/Bacnet/config executeCommand /download
      wait
      set /Drivers/Bacnet/bacnetComm/r1/online true
      invoke /Drivers/Bacnet/config executeCommand /download
      wait
      set /Drivers/Bacnet/ctl2/controlManager/measurementType siMetric
      set /Drivers/Bacnet/ctl2/controlManager/modbusBaudrate baud9600
      set /Drivers/Bacnet/ctl2/controlManager/dayLightSavings/Enable false
      set /Drivers/Bacnet/ctl2/controlManager/dayLightSavings/offSetMinutes 60
      set /Drivers/Bacnet/ctl2/controlManager/applicationDetailsConfig/ApplicationFeatures 0
      set /Drivers/Bacnet/ctl2/controlManager/applicationDetails/applicationName x
      set /Drivers/Bacnet/ctl1/controlManager/dayLightSavings/offSetMinutes 60
      set /Drivers/Bacnet/ctl1/controlManager/applicationDetails/applicationName x
      set /download/commandName configurationUpload
      invoke /Drivers/Bacnet/config executeCommand /download
      wait
      print /Drivers/Bacnet/ctl2/controlManager
      print /Drivers/Bacnet/ctl1/controlManager
      """);

    // 0:11 is the address the timeout reports for ctl1, whose remote r1 was offline during the
    // first download.
    assertTrue(out.contains("dev name {ctl1} Configuration download failed: Timeout: no answer from device at 0:11"), out);
    assertTrue(out.contains("dev name {ctl2} Command executed successfully"), out);
    assertTrue(out.contains("Command configurationDownload failed,failed device:ctl1"), out);
    // p1041 on r2 holds the environment that ctl2's download wrote to its remote.
    String environment = station.get("/Drivers/Bacnet/bacnetComm/r2/p1041").toString();
    // 150 is 0x96, the byte that opens the checked run "960107". The name ends in e9, which is é
    // as a single byte above 0x7F rather than the two-byte UTF-8 form c3a9.
    assertTrue(environment.contains("960107") && environment.endsWith("8000000000000000045a6f6ee9"), "offset 150, features 0x80, name Zoné: " + environment);
    // Each print block runs from its own prompt line to the next one, so ctl2's block stops where
    // ctl1's begins, and ctl1's block runs to the end of the output.
    String ctl2 = out.substring(out.indexOf("> print /Drivers/Bacnet/ctl2"), out.indexOf("> print /Drivers/Bacnet/ctl1"));
    String ctl1 = out.substring(out.indexOf("> print /Drivers/Bacnet/ctl1"));
    assertTrue(ctl2.contains("measurementType = imperial\n") && ctl2.contains("modbusBaudrate = baud38400\n")
      && ctl2.contains("dayLightSavings = DayLightSavings{Enable=true") && ctl2.contains("offSetMinutes=150}")
      && ctl2.contains("ApplicationFeatures=0x80}") && ctl2.contains("applicationName=Zoné}"), ctl2);
    // ctl1 had only its offset and its name set before the downloads, so only those two values are
    // checked.
    assertTrue(ctl1.contains("offSetMinutes=200}") && ctl1.contains("applicationName=Café}"), ctl1);
  }
}
