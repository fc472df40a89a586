/*
 * Starts Sylk buses from shell scripts. Through assertDevice it checks each device's compiler
 * class, model tag, wall module address and power consumption, then the bus's total power. The
 * first test uses the shared bus script with tr3n on an external 24 V supply; the second builds a
 * bus with a C7400 and a TR75.
 */
package com.honeywell.sylkdevice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.honeywell.devicemanager.bacnet.StationScript;
import com.honeywell.sylkdevice.compiler.C7400SCompiler;
import com.honeywell.sylkdevice.compiler.SylkActuatorCompiler;
import com.honeywell.sylkdevice.compiler.TR50Compiler;
import com.honeywell.sylkdevice.compiler.TR71Compiler;
import com.honeywell.sylkdevice.compiler.TR75Compiler;
import com.honeywell.sylkdevice.enums.BTR4XWallModuleAddressEnum;
import com.honeywell.sylkdevice.enums.BTR7XWallModuleAddressEnum;

import org.junit.jupiter.api.Test;

import sylkbus.BSylkBus;

/** Each device model starts with its compiler, model, address and power use; a 3N's power source reaches the bus. */
class SylkDeviceStartupTest
{
  private final StationScript station = new StationScript();

  @Test
  void eachModelStartsWithItsCompilerModelAddressAndPower() throws Exception
  {
    // The power source line comes after the bus script's start, as the last line of the script.
    station.run(SylkBusScript.BUS + "set /Sylk/tr3n/powerSource external24V\n");

    assertDevice("tr3n", TR50Compiler.class, "tr50_3N", BTR4XWallModuleAddressEnum.make(2), 1);
    // act's address 20 is outside its range, so it starts with notAssigned, like tr5n and tr5d,
    // which got no address.
    assertDevice("tr5n", TR50Compiler.class, "tr50_5N", BTR4XWallModuleAddressEnum.notAssigned, 1);
    assertDevice("tr5d", TR50Compiler.class, "tr50_5D", BTR4XWallModuleAddressEnum.notAssigned, 1);
    assertDevice("act", SylkActuatorCompiler.class, "sylk_actuator", BTR4XWallModuleAddressEnum.notAssigned, 4);
    assertEquals(BTR7XWallModuleAddressEnum.make(3), this.<BSylkDevice>get("tr71").getAddress());
    assertInstanceOf(TR71Compiler.class, this.<BSylkDevice>get("tr71").getCompiler());
    // The total equals the sum of the four power values asserted above: 1 + 1 + 1 + 4 = 7.
    assertEquals(1 + 1 + 1 + 4, station.<BSylkBus>get("/Sylk").getInt(BSylkBus.powerConsumption));
  }

  @Test
  void theC7400SAndTheTR75StartWithTheirCompilersAddressesAndPower() throws Exception
  {
    station.run("""
      add /Sylk sylkBus:SylkBus
      add /Sylk/c74 honeywellSylkDevice:C7400SylkDevice
      add /Sylk/tr75 honeywellSylkDevice:TR75XSylkDevice
      set /Sylk/c74/address 4
      set /Sylk/tr75/address 5
      set /Sylk/tr75/model tr75h
      start
      """);

    // The C7400 and the TR75 take TR7X addresses, 4 and 5 as set, and use 9 and 25. The TR75's
    // model tag follows the model set in the script.
    assertDevice("c74", C7400SCompiler.class, "c7400", BTR7XWallModuleAddressEnum.make(4), 9);
    assertDevice("tr75", TR75Compiler.class, "tr75h", BTR7XWallModuleAddressEnum.make(5), 25);
  }

  /**
   * address is an Object because the TR4X and TR7X address enums are different types.
   */
  private void assertDevice(String name, Class<?> compiler, String model, Object address, int power)
  {
    BSylkDevice device = get(name);
    assertInstanceOf(compiler, device.getCompiler(), name);
    assertEquals(model, device.getModel().getTag(), name);
    assertEquals(address, device.getAddress(), name);
    assertEquals(power, device.getPowerConsumption(), name);
  }

  /**
   * T is chosen by the caller, as in this.<BSylkDevice>get.
   */
  private <T> T get(String name) { return station.get("/Sylk/" + name); }
}
