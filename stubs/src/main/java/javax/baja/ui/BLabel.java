/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui;

import javax.baja.gx.BBrush;
import javax.baja.gx.BFont;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;

/** A text, with its alignment, font and colours. */
public class BLabel extends BWidget
{
  private final String text;
  private BHalign halign = BHalign.left;
  private BValign valign = BValign.center;
  private boolean wordWrap;
  private BFont font = BFont.DEFAULT;
  private BBrush foreground;
  private BBrush background;

  public BLabel() { this(""); }

  public BLabel(String text) { this.text = text; }

  public BLabel(String text, BHalign halign)
  {
    this.text = text;
    this.halign = halign;
  }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BLabel.class);

  public String getText() { return text; }

  public void setValign(BValign v) { valign = v; }

  public void setWordWrapEnabled(boolean v) { wordWrap = v; }

  public void setFont(BFont v) { font = v; }

  public void setForeground(BBrush v) { foreground = v; }

  public void setBackground(BBrush v) { background = v; }

  @Override
  public String toString() { return text; }
}
