/* Stand-in for the host program: the workbench side of the station shell, which opens views and field editors and acts on their widgets. */
package shell;

import com.tridium.workbench.nav.BComponentMenuAgent;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Session;
import javax.baja.sys.Sys;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.ui.BWbView;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.list.BList;
import javax.baja.workbench.component.table.ComponentTableSubject;
import javax.baja.workbench.fieldeditor.BTextFieldFE;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrLearn;

/**
 * The workbench: one view (or field editor) open at a time, its widgets reached by slot paths
 * relative to the view. Commands:
 * <pre>
 *   open /path                 open the preferred view registered on the component's type
 *   columns | rows             the open manager's columns, and its rows and discovered rows
 *   select [discovered] name.. select table rows (or discovered rows) by name
 *   commands | command name    list the commands of the open view, or invoke one by name or label
 *   toggle path index          release the mouse on an item of the list at the path
 *   click path | type path txt click a check box, button or menu item; type into a text field
 *   widgets                    print the widget tree of the open view or editor
 *   menu /path | popup         a component's right-click menu, or the open manager's on its selection
 *   edit /path/slot [readonly] open the field editor of a slot; save writes its value back
 *   answer ok|cancel           how the dialogs opened from now on close
 *   choose file                the file the next file chooser returns
 *   user name                  log the workbench in as the user
 * </pre>
 */
final class Workbench
{
  private final PrintStream out;
  private final BComponent bench = new BComponent();
  private BWbView view;
  private BWbFieldEditor editor;
  private BComplex editedOwner;
  private Property editedSlot;

  Workbench(PrintStream out) { this.out = out; }

