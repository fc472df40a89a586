/* Stand-in for the host program: the station shell that loads, starts and drives the project's components. */
package shell;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;

import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BSimple;
import javax.baja.sys.BStation;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.util.BNotification;
import javax.baja.util.BServiceContainer;

/**
 * Reads one command a line from a script file (or standard input) and runs it against a station:
 * <pre>
 *   add /Drivers/Net module:Type      add a component (or a class name) at a slot path
 *   set /Drivers/Net/slot text        set a property from text
 *   invoke /Drivers/Net action [arg]  invoke an action and print the result; its argument is text, or
 *                                     the slot path of a value in the station when it is not a simple value
 *   facets /Drivers/Net/slot k=v,..  set a slot's facets (integers, booleans, else text)
 *   notify module:Type title message  make a notification of the type and raise it to its handlers
 *   start | stop                      start or stop the station
 *   wait                              wait for the jobs submitted since the last wait and print their logs
 *   sleep 200                         let 200 ms pass, as a user does between two clicks
 *   print /Drivers/Net                print a component's slots and values
 *   remove /Drivers/Net               remove a component
 *   rename /Drivers/Net name          rename a component
 *   move /Drivers/Net /Folder         move a component under another parent, as cut and paste do: it
 *                                     is removed, then added there (put back under its old parent when
 *                                     the new one refuses it)
 * </pre>
 * and the workbench commands of Workbench (open, columns, rows, select, commands, command, toggle,
 * click, type, widgets, menu, popup, edit, save, answer, choose, user).
 * Options: --station-home DIR and --user-home DIR. An error in one command is printed and the next one runs.
 */
public final class StationShell
{
  private final BStation station = new BStation();
  private final PrintStream out;
  private final java.util.Set<BJob> waited = new java.util.HashSet<>();
  private final Workbench workbench;

  public StationShell(PrintStream out)
  {
    this.out = out;
    System.setOut(out); // what the stand-ins show (dialogs, notifications) is part of the shell's output
    workbench = new Workbench(out);
    BComponent services = new BServiceContainer();
    station.add("Services", services);
    services.add("JobService", new BJobService());
    services.add("UserService", new BUserService());
    ((BComponent)services.get("UserService")).add("admin", new BUser());
  }

  public static void main(String[] args) throws IOException
  {
    String script = null;
    for (int i = 0; i < args.length; i++)
    {
      if (args[i].equals("--station-home") || args[i].equals("--user-home"))
      {
        System.setProperty(args[i].equals("--station-home") ? "baja.stationHome" : "baja.userHome", args[++i]);
      }
      else
      {
        script = args[i];
      }
    }
    try (Reader in = script == null ? new InputStreamReader(System.in) : new FileReader(script))
    {
      new StationShell(System.out).run(in);
    }
    System.exit(0);
  }

  public BStation getStation() { return station; }

  public void run(Reader script) throws IOException
  {
    BufferedReader in = new BufferedReader(script);
    for (String line = in.readLine(); line != null; line = in.readLine())
    {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#"))
      {
        continue;
      }
      out.println("> " + line);
      try
      {
        execute(line.split("\\s+", 4));
      }
      catch (Exception e)
      {
        out.println("error: " + e.getMessage());
      }
    }
  }

