/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** Shows its content in the slot "content"; its margin is not kept. */
public class BBorderPane extends BWidget
{
  public BBorderPane() { this(new BWidget(), 0, 0, 0, 0); }

  /**
   * Margins are ignored here; the framework pads the content by them.
   */
  public BBorderPane(BWidget content, int top, int right, int bottom, int left) { add("content", content); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BBorderPane.class);
}
