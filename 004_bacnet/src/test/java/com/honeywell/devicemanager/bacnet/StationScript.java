package com.honeywell.devicemanager.bacnet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.naming.BOrd;

import shell.StationShell;

/** Runs station shell scripts as the start does: a BACnet network with two IRM controllers, and what the shell printed. */
public final class StationScript
{
  /** r1/ctl1 at 0:11 (instance 1001), r2/ctl2 at 0:12 (instance 1002, its firmware update fails). */
  public static final String NETWORK = """
    add /Drivers baja:Component
    add /Drivers/Bacnet bacnet:BacnetNetwork
    add /Drivers/Bacnet/config honeywellBacnetDeviceManager:HonBacnetDeviceConfig
    set /Drivers/Bacnet/config/idRangeMin 1001
    add /Drivers/Bacnet/bacnetComm/r1 bacnet:RemoteDevice
    set /Drivers/Bacnet/bacnetComm/r1/address 0:11
    set /Drivers/Bacnet/bacnetComm/r1/instance 1001
    set /Drivers/Bacnet/bacnetComm/r1/serialNumber SN-1001
    set /Drivers/Bacnet/bacnetComm/r1/fwCommandProperty 3000
    set /Drivers/Bacnet/bacnetComm/r1/fwStatusProperty 3001
    add /Drivers/Bacnet/bacnetComm/r1/p3001 baja:Integer
    add /Drivers/Bacnet/bacnetComm/r2 bacnet:RemoteDevice
    set /Drivers/Bacnet/bacnetComm/r2/address 0:12
    set /Drivers/Bacnet/bacnetComm/r2/instance 1002
    set /Drivers/Bacnet/bacnetComm/r2/fwCommandProperty 3000
    set /Drivers/Bacnet/bacnetComm/r2/fwStatusProperty 3001
    set /Drivers/Bacnet/bacnetComm/r2/fwUpdateResult 2
    add /Drivers/Bacnet/bacnetComm/r2/p3001 baja:Integer
    add /Drivers/Bacnet/ctl1 honIrmConfig:IrmBacnetDevice
    set /Drivers/Bacnet/ctl1/address 0:11
    set /Drivers/Bacnet/ctl1/config/deviceObject/objectId 8:1001
    add /Drivers/Bacnet/ctl2 honIrmConfig:IrmBacnetDevice
    set /Drivers/Bacnet/ctl2/address 0:12
    set /Drivers/Bacnet/ctl2/config/deviceObject/objectId 8:1002
    start
    """;

  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private final StationShell shell = new StationShell(new PrintStream(out, true));

  /** Runs the script and gives all that the shell printed so far. */
  public String run(String script) throws IOException
  {
    shell.run(new StringReader(script));
    return out.toString();
  }

  /** The value at a slot path of the station. */
  @SuppressWarnings("unchecked")
  public <T> T get(String path)
  {
    return (T)BOrd.make("slot:" + path).resolve(shell.getStation()).get();
  }
}
