/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.workbench.mgr;

import java.util.Arrays;

import javax.baja.driver.BDeviceFolder;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.ui.BButton;
import javax.baja.ui.BMenu;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.component.table.ComponentTableSubject;

/**
 * The commands of a manager: Discover, Add (a selected discovery as a new component) and Match
 * (a selected discovery onto the selected component), and the action bar that shows them.
 */
public class MgrController
{
  /** A command of a manager. */
  public interface IMgrCommand
  {
  }

  public static class MgrCommand extends Command implements IMgrCommand
  {
    public MgrCommand(BWidget owner, String label) { super(owner, label); }

    public MgrCommand(BWidget owner, Lexicon lexicon, String base) { super(owner, lexicon, base); }
  }

  public static class MgrToggleCommand extends ToggleCommand implements IMgrCommand
  {
    public MgrToggleCommand(BWidget owner, String label) { super(owner, label); }
  }

  private final BAbstractManager manager;
  private IMgrCommand[] commands;

  public final MgrCommand discover;
  public final MgrCommand add;
  public final MgrCommand match;

  public MgrController(BAbstractManager manager)
  {
    this.manager = manager;
    discover = new MgrCommand(manager, "Discover")
    {
      @Override
      public CommandArtifact doInvoke() throws Exception { return doDiscover(null); }
    };
    add = new MgrCommand(manager, "Add")
    {
      @Override
      public CommandArtifact doInvoke() throws Exception { return doAdd(null); }
    };
    match = new MgrCommand(manager, "Match")
    {
      @Override
      public CommandArtifact doInvoke() throws Exception
      {
        Object[] discovery = manager.getLearn().getSelectedDiscoveries();
        return discovery.length == 0 || getTable().getSelectedComponent() == null ? null
          : doMatch(discovery[0], getTable().getSelectedComponent(), null);
      }
    };
  }

  public BAbstractManager getManager() { return manager; }

  protected IMgrCommand[] makeCommands()
  {
    return manager.getLearn() == null ? new IMgrCommand[0] : new IMgrCommand[] { discover, add, match };
  }

  public synchronized IMgrCommand[] getCommands()
  {
    if (commands == null)
    {
      commands = makeCommands();
    }
    return commands;
  }

  /** The bar under the table. */
  public BWidget makeActionBar() { return makeActionPane(getCommands()); }

  /** A row of buttons, one a command. */
  public BWidget makeActionPane(IMgrCommand[] commands)
  {
    BGridPane pane = new BGridPane(Math.max(1, commands.length));
    for (IMgrCommand c : commands)
    {
      pane.add(null, new BButton((Command)c));
    }
    return pane;
  }

  /** The commands offered in a command's drop-down. */
  public IMgrCommand[] getDropDownCommands(IMgrCommand command) { return new IMgrCommand[0]; }

  /** The selection changed: commands update their state. */
  public void updateCommands() { }

  /** The table's right-click menu: the commands. */
  public BMenu makePopup(BMgrTable table, ComponentTableSubject subject, BMenu menu)
  {
    for (IMgrCommand c : getCommands())
    {
      menu.add(((Command)c).getName(), (Command)c);
    }
    return menu;
  }

  public MgrEdit makeEdit(String label) { return new MgrEdit(manager, label); }

  public CommandArtifact doDiscover(Context cx) throws Exception { return null; }

  /** Edits the database component with the discovered values. */
  public CommandArtifact doMatch(Object discovery, BComponent database, Context cx) throws Exception
  {
    MgrEdit edit = makeEdit(match.getLabel());
    manager.getLearn().toRow(discovery, edit.addRow(database));
    return edit.invoke(cx);
  }

  /** Makes a new component of each selected discovery's first type, edited with the discovered values. */
  public CommandArtifact doAdd(Context cx) throws Exception
  {
    MgrEdit edit = makeEdit(add.getLabel());
    for (Object discovery : manager.getLearn().getSelectedDiscoveries())
    {
      MgrTypeInfo[] types = manager.getLearn().toTypes(discovery);
      if (types.length > 0)
      {
        manager.getLearn().toRow(discovery, edit.addRow(types[0].newInstance()));
      }
    }
    return edit.getRows().length == 0 ? null : edit.invoke(cx);
  }

  public BMgrTable getTable() { return manager.getModel().getTable(); }

  public BComponent[] getSelectedComponents() { return getTable().getSelectedComponents(); }

  public BComponent[] getSelectedComponentsWithoutFolders()
  {
    return Arrays.stream(getSelectedComponents()).filter(c -> !(c instanceof BDeviceFolder)).toArray(BComponent[]::new);
  }
}
