/*
 * Runs shell scripts against a Sylk bus station and checks what a parameter edit sets off: the
 * parameter's status after validation, device download flags, readonly flags, and settings kept in
 * step with each other. Setup marks tr3n and tr42 as downloaded, so a test can see which of them
 * an edit clears.
 */
package com.honeywell.sylkdevice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.devicemanager.bacnet.StationScript;
import com.honeywell.sylkdevice.configuration.BNetworkSetpointParam;
import com.honeywell.sylkdevice.configuration.BTR5XTempParamAdditionalConfig;
import com.honeywell.sylkdevice.configuration.BTemperatureParam;
import com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam;

import javax.baja.status.BStatus;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Parameter edits from the shell re-validate, call for a download and keep related settings in step. */
class SylkParameterEditTest
{
  private final StationScript station = new StationScript();

  @BeforeEach
  void setUp() throws Exception
  {
    // Both flags start true, so a false flag afterwards comes from the edit.
    station.run(SylkBusScript.BUS + "set /Sylk/tr3n/isConfigurationDownloaded true\nset /Sylk/tr42/isConfigurationDownloaded true\n");
  }

  @Test
  void aChangedParameterIsValidatedAgainAndMarksItsDeviceNotDownloaded() throws Exception
  {
    BValueFromWallModuleParam wm = station.get("/Sylk/p/wm");

    // This increment puts wm into fault.
    station.run("set /Sylk/p/wm/incrementDecrement point_five\n");

    assertEquals(BStatus.fault, wm.fetchStatus());
    // The edit cleared tr3n's download flag and left tr42's.
    assertFalse(station.<BSylkDevice>get("/Sylk/tr3n").getIsConfigurationDownloaded());
    assertTrue(station.<BSylkDevice>get("/Sylk/tr42").getIsConfigurationDownloaded());

    // Changing numberOfDecimals to two makes the same increment valid again.
    station.run("set /Sylk/p/wm/numberOfDecimals two\n");

    assertEquals(BStatus.ok, wm.fetchStatus());

    // Sets a float slot two levels down and adds a new parameter; neither may print an error line.
    String out = station.run("set /Sylk/p/temp/tR7XConfig/defaultSensorOffsetValue 0.5\nadd /vc honeywellSylkDevice:ValueFromControllerParam\n");

    assertFalse(out.contains("error:"), out);
    assertEquals(0.5F, station.<BTemperatureParam>get("/Sylk/p/temp").getTR7XConfig().getDefaultSensorOffsetValue());
  }

  @Test
  void alarmLimitEnableMakesTheLimitsOfDisabledAlarmsReadonly() throws Exception
  {
    BTR5XTempParamAdditionalConfig config = station.<BTemperatureParam>get("/Sylk/p/temp").getTR5XConfig();

    // With only the low alarm enabled, the high limit turns readonly.
    station.run("set /Sylk/p/temp/tR5XConfig/alarmLimitEnable alarmLowLimit\n");

    assertReadonly(config, BTR5XTempParamAdditionalConfig.alarmHighLimit, true);
    assertReadonly(config, BTR5XTempParamAdditionalConfig.alarmLowLimit, false);

    // Enabling both alarms makes the high limit editable again.
    station.run("set /Sylk/p/temp/tR5XConfig/alarmLimitEnable alarmLowHighLimit\n");

    assertReadonly(config, BTR5XTempParamAdditionalConfig.alarmHighLimit, false);
  }

  @Test
  void theTemperatureUnitAndTheTR42WiresheetUnitFollowEachOther() throws Exception
  {
    BNetworkSetpointParam nsp = station.get("/Sylk/p/nsp");
    BTemperatureParam temp = station.get("/Sylk/p/temp");

    // The temperature unit carries over to nsp's TR4X wiresheet unit.
    station.run("set /Sylk/p/temp/temperatureUnit celsius\n");

    assertEquals("celsius", nsp.getTR4XConfig().getWiresheetUnit().getTag());

    // The other direction: the wiresheet unit drives the temperature unit.
    station.run("set /Sylk/p/nsp/tR4XConfig/wiresheetUnit fahrenheit\n");

    assertEquals("fahrenheit", temp.getTemperatureUnit().getTag());

    // 20.5 set in celsius must survive a round trip through fahrenheit to within 1e-9.
    station.run("set /Sylk/p/temp/temperatureUnit celsius\nset /Sylk/p/temp/tR5XConfig/alarmHighLimit 20.5\n"
      + "set /Sylk/p/temp/temperatureUnit fahrenheit\nset /Sylk/p/temp/temperatureUnit celsius\n");

    assertEquals(20.5, temp.getTR5XConfig().getAlarmHighLimit(), 1e-9);
  }

  @Test
  void anEnumDefinitionIsRangedInTheWallModulesCharacters() throws Exception
  {
    BValueFromWallModuleParam wm = station.get("/Sylk/p/wm");

    // Default 1 fits the first range but not the new {ab=3,cd=4}.
    station.run("set /Sylk/p/wm/enumDefinition ={lo=0,hi=1}\nset /Sylk/p/wm/defaultEnumValue 1\nset /Sylk/p/wm/enumDefinition ={ab=3,cd=4}\n");

    // The new range keeps ordinals 3 and 4, with the tags uppercased.
    assertEquals(BEnumRange.make(new int[] { 3, 4 }, new String[] { "AB", "CD" }), wm.getDefaultEnumValue().getRange());
    // The default that fell outside the range moved to 3, the first ordinal.
    assertEquals(3, wm.getDefaultEnumValue().getOrdinal());
  }

  private static void assertReadonly(BTR5XTempParamAdditionalConfig config, Property p, boolean readonly)
  {
    // The property name is the failure message.
    assertEquals(readonly, Flags.isReadonly(config, p), p.getName());
  }
}
