/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BScrollBarPolicy;

/** Shows its content in the slot "content"; its scroll bars are not kept. */
public class BScrollPane extends BWidget
{
  public BScrollPane() { }

  public BScrollPane(BWidget content) { add("content", content); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BScrollPane.class);

  /**
   * Both scroll bar policies are ignored; the framework applies them.
   */
  public void setHpolicy(BScrollBarPolicy v) { }

  public void setVpolicy(BScrollBarPolicy v) { }
}
