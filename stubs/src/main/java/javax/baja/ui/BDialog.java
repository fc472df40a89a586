/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A dialog. Nothing is shown: messages are printed, and a dialog that asks closes with
 * the answer set by answer(), OK unless a script said otherwise.
 */
public class BDialog extends BWidget
{
  public static final int OK = 1;
  public static final int CANCEL = 2;

  private static int answer = OK;

  private int result;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BDialog.class);

  /** The button that the dialogs opened from now on close with. */
  public static void answer(int button) { answer = button; }

  public static int error(BWidget owner, Object message) { return show("error: " + message); }

  public static int message(BWidget owner, Object message) { return show(String.valueOf(message)); }

  protected static int show(String text)
  {
    System.out.println("dialog " + text);
    return OK;
  }

  public void setScreenSizeToPreferredSize() { }

  public void setBoundsCenteredOnOwner() { }

  /** Opens the dialog, which closes at once with the current answer. */
  public void open()
  {
    result = answer;
    show(getClass().getSimpleName() + " closed with " + (result == OK ? "OK" : "Cancel"));
  }

  public int getResult() { return result; }
}
