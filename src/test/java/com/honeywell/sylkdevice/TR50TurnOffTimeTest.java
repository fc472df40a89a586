/*
 * Opens a TR50's turn-off time in the scripted field editor, clicks its Null check box, types 120
 * into the editor and saves. It checks the printed widget tree, the stored turn-off time and the
 * device's downloaded flag.
 */
package com.honeywell.sylkdevice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.devicemanager.bacnet.StationScript;
import com.honeywell.sylkdevice.configuration.tr50.BSmartSensorDeviceConfig5D;

import org.junit.jupiter.api.Test;

/** The turn-off time of a TR50's display configuration is edited in the turn-off-time field editor. */
class TR50TurnOffTimeTest
{
  private final StationScript station = new StationScript();

  @Test
  void theTurnOffTimeOpensInItsFieldEditorAndIsSaved() throws Exception
  {
    String out = station.run(SylkBusScript.BUS + """
      set /Sylk/tr5d/isConfigurationDownloaded true
      edit /Sylk/tr5d/deviceConfiguration/turnOffTime
      click content/null
      type content/editor 120
      save
      """);

    // The Null box prints ticked when the editor opens, so the click clears it before 120 is
    // typed.
    assertTrue(out.contains("widget . HonTurnOffTimeFE\nwidget content FlowPane\nwidget content/null CheckBox \"Null\" [x]\n"), out);
    assertEquals(120, station.<BSmartSensorDeviceConfig5D>get("/Sylk/tr5d/deviceConfiguration").getTurnOffTime());
    // The script set isConfigurationDownloaded to true first, so this shows that saving the edit
    // clears it.
    assertFalse(station.<BSylkDevice>get("/Sylk/tr5d").getIsConfigurationDownloaded());
  }
}
