/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BScrollBarPolicy;

/** Shows its content in the slot "content", with scroll bars as its policies say. */
public class BScrollPane extends BWidget
{
  private BScrollBarPolicy hpolicy = BScrollBarPolicy.asNeeded;
  private BScrollBarPolicy vpolicy = BScrollBarPolicy.asNeeded;

  public BScrollPane() { }

  public BScrollPane(BWidget content) { add("content", content); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BScrollPane.class);

  public void setHpolicy(BScrollBarPolicy v) { hpolicy = v; }

  public void setVpolicy(BScrollBarPolicy v) { vpolicy = v; }
}
