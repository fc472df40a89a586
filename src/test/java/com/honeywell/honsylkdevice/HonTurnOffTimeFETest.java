/*
 * Opens the turn-off-time field editor from the shell on an int slot that has a default-value
 * facet. Each test checks the printed widget tree, what save writes, and how the Null check box
 * and the read-only state drive the text field.
 */
package com.honeywell.honsylkdevice;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.devicemanager.bacnet.StationScript;

import org.junit.jupiter.api.Test;

/** The turn-off-time field editor opened from the shell on an int slot. */
class HonTurnOffTimeFETest
{
  /**
   * defaultValue=10 is what a save with Null checked writes, and 30 is the starting value.
   */
  private static final String SLOT = """
    add /Display baja:Component
    add /Display/turnOffTime baja:Integer
    facets /Display/turnOffTime fieldEditor=honeywellSylkDevice:HonTurnOffTimeFE,defaultValue=10
    set /Display/turnOffTime 30
    """;

  /**
   * JUnit makes a new test instance for each method by default, so each test gets its own station,
   * while the runs within one test share its state.
   */
  private final StationScript station = new StationScript();

  @Test
  void nullSavesTheDefaultAndAValueIsShownAgain() throws Exception
  {
    String out = station.run(SLOT + "edit /Display/turnOffTime\nclick content/null\nsave\nedit /Display/turnOffTime\n");
    assertTrue(out.contains("content/null CheckBox \"Null\" [ ]\nwidget content/editor TextFieldFE \"30\"\n"), out);
    assertTrue(out.contains("saved 10\n"), out);
    assertTrue(out.contains("content/null CheckBox \"Null\" [x]\nwidget content/editor TextFieldFE \"10 (read-only)\" read-only\n"), out);

    // Runs on the editor still open from the previous script. Unchecking Null makes the field
    // editable again, so the typed 45 is saved.
    out = station.run("click content/null\ntype content/editor 45\nsave\n");
    assertTrue(out.contains("saved 45\n"), out);
  }

  @Test
  void readonlyEditorShowsTheValue() throws Exception
  {
    String out = station.run(SLOT + "edit /Display/turnOffTime readonly\nclick content/null\n");

    assertTrue(out.contains("content/null CheckBox \"Null\" [ ] disabled\nwidget content/editor TextFieldFE \"30 (read-only)\" read-only\n"), out);
    assertTrue(out.contains("error: content/null is disabled"), out);
  }

  @Test
  void withoutTheFacetZeroIsNull() throws Exception
  {
    // The second facets line drops defaultValue, and with that a value of 0 is shown as Null.
    String out = station.run(SLOT + "facets /Display/turnOffTime fieldEditor=honeywellSylkDevice:HonTurnOffTimeFE\n"
      + "set /Display/turnOffTime 0\nedit /Display/turnOffTime\n");

    assertTrue(out.contains("content/null CheckBox \"Null\" [x]\nwidget content/editor TextFieldFE \"0 (read-only)\" read-only\n"), out);
  }
}