  boolean execute(String[] w, BComponent station) throws Exception
  {
    switch (w[0])
    {
      case "open":
        BObject target = StationShell.resolve(station, w[1]);
        close();
        view = (BWbView)preferred(target, BWbView.class).getInstance();
        bench.add("view", view);
        view.loadValue(target, null);
        out.println("view " + view.getType());
        break;
      case "columns":
        out.println("table: " + columns(manager().getModel().getColumns()));
        if (manager().getLearn() != null)
        {
          out.println("discovered: " + columns(manager().getLearn().getColumns()));
        }
        out.println("new types: " + Arrays.toString(manager().getModel().getNewTypes()));
        break;
      case "rows":
        for (BComponent row : manager().getModel().getRows())
        {
          out.println("row " + cells(manager().getModel().getColumns(), row));
        }
        MgrLearn learn = manager().getLearn();
        for (Object d : learn == null ? new Object[0] : learn.getDiscoveries())
        {
          out.println("discovered " + cells(learn.getColumns(), d));
        }
        break;
      case "select":
        // The shell's last word holds the rest of the line: every name is split out of it.
        List<String> names = new ArrayList<>(Stream.of(String.join(" ", w).split("\\s+")).skip(1).toList());
        if (names.size() > 0 && names.get(0).equals("discovered"))
        {
          names.remove(0);
          manager().getLearn().select(Arrays.stream(manager().getLearn().getDiscoveries())
            .filter(d -> names.contains(((BComplex)d).getName()) || names.contains(String.valueOf(((BComplex)d).get("deviceName"))))
            .toArray());
        }
        else
        {
          manager().getModel().getTable().select(Arrays.stream(manager().getModel().getRows())
            .filter(r -> names.contains(r.getName())).toArray(BComponent[]::new));
        }
        manager().getController().updateCommands();
        break;
      case "commands":
        for (Command c : commands())
        {
          out.println("command " + c.getName() + " (" + c.getLabel() + ")" + (c.isEnabled() ? "" : " disabled"));
        }
        break;
      case "command":
        Command command = commands().stream().filter(c -> c.getName().equals(w[1]) || c.getLabel().equals(w[1])).findFirst()
          .orElseThrow(() -> new BajaRuntimeException("No command " + w[1]));
        if (!command.isEnabled())
        {
          throw new BajaRuntimeException("Command " + w[1] + " is disabled");
        }
        command.invoke();
        break;
      case "toggle":
        ((BList)widget(w[1])).getController().release(Integer.parseInt(w[2]));
        break;
      case "click":
        BWidget clicked = widget(w[1]);
        if (!clicked.isEnabled())
        {
          throw new BajaRuntimeException(w[1] + " is disabled");
        }
        if (clicked instanceof BCheckBox)
        {
          ((BCheckBox)clicked).setSelected(!((BCheckBox)clicked).isSelected());
        }
        else if (clicked instanceof BButton)
        {
          ((BButton)clicked).getCommand().invoke();
        }
        else
        {
          ((BMenuItem)clicked).getCommand().invoke();
        }
        break;
      case "type":
        ((BTextFieldFE)widget(w[1])).setText(StationShell.rest(w, 2));
        break;
      case "widgets":
        print(editor != null ? editor : view, "");
        break;
      case "menu":
        BObject component = StationShell.resolve(station, w[1]);
        BMenu menu = ((BComponentMenuAgent)preferred(component, BComponentMenuAgent.class).getInstance()).makeMenu(new BWidget(), component, null);
        menu.describe().forEach(l -> out.println("menu " + l));
        break;
      case "popup":
        MgrController controller = manager().getController();
        BComponent[] selected = controller.getSelectedComponents();
        controller.makePopup(controller.getTable(), new ComponentTableSubject(selected), new BMenu()).describe().forEach(l -> out.println("menu " + l));
        break;
      case "edit":
        int at = w[1].lastIndexOf('/');
        editedOwner = (BComplex)StationShell.resolve(station, w[1].substring(0, at));
        editedSlot = editedOwner.getProperty(w[1].substring(at + 1));
        close();
        view = new BWbView();
        bench.add("view", view);
        view.loadValue(editedOwner, null);
        editor = BWbFieldEditor.makeFor(editedOwner.get(editedSlot), editedOwner.getSlotFacets(editedSlot));
        view.add("editor", editor);
        editor.setReadonly(w.length > 2 && w[2].equals("readonly") || Flags.isReadonly(editedOwner, editedSlot));
        editor.loadValue(editedOwner.get(editedSlot), editedOwner.getSlotFacets(editedSlot));
        print(editor, "");
        break;
      case "save":
        BValue saved = (BValue)editor.saveValue(editedOwner.getSlotFacets(editedSlot));
        editedOwner.set(editedSlot, saved);
        out.println("saved " + saved.toString(null));
        break;
      case "answer":
        BDialog.answer(w[1].equals("ok") ? BDialog.OK : BDialog.CANCEL);
        break;
      case "choose":
        BFileChooser.choose(BOrd.make("file:" + new java.io.File(w[1]).getAbsolutePath()));
        break;
      case "user":
        Session.login(w[1]);
        break;
      default:
        return false;
    }
    return true;
  }

  private void close()
  {
    if (view != null)
    {
      view.deactivated();
      bench.remove("view");
    }
    view = null;
    editor = null;
  }

  /** The agent of the kind registered on the object's type; the preferred one first. */
  private static TypeInfo preferred(BObject target, Class<?> kind)
  {
    return Arrays.stream(Sys.getRegistry().getAgents(target.getType().getTypeInfo()))
      .filter(t -> kind.isAssignableFrom(t.getType().getTypeClass()))
      .min((a, b) -> Boolean.compare(isPreferred(b), isPreferred(a)))
      .orElseThrow(() -> new BajaRuntimeException("No " + kind.getSimpleName() + " on " + target.getType()));
  }

  private static boolean isPreferred(TypeInfo t)
  {
    return t.getType().getTypeClass().getAnnotation(NiagaraType.class).agent().defaultAgent() == AgentOn.Preference.PREFERRED;
  }

  private BAbstractManager manager()
  {
    if (!(view instanceof BAbstractManager))
    {
      throw new BajaRuntimeException("No manager is open");
    }
    return (BAbstractManager)view;
  }

