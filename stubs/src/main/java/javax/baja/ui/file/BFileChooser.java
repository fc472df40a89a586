/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui.file;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** The file chooser: the user's choice is the file a script named with choose(), or none. */
public class BFileChooser extends BWidget
{
  private static BOrd chosen;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BFileChooser.class);

  /** The file the next chooser opened returns; null as if the user cancelled. */
  public static void choose(BOrd file) { chosen = file; }

  public static BOrd showOpen(BWidget owner)
  {
    BOrd file = chosen;
    chosen = null;
    return file;
  }
}
