/*
 * Check list of manager commands, shown inside a dropdown labelled Preferred Actions. The commands
 * found in the user's quick list start out checked. Every change of selection pushes the checked
 * commands to HonControllerUtil.updateActionBar. A custom list controller stops new items from
 * being checked once five are already checked.
 */
package com.honeywell.devicemanager.ui;

import com.honeywell.devicemanager.util.HonControllerUtil;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDropDown;
import javax.baja.ui.BLabel;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.list.BCheckList;
import javax.baja.ui.list.BList;
import javax.baja.ui.list.ListSelection;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.mgr.MgrController;

@NiagaraType
public class BHonPreferredActionsDropdown extends BCheckList {

    public Type getType() {
        return TYPE;
    }
    
    public static final Type TYPE = Sys.loadType(BHonPreferredActionsDropdown.class);


    private static UiLexicon lexicon = UiLexicon.makeUiLexicon(BHonPreferredActionsDropdown.class);

    private HonControllerUtil honeywellControllerUtil;

    public BHonPreferredActionsDropdown(List<MgrController.MgrCommand> commands, List<MgrController.MgrCommand> userQuickCommands, HonControllerUtil honeywellControllerUtil) {
        // Stored before the list is filled and selected, because changed relies on it.
        this.honeywellControllerUtil = honeywellControllerUtil;
        initialize();
        initializeDropdown(commands, userQuickCommands);
    }

    private void initialize() {
        setController(new HoneywellCheckListController());
    }

    private void initializeDropdown(List<MgrController.MgrCommand> commands, List<MgrController.MgrCommand> userQuickCommands) {
        commands.forEach(command -> {
            addItem(command.getIcon(), command);
        });
        // Picks the indices of the commands that appear in the quick list, using equals. For
        // example, commands [A, B, C] with quick list [C, A] give [0, 2]. Quick-list entries that
        // are not among the commands are ignored. This initial selection is not capped at five.
        int[] selections = IntStream.range(0, commands.size())
                .filter(index -> userQuickCommands.contains(commands.get(index)))
                .toArray();

        ListSelection listSelection = new ListSelection();
        listSelection.select(selections);
        setSelection(listSelection);
    }

    @Override
    public void changed(Property prop, Context context) {
        super.changed(prop, context);
        Object[] selectedItems = getSelectedItems();

        // Only the selected items that are MgrCommand instances are passed on.
        List<MgrController.MgrCommand> selectedCommands = Arrays.asList(selectedItems).stream()
                .filter(MgrController.MgrCommand.class::isInstance)
                .map(MgrController.MgrCommand.class::cast)
                .collect(Collectors.toList());
        honeywellControllerUtil.updateActionBar(selectedCommands);
    }

    /**
     * Wraps a new check list in a BDropDown whose header label comes from the lexicon, with
     * "Preferred Actions" as the fallback text.
     */
    public static BDropDown buildPreferredActionsDropDown(List<MgrController.MgrCommand> commands, List<MgrController.MgrCommand> userQuickCommands, HonControllerUtil honeywellControllerUtil) {
        BHonPreferredActionsDropdown checkList = new BHonPreferredActionsDropdown(commands, userQuickCommands, honeywellControllerUtil);
        return new BDropDown(new BLabel(lexicon.get("preferredActions", "Preferred Actions")), checkList);
    }

    /**
     * Inner, non-static class, so it can read the enclosing list's getSelectedIndices.
     */
    class HoneywellCheckListController
            extends CheckListController {
        @Override
        protected void itemReleased(BMouseEvent event, int index) {
            BList list = getList();
            ListSelection sel = list.getSelection();
            int maxSelectedCommands = 5; // maximum number of preferred actions

            // Unchecking always goes through. Checking an item only goes through while fewer than
            // five are checked, so with five checked, clicking an unchecked item does nothing.
            if (sel.isSelected(index)) {
                // if item currently selected: deselect
                super.itemReleased(event, index);
            } else if (BHonPreferredActionsDropdown.this.getSelectedIndices().length < maxSelectedCommands) {
                super.itemReleased(event, index);
            }
        }
    }
}