  private BWidget widget(String path)
  {
    BValue v = editor != null ? editor : view;
    for (String name : path.split("/"))
    {
      v = v instanceof BComplex ? ((BComplex)v).get(name) : null;
    }
    if (!(v instanceof BWidget))
    {
      throw new BajaRuntimeException("No widget " + path);
    }
    return (BWidget)v;
  }

  private static String columns(MgrColumn[] columns)
  {
    StringBuilder s = new StringBuilder();
    for (MgrColumn c : columns)
    {
      s.append(s.length() == 0 ? "" : ", ").append(c.getDisplayName()).append(c.isUnseen() ? " (hidden)" : "");
    }
    return s.toString();
  }

  private static String cells(MgrColumn[] columns, Object row)
  {
    StringBuilder s = new StringBuilder(((BComplex)row).getName());
    for (MgrColumn c : columns)
    {
      BValue v = c.isUnseen() ? null : c.get(row);
      s.append(v == null ? "" : " | " + c.getDisplayName() + "=" + v.toString(null));
    }
    return s.toString();
  }

  /** The controller's commands and every command a button, list item or menu item of the view holds. */
  private List<Command> commands()
  {
    Map<String, Command> byName = new LinkedHashMap<>();
    if (view instanceof BAbstractManager)
    {
      MgrController controller = manager().getController();
      Arrays.stream(controller.getCommands()).flatMap(c -> Stream.concat(Stream.of(c), Arrays.stream(controller.getDropDownCommands(c))))
        .forEach(c -> add(byName, c));
    }
    collect(view, byName);
    return new ArrayList<>(byName.values());
  }

  /** Keeps the first command of each name. */
  private static void add(Map<String, Command> byName, Object c)
  {
    if (c instanceof Command)
    {
      byName.putIfAbsent(((Command)c).getName(), (Command)c);
    }
  }

  private static void collect(BComplex c, Map<String, Command> byName)
  {
    for (BWidget w : c.getChildren(BWidget.class))
    {
      add(byName, w instanceof BButton ? ((BButton)w).getCommand() : w instanceof BMenuItem ? ((BMenuItem)w).getCommand() : null);
      if (w instanceof BList)
      {
        Arrays.stream(((BList)w).getItems()).forEach(item -> add(byName, item));
      }
      collect(w, byName);
    }
  }

  private void print(BWidget w, String path)
  {
    if (w == null)
    {
      throw new BajaRuntimeException("Nothing is open");
    }
    StringBuilder s = new StringBuilder("widget " + (path.isEmpty() ? "." : path) + " " + w.getType().getTypeName());
    if (w instanceof BLabel || w instanceof BTextFieldFE || w instanceof BMenuItem)
    {
      s.append(" \"").append(w).append('"');
    }
    if (w instanceof BCheckBox)
    {
      s.append(" \"").append(((BCheckBox)w).getText()).append("\" ").append(((BCheckBox)w).isSelected() ? "[x]" : "[ ]");
    }
    if (w instanceof BButton && ((BButton)w).getCommand() != null)
    {
      s.append(" \"").append(((BButton)w).getCommand().getLabel()).append('"');
    }
    if (w instanceof BList)
    {
      Object[] items = ((BList)w).getItems();
      for (int i = 0; i < items.length; i++)
      {
        s.append(i == 0 ? " " : ", ").append(((BList)w).getSelection().isSelected(i) ? "[x] " : "[ ] ").append(items[i]);
      }
    }
    if (w instanceof BWbFieldEditor && ((BWbFieldEditor)w).isReadonly())
    {
      s.append(" read-only");
    }
    out.println(s.append(w.isEnabled() ? "" : " disabled"));
    for (BWidget kid : w.getChildren(BWidget.class))
    {
      print(kid, (path.isEmpty() ? "" : path + "/") + kid.getName());
    }
  }
}
