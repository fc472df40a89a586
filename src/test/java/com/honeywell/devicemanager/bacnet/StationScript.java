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
    set /Drivers/Bacnet/bacnetComm/r1/address/macAddress 11
    set /Drivers/Bacnet/bacnetComm/r1/instance 1001
    set /Drivers/Bacnet/bacnetComm/r1/serialNumber SN-1001
    set /Drivers/Bacnet/bacnetComm/r1/fwCommandProperty 3000
    set /Drivers/Bacnet/bacnetComm/r1/fwStatusProperty 3001
    add /Drivers/Bacnet/bacnetComm/r1/p3001 baja:Integer
    add /Drivers/Bacnet/bacnetComm/r2 bacnet:RemoteDevice
    set /Drivers/Bacnet/bacnetComm/r2/address/macAddress 12
    set /Drivers/Bacnet/bacnetComm/r2/instance 1002
    set /Drivers/Bacnet/bacnetComm/r2/fwCommandProperty 3000
    set /Drivers/Bacnet/bacnetComm/r2/fwStatusProperty 3001
    set /Drivers/Bacnet/bacnetComm/r2/fwUpdateResult 2
    add /Drivers/Bacnet/bacnetComm/r2/p3001 baja:Integer
    add /Drivers/Bacnet/ctl1 honIrmConfig:IrmBacnetDevice
    set /Drivers/Bacnet/ctl1/address/macAddress 11
    set /Drivers/Bacnet/ctl1/config/deviceObject/objectId 8:1001
    add /Drivers/Bacnet/ctl2 honIrmConfig:IrmBacnetDevice
    set /Drivers/Bacnet/ctl2/address/macAddress 12
    set /Drivers/Bacnet/ctl2/config/deviceObject/objectId 8:1002
    start
    """;

  /**
   * For the workbench: r1 (instance 1001, an IRM VAV with serial SN-1001, firmware tag IRM 1.2.0 at
   * 5000/5001), r2 and r3 (IRM controllers without serial, instance invalid and out of range), and
   * ctl1, the station's device for r1 with instance 1500 and no address yet.
   */
  public static final String DISCOVERABLE = """
    add /Drivers baja:Component
    add /Drivers/Bacnet bacnet:BacnetNetwork
    add /Drivers/Bacnet/bacnetComm/r1 bacnet:RemoteDevice
    set /Drivers/Bacnet/bacnetComm/r1/address/macAddress 0b
    set /Drivers/Bacnet/bacnetComm/r1/instance 1001
    set /Drivers/Bacnet/bacnetComm/r1/vendorId 17
    set /Drivers/Bacnet/bacnetComm/r1/modelName IRM_VAV_MS
    set /Drivers/Bacnet/bacnetComm/r1/serialNumber SN-1001
    add /Drivers/Bacnet/bacnetComm/r1/p5000 baja:String
    set /Drivers/Bacnet/bacnetComm/r1/p5000 IRM
    add /Drivers/Bacnet/bacnetComm/r1/p5001 baja:String
    set /Drivers/Bacnet/bacnetComm/r1/p5001 1.2.0
    set /Drivers/Bacnet/bacnetComm/r1/fwCommandProperty 3000
    set /Drivers/Bacnet/bacnetComm/r1/fwStatusProperty 3001
    add /Drivers/Bacnet/bacnetComm/r1/p3001 baja:Integer
    add /Drivers/Bacnet/bacnetComm/r2 bacnet:RemoteDevice
    set /Drivers/Bacnet/bacnetComm/r2/address/macAddress 0c
    set /Drivers/Bacnet/bacnetComm/r2/instance 4194303
    set /Drivers/Bacnet/bacnetComm/r2/vendorId 17
    set /Drivers/Bacnet/bacnetComm/r2/modelName IRM_FCU_MS
    add /Drivers/Bacnet/bacnetComm/r3 bacnet:RemoteDevice
    set /Drivers/Bacnet/bacnetComm/r3/address/macAddress 0d
    set /Drivers/Bacnet/bacnetComm/r3/instance 20000
    set /Drivers/Bacnet/bacnetComm/r3/vendorId 17
    set /Drivers/Bacnet/bacnetComm/r3/modelName FCU_IP
    add /Drivers/Bacnet/ctl1 honIrmConfig:IrmBacnetDevice
    set /Drivers/Bacnet/ctl1/config/deviceObject/objectId 8:1500
    start
    open /Drivers/Bacnet
    """;

  /**
   * Holds everything the shell printed over the life of this object. run hands back only the part
   * its own script added.
   */
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  /**
   * There is one shell, and so one station, for each StationScript. State carries over between run
   * calls, so a test's scripts build on what setUp made.
   */
  private final StationShell shell = new StationShell(new PrintStream(out, true));

  /** Runs the script and gives what the shell printed for it. */
  public String run(String script) throws IOException
  {
    // Marks where this script's output starts, so text from earlier scripts is left out of the
    // result.
    int from = out.size();
    shell.run(new StringReader(script));
    return out.toString().substring(from);
  }

  /** The value at a slot path of the station. */
  @SuppressWarnings("unchecked")
  public <T> T get(String path)
  {
    // The cast is unchecked. A wrong T fails with a ClassCastException at the caller's assignment,
    // not here.
    return (T)BOrd.make("slot:" + path).resolve(shell.getStation()).get();
  }
}
