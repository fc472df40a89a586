/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A check box with its label; a toggle command set on it follows its selected state. */
public class BCheckBox extends BWidget
{
  public static final Property selected = newProperty(0, false, null);

  private final String text;
  private ToggleCommand command;

  public BCheckBox() { this(""); }

  public BCheckBox(String text) { this.text = text; }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BCheckBox.class);

  public String getText() { return text; }

  public boolean isSelected() { return getBoolean(selected); }

  public void setSelected(boolean v)
  {
    setBoolean(selected, v, null);
    if (command != null)
    {
      command.setSelected(v);
    }
  }

  public void setCommand(ToggleCommand command, boolean useLabel, boolean useIcon) { this.command = command; }
}
