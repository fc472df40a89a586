/*
 * Builds a two-column grid holding a dropdown of manager commands and an Execute button that runs
 * the command currently selected. The dropdown and button are kept in static fields, so the
 * getters return the widgets from the most recent build and null before the first one.
 */
package com.honeywell.devicemanager.ui;

import java.util.List;

import javax.baja.ui.BButton;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BWidget;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.mgr.MgrController;

public class HonCommandDropdown {

    private static UiLexicon lexicon = UiLexicon.makeUiLexicon(HonCommandDropdown.class);
    /**
     * Static and shared: each build replaces the previous widgets.
     */
    private static BListDropDown dropDown;
    private static BButton executeBtn;

    /**
     * Don't instantiate
     */
    HonCommandDropdown() {
    }

    public static BWidget buildCommandSelectionWidget(List<MgrController.MgrCommand> commands) {
        int cols = 2;
        BGridPane gridPane = new BGridPane(cols);

        dropDown = buildDropDown(commands);
        BList dropDownList = dropDown.getList();
        // The command reads the list's selection when it is invoked, not when it is built.
        HonExecuteCommand executeCmd = new HonExecuteCommand(
                gridPane,
                lexicon.get("execute", "Execute"),
                dropDownList
        );

        executeBtn = new BButton(executeCmd);

        gridPane.add(null, dropDown);
        gridPane.add(null, executeBtn);

        return gridPane;
    }

    protected static BListDropDown buildDropDown(List<MgrController.MgrCommand> commands) {
        BListDropDown dropDown = new BListDropDown();
        BList list = dropDown.getList();
        commands.forEach(command -> list.addItem(command.getIcon(), command));
        // The first command is preselected, so Execute works without the user choosing one first.
        list.setSelectedIndex(0);
        return dropDown;
    }

    public static BButton getButton() {
        return executeBtn;
    }

    public static BListDropDown getDropDown() {
        return dropDown;
    }
}
