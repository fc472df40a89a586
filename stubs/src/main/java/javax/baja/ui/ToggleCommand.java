/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui;

/** A command with a selected state, which invoking flips. */
public class ToggleCommand extends Command
{
  private boolean selected;

  public ToggleCommand(BWidget owner, String label) { super(owner, label); }

  public boolean isSelected() { return selected; }

  public void setSelected(boolean selected) { this.selected = selected; }

  @Override
  public CommandArtifact doInvoke() throws Exception
  {
    setSelected(!isSelected());
    return null;
  }
}
