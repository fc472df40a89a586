/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A menu entry that invokes its command; a separator has none. */
public class BMenuItem extends BWidget
{
  private final Command command;

  public BMenuItem() { this(null); }

  public BMenuItem(Command command) { this.command = command; }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BMenuItem.class);

  public Command getCommand() { return command; }

  @Override
  public String toString() { return command == null ? "-" : command.getLabel(); }
}
