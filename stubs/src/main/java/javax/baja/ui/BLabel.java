/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui;

import javax.baja.gx.BBrush;
import javax.baja.gx.BFont;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;

/** A text; its alignment, font and colours are not kept. */
public class BLabel extends BWidget
{
  private final String text;

  public BLabel() { this(""); }

  public BLabel(String text) { this.text = text; }

  public BLabel(String text, BHalign halign) { this(text); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BLabel.class);

  public String getText() { return text; }

  public void setValign(BValign v) { }

  public void setWordWrapEnabled(boolean v) { }

  public void setFont(BFont v) { }

  public void setForeground(BBrush v) { }

  public void setBackground(BBrush v) { }

  @Override
  public String toString() { return text; }
}
