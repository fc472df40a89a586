/*
 * Checks validation rules for parameters and devices through shell scripts, each with an input
 * that fails and one that passes. Parameter rules are read from the status a parameter takes after
 * a set, fault or ok; device rules from the last line printed by the validate action on /Sylk. The
 * second input of each pair is applied on top of the first, so it has to clear the fault rather
 * than start from a fresh station.
 */
package com.honeywell.sylkdevice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.devicemanager.bacnet.StationScript;
import com.honeywell.sylkdevice.configuration.BSylkParam;

import javax.baja.status.BStatus;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules a parameter and a device are validated by before a download, each with a good and a bad input. */
class SylkValidationTest
{
  private final StationScript station = new StationScript();

  @BeforeEach
  void setUp() throws Exception
  {
    // Each test starts from the shared bus script, with nothing else set.
    station.run(SylkBusScript.BUS);
  }

  @Test
  void parameterRules() throws Exception
  {
    // A low limit of 10000 faults wm; -10 clears it.
    assertStatus("wm", "limitConfig/lowLimit 10000", "limitConfig/lowLimit -10");
    // point_one faults wm until numberOfDecimals is set to one.
    assertStatus("wm", "incrementDecrement point_one", "numberOfDecimals one");
    // A low alarm of 90 faults until the high alarm is raised to 95.
    assertStatus("temp", "tR5XConfig/alarmLowLimit 90", "tR5XConfig/alarmHighLimit 95");
    assertStatus("occ", "category Occ", "tR7XConfig/overrideToOccupiedSettings/overrideOccupiedState true");
    assertStatus("cmd", "defaultSystemCommand cool", "defaultSystemCommand heat");
    // tr71 is marked downloaded so the next edit can be seen clearing the flag.
    station.run("set /Sylk/tr71/isConfigurationDownloaded true\n");
    assertStatus("cmd", "systemCommandValues/cool 2", "systemCommandValues/cool 3");
    // Editing cmd's system command values cleared tr71's download flag.
    assertFalse(station.<BSylkDevice>get("/Sylk/tr71").getIsConfigurationDownloaded());
    station.run("set /Sylk/tr71/isConfigurationDownloaded true\n");
    // Marked downloaded again, so the occupancy edit is checked on its own.
    assertStatus("occ", "tR7XConfig/occupancyValues/unoccupied 0", "tR7XConfig/occupancyValues/unoccupied 1");
    assertFalse(station.<BSylkDevice>get("/Sylk/tr71").getIsConfigurationDownloaded());
  }

  @Test
  void deviceRules() throws Exception
  {
    // act fails validation as the bus sets it up, and passes once in2's inputType is 1.
    assertValidation("act", "", "error:", "set /Sylk/p/in2/inputType 1", "ok");
    // Password protection turned on with label CODE and password 12 fails; turning protection off
    // passes.
    assertValidation("tr71", """
      set /Sylk/tr71/passwordProtection/enablePasswordProtection true
      set /Sylk/tr71/passwordProtection/passwordLabel CODE
      set /Sylk/tr71/passwordProtection/password 12
      """, "error:", "set /Sylk/tr71/passwordProtection/enablePasswordProtection false", "ok");
    // The password prints as eight asterisks, not as 12.
    assertTrue(station.run("print /Sylk/tr71/passwordProtection\n").contains("password = ********\n"), "shown masked");
    // A parameter node pointing at cmd passes; pointing it at wm fails.
    assertValidation("tr71", """
      add /Sylk/tr71/categoriesAndParametersNode/Occ honeywellSylkDevice:CategoryNode
      add /Sylk/tr71/categoriesAndParametersNode/Occ/occ honeywellSylkDevice:ParameterNode
      set /Sylk/tr71/categoriesAndParametersNode/Occ/occ/parameterOrd station:|slot:/Sylk/p/cmd
      """, "ok", "set /Sylk/tr71/categoriesAndParametersNode/Occ/occ/parameterOrd station:|slot:/Sylk/p/wm", "error:");
  }

  @Test
  void onlyOneHomeScreenIsTheDefault() throws Exception
  {
    // Three home screens with h1 as the default pass; making h3 a default as well fails.
    assertValidation("tr71", """
      add /Sylk/tr71/homeScreenOptions/h1 honeywellSylkDevice:TR7XHomeScreenDetailsConfig
      add /Sylk/tr71/homeScreenOptions/h2 honeywellSylkDevice:TR7XHomeScreenDetailsConfig
      add /Sylk/tr71/homeScreenOptions/h3 honeywellSylkDevice:TR7XHomeScreenDetailsConfig
      set /Sylk/tr71/homeScreenOptions/h1/setAsDefault true
      """, "ok", "set /Sylk/tr71/homeScreenOptions/h3/setAsDefault true", "error:");
  }

  @Test
  void aTR75ScheduleEditableOnTheWallModuleNeedsAScheduleBlock() throws Exception
  {
    // A freshly added TR75 device validates ok; making its schedule editable from the wall module
    // gives an error with the message shown.
    assertEquals("ok", validate("add /Sylk/tr75 honeywellSylkDevice:TR75XSylkDevice", "tr75"));
    assertTrue(validate("set /Sylk/tr75/schedule/scheduleEditableFromZio true", "tr75").startsWith("error: tr75: the schedule is editable"));
  }

  /** Sets a slot of a parameter to a bad value (status fault), then one that makes it good (status ok). */
  private void assertStatus(String param, String bad, String good) throws Exception
  {
    BSylkParam p = station.get("/Sylk/p/" + param);
    station.run("set /Sylk/p/" + param + "/" + bad + "\n");
    // The bad input text is the failure message.
    assertEquals(BStatus.fault, p.fetchStatus(), bad);
    station.run("set /Sylk/p/" + param + "/" + good + "\n");
    assertEquals(BStatus.ok, p.fetchStatus(), good);
  }

  /** Validates a device after each of two scripts. */
  private void assertValidation(String device, String first, String firstResult, String second, String secondResult) throws Exception
  {
    // Each script's text is the failure message for its result.
    assertEquals(firstResult, validate(first, device), first);
    assertEquals(secondResult, validate(second, device), second);
  }

  /** What the shell prints for the validation of a device after a script: "ok", or "error:" and the (blank) message. */
  private String validate(String script, String device) throws Exception
  {
    String out = station.run(script + "\ninvoke /Sylk validate " + device + "\n").trim();
    // Takes the last line of the trimmed output; with no newline, lastIndexOf gives -1 and the
    // whole output is returned.
    return out.substring(out.lastIndexOf('\n') + 1);
  }
}
