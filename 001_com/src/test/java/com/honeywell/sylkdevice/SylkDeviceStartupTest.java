package com.honeywell.sylkdevice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.honeywell.devicemanager.bacnet.StationScript;
import com.honeywell.sylkdevice.compiler.SylkActuatorCompiler;
import com.honeywell.sylkdevice.compiler.TR50Compiler;
import com.honeywell.sylkdevice.enums.BTR4XWallModuleAddressEnum;
import com.honeywell.sylkdevice.enums.BTR7XWallModuleAddressEnum;

import org.junit.jupiter.api.Test;

import sylkbus.BSylkBus;

/** S1: each device model starts with its compiler, model, address and power use; a 3N's power source reaches the bus. */
class SylkDeviceStartupTest
{
  private final StationScript station = new StationScript();

  @Test
  void eachModelStartsWithItsCompilerModelAddressAndPower() throws Exception
  {
    station.run(SylkBusScript.BUS + "set /Sylk/tr3n/powerSource external24V\n");

    assertDevice("tr3n", TR50Compiler.class, "tr50_3N", BTR4XWallModuleAddressEnum.make(2), 1);
    assertDevice("tr5n", TR50Compiler.class, "tr50_5N", BTR4XWallModuleAddressEnum.notAssigned, 1);
    assertDevice("tr5d", TR50Compiler.class, "tr50_5D", BTR4XWallModuleAddressEnum.notAssigned, 1);
    assertDevice("act", SylkActuatorCompiler.class, "sylk_actuator", BTR4XWallModuleAddressEnum.notAssigned, 4);
    assertEquals(BTR7XWallModuleAddressEnum.make(3), this.<BSylkDevice>get("tr71").getAddress());
    assertEquals(1 + 1 + 1 + 4, station.<BSylkBus>get("/Sylk").getInt(BSylkBus.powerConsumption));
  }

  private void assertDevice(String name, Class<?> compiler, String model, Object address, int power)
  {
    BSylkDevice device = get(name);
    assertInstanceOf(compiler, device.getCompiler(), name);
    assertEquals(model, device.getModel().getTag(), name);
    assertEquals(address, device.getAddress(), name);
    assertEquals(power, device.getPowerConsumption(), name);
  }

  private <T> T get(String name) { return station.get("/Sylk/" + name); }
}
