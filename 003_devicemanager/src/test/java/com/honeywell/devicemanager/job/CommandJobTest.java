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
}
