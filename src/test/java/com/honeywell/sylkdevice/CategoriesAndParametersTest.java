/*
 * Builds the Sylk bus from SylkBusScript and adds category and parameter nodes under tr71's
 * categoriesAndParametersNode, each parameter node pointing by ORD at a parameter under /Sylk/p.
 * The tests then rename, move and remove nodes and read each parameter's category and device. The
 * station field keeps its state across the runs within one test.
 */
package com.honeywell.sylkdevice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.devicemanager.bacnet.StationScript;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.parameters.organize.BParameterNode;

import org.junit.jupiter.api.Test;

/** Renaming, moving and removing the nodes of a TR7X device's categories and parameters update its parameters. */
class CategoriesAndParametersTest
{
  private static final String TREE = "/Sylk/tr71/categoriesAndParametersNode/";

  private final StationScript station = new StationScript();

  @Test
  void treeEditsUpdateTheParameters() throws Exception
  {
    // wm belongs to tr3n in the bus script and is moved to tr71 here, so both parameter nodes
    // refer to tr71's parameters.
    station.run(SylkBusScript.BUS + """
      set /Sylk/p/wm/sylkDevice tr71
      add /Sylk/tr71/categoriesAndParametersNode/Comfort honeywellSylkDevice:CategoryNode
      add /Sylk/tr71/categoriesAndParametersNode/Comfort/wm honeywellSylkDevice:ParameterNode
      set /Sylk/tr71/categoriesAndParametersNode/Comfort/wm/parameterOrd station:|slot:/Sylk/p/wm
      add /Sylk/tr71/categoriesAndParametersNode/Comfort/cmd honeywellSylkDevice:ParameterNode
      set /Sylk/tr71/categoriesAndParametersNode/Comfort/cmd/parameterOrd station:|slot:/Sylk/p/cmd
      add /Sylk/tr71/categoriesAndParametersNode/Display honeywellSylkDevice:CategoryNode
      rename /Sylk/tr71/categoriesAndParametersNode/Comfort Room
      rename /Sylk/tr71/categoriesAndParametersNode/Room/wm level
      """);

    // Renaming Comfort to Room changes cmd's category. Renaming the wm node renames the parameter
    // itself, so the node's ORD now ends in level.
    assertEquals("Room", param("cmd").getCategory());
    assertEquals("station:|slot:/Sylk/p/level", station.<BParameterNode>get(TREE + "Room/level").getParameterOrd().toString());

    // The move flag is set before the move, and removing the cmd node then detaches cmd from its
    // device.
    station.run("set " + TREE + "Room/level/isParameterMovePending true\nmove " + TREE + "Room/level " + TREE + "Display\n"
      + "remove " + TREE + "Room/cmd\n");

    assertEquals("Display", param("level").getCategory());
    assertEquals("tr71", param("level").getSylkDevice().getTag());
    // A parameter with no device reports the tag None.
    assertEquals("None", param("cmd").getSylkDevice().getTag());

    station.run("remove " + TREE + "Display\n");

    // Removing a category also detaches the parameters of the nodes inside it.
    assertEquals("None", param("level").getSylkDevice().getTag());
  }

  @Test
  void aNodeMovedIntoACategoryHoldingItsNameIsRefusedByTheOrganizer() throws Exception
  {
    // Both categories hold a node named wm, and neither node has a parameterOrd set.
    String out = station.run(SylkBusScript.BUS + """
      add /Sylk/tr71/categoriesAndParametersNode/Room honeywellSylkDevice:CategoryNode
      add /Sylk/tr71/categoriesAndParametersNode/Room/wm honeywellSylkDevice:ParameterNode
      add /Sylk/tr71/categoriesAndParametersNode/Display honeywellSylkDevice:CategoryNode
      add /Sylk/tr71/categoriesAndParametersNode/Display/wm honeywellSylkDevice:ParameterNode
      set /Sylk/tr71/categoriesAndParametersNode/Room/wm/isParameterMovePending true
      move /Sylk/tr71/categoriesAndParametersNode/Room/wm /Sylk/tr71/categoriesAndParametersNode/Display
      """);

    // The refusal prints an error with an empty message, so the output ends with "error: " and a
    // newline.
    assertTrue(out.endsWith("error: \n"), out);
    // The move-pending flag set before the move is cleared again after the refusal.
    assertFalse(station.<BParameterNode>get(TREE + "Room/wm").getIsParameterMovePending());
  }

  private BSylkParam param(String name) { return station.get("/Sylk/p/" + name); }
}
