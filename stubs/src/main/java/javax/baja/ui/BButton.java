/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A button that invokes its command. */
public class BButton extends BWidget
{
  private final Command command;

  public BButton() { this(null); }

  public BButton(Command command) { this.command = command; }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BButton.class);

  public Command getCommand() { return command; }
}
