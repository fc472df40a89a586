package com.honeywell.sylkdevice;

/** A Sylk bus controller with one device of each model in the build and parameters of them, started. */
final class SylkBusScript
{
  /**
   * tr3n (address 2), tr5n, tr5d, act (address 20, out of its range), tr71 (address 3) and tr42;
   * parameters temp and nsp of tr42, wm of tr3n, occ and cmd of tr71, in1 and in2 of act.
   */
  static final String BUS = """
    add /Sylk sylkBus:SylkBus
    add /Sylk/tr3n honeywellSylkDevice:TR50SylkDevice3N
    add /Sylk/tr5n honeywellSylkDevice:TR50SylkDevice5N
    add /Sylk/tr5d honeywellSylkDevice:TR50SylkDevice5D
    add /Sylk/act honeywellSylkDevice:SylkActuatorDevice
    add /Sylk/tr71 honeywellSylkDevice:TR71XSylkDevice
    add /Sylk/tr42 honeywellSylkDevice:TR42SylkDevice
    add /Sylk/p baja:Component
    add /Sylk/p/temp honeywellSylkDevice:TemperatureParam
    add /Sylk/p/nsp honeywellSylkDevice:NetworkSetpointParam
    add /Sylk/p/wm honeywellSylkDevice:ValueFromWallModuleParam
    add /Sylk/p/occ honeywellSylkDevice:OccupancyOverrideCommand
    add /Sylk/p/cmd honeywellSylkDevice:SystemCommand
    add /Sylk/p/in1 honeywellSylkDevice:SylkActuatorInputParam
    add /Sylk/p/in2 honeywellSylkDevice:SylkActuatorInputParam
    set /Sylk/tr3n/address 2
    set /Sylk/act/address 20
    set /Sylk/tr71/address 3
    start
    set /Sylk/p/temp/sylkDevice tr42
    set /Sylk/p/nsp/sylkDevice tr42
    set /Sylk/p/wm/sylkDevice tr3n
    set /Sylk/p/occ/sylkDevice tr71
    set /Sylk/p/cmd/sylkDevice tr71
    set /Sylk/p/in1/sylkDevice act
    set /Sylk/p/in2/sylkDevice act
    """;

  /**
   * This class only holds the script and is never created.
   */
  private SylkBusScript()
  {
  }
}