  private void execute(String[] w) throws Exception
  {
    switch (w[0])
    {
      case "add":
        add(station, w[1], w[2]);
        break;
      case "set":
        set(station, w[1], rest(w, 2));
        break;
      case "invoke":
        BComponent c = (BComponent)resolve(w[1]);
        Action a = c.getAction(w[2]);
        if (a == null)
        {
          throw new BajaRuntimeException("No action " + w[2]);
        }
        BValue arg = a.getParameterDefault() == null ? null
          : w.length < 4 ? a.getParameterDefault().newCopy()
          : a.getParameterDefault() instanceof BSimple ? decode(a.getParameterDefault(), w[3]) : resolve(w[3]).newCopy();
        BValue result = c.invoke(a, arg, null);
        out.println(result == null ? "ok" : result.toString(null));
        break;
      case "sleep":
        Thread.sleep(Long.parseLong(w[1]));
        break;
      case "notify":
        Class<?> cls = Sys.getType(w[1]).getTypeClass();
        ((BNotification)cls.getMethod("make", String.class, String.class).invoke(null, w[2], w.length > 3 ? w[3] : "")).raise();
        break;
      case "facets":
        int slash2 = w[1].lastIndexOf('/');
        BComplex holder = (BComplex)resolve(w[1].substring(0, slash2));
        holder.setFacets(holder.getSlot(w[1].substring(slash2 + 1)), BFacets.make(rest(w, 2).replace(',', '|')));
        break;
      case "start":
        station.startStation();
        break;
      case "stop":
        station.stopStation();
        break;
      case "wait":
        for (BJob job : BJobService.getService().getJobs())
        {
          if (!waited.add(job))
          {
            continue;
          }
          job.join();
          out.println(job.getName() + " " + job.getType().getTypeName() + " " + job.getJobState());
          for (JobLogItem item : job.log().getItems())
          {
            out.println("  " + item);
          }
        }
        break;
      case "print":
        BComplex target = (BComplex)resolve(w[1]);
        out.println(target.getType());
        for (Slot s : target.getSlotsArray())
        {
          BValue v = s.isProperty() ? target.get((Property)s) : null;
          out.println("  " + s.getName() + (s.isAction() ? "()" : " = " + (v == null ? "null"
            : v instanceof BComponent ? v.getType().toString() : v.toString(null))));
        }
        break;
      case "remove":
        BComplex from = (BComplex)resolve(w[1]);
        from.getParent().remove(from.getPropertyInParent());
        break;
      case "rename":
        BComplex named = (BComplex)resolve(w[1]);
        named.getParent().rename(named.getPropertyInParent(), w[2]);
        break;
      case "move":
        BComplex moved = (BComplex)resolve(w[1]);
        BComplex to = (BComplex)resolve(w[2]);
        BComplex cut = moved.getParent();
        cut.remove(moved.getPropertyInParent());
        try
        {
          to.add(moved.getName(), moved);
        }
        catch (RuntimeException e)
        {
          cut.add(moved.getName(), moved);
          throw e;
        }
        break;
      default:
        if (!workbench.execute(w, station))
        {
          throw new BajaRuntimeException("Unknown command " + w[0]);
        }
    }
  }

  /** Adds a component (a registered type, or a class name) at a slot path below the root. */
  public static void add(BComponent root, String path, String type) throws ClassNotFoundException
  {
    int slash = path.lastIndexOf('/');
    BValue value = (BValue)(type.contains(":") ? Sys.getType(type).getInstance()
      : Sys.loadType(Class.forName(type)).getInstance());
    ((BComplex)resolve(root, path.substring(0, Math.max(slash, 0)))).add(path.substring(slash + 1), value);
  }

  /** Sets a property at a slot path below the root from text. */
  public static void set(BComponent root, String path, String text) throws IOException
  {
    int at = path.lastIndexOf('/');
    BComplex owner = (BComplex)resolve(root, path.substring(0, Math.max(at, 0)));
    Property p = owner.getProperty(path.substring(at + 1));
    owner.set(p, decode(owner.get(p), text));
  }

  private static BValue decode(BValue current, String text) throws IOException
  {
    if (!(current instanceof BSimple))
    {
      throw new BajaRuntimeException("Cannot set " + (current == null ? "null" : current.getType()) + " from text");
    }
    return (BValue)((BSimple)current).decodeFromString(text);
  }

  /** The words of a line from the given one on: the shell splits a line into at most four words, the last holding the rest. */
  static String rest(String[] w, int from) { return String.join(" ", java.util.Arrays.asList(w).subList(Math.min(from, w.length), w.length)); }

  private BValue resolve(String path) { return resolve(station, path); }

  /** The value at a slot path below the root. */
  static BValue resolve(BComponent root, String path) { return (BValue)BOrd.make("slot:" + path).resolve(root).get(); }
}
