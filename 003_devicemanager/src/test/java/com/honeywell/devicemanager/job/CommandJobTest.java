package com.honeywell.devicemanager.job;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.devicemanager.bacnet.StationScript;

import org.junit.jupiter.api.Test;

/** D4: a command job on two devices, started from the shell, finds its executors through the registry. */
class CommandJobTest
{
  @Test
  void commandWithoutExecutorFailsWithItsOwnMessage() throws Exception
  {
    String out = new StationScript().run(StationScript.NETWORK + """
      add /cmd honeywellDeviceManager:CommandJobConfig
      set /cmd/commandName noSuchCommand
      add /cmd/deviceList baja:Vector
      add /cmd/deviceList/ctl1 baja:String
      add /cmd/deviceList/ctl2 baja:String
      invoke /Drivers/Bacnet/config executeCommand /cmd
      wait
      """);

    assertTrue(out.contains("CommandJob failed\n  start: CommandJob\n"), out);
    assertTrue(out.contains("No executor found for the command noSuchCommand"), out);
  }

  @Test
  void cancelWhileRunningStopsTheJobWithItsOwnMessage() throws Exception
  {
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
    assertTrue(out.contains("}: Command cancelled by the user\n"), "the job's own check stops it: " + out);
  }

  @Test
  void configurationIsDownloadedToEachDeviceAndUploadedBack() throws Exception
  {
    StationScript station = new StationScript();
    String out = station.run(StationScript.NETWORK + """
      set /Drivers/Bacnet/ctl2/controlManager/measurementType imperial
      set /Drivers/Bacnet/ctl2/controlManager/modbusBaudrate baud38400
      set /Drivers/Bacnet/ctl2/controlManager/dayLightSavings/Enable true
      add /download honeywellDeviceManager:CommandJobConfig
      set /download/commandName configurationDownload
      add /download/deviceList baja:Vector
      add /download/deviceList/ctl1 baja:String
      add /download/deviceList/ctl2 baja:String
      set /Drivers/Bacnet/bacnetComm/r1/online false
      invoke /Drivers/Bacnet/config executeCommand /download
      wait
      set /Drivers/Bacnet/ctl2/controlManager/measurementType siMetric
      set /Drivers/Bacnet/ctl2/controlManager/modbusBaudrate baud9600
      set /Drivers/Bacnet/ctl2/controlManager/dayLightSavings/Enable false
      set /download/commandName configurationUpload
      invoke /Drivers/Bacnet/config executeCommand /download
      wait
      print /Drivers/Bacnet/ctl2/controlManager
      """);

    assertTrue(out.contains("dev name {ctl1} Configuration download failed: Timeout: no answer from device at 0:11"), out);
    assertTrue(out.contains("dev name {ctl2} Command executed successfully"), out);
    assertTrue(out.contains("Command configurationDownload failed,failed device:ctl1"), out);
    assertTrue(out.contains("measurementType = imperial\n") && out.contains("modbusBaudrate = baud38400\n")
      && out.contains("dayLightSavings = DayLightSavings{Enable=true"), out);
  }
}
