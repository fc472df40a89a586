/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui;

import javax.baja.sys.BIcon;
import javax.baja.util.Lexicon;

/** An action a user can invoke from a button or a menu: its owner, name, label, icon and enabled state. */
public class Command
{
  private final BWidget owner;
  private final String name;
  private final String label;
  private boolean enabled = true;
  private int flags;

  public Command(BWidget owner, String label)
  {
    this.owner = owner;
    this.name = label;
    this.label = label;
  }

  /** Named by the key base; the label is the lexicon's "base.label" text, else the base. */
  public Command(BWidget owner, Lexicon lexicon, String base)
  {
    this.owner = owner;
    this.name = base;
    this.label = lexicon.get(base + ".label", base);
  }

  public BWidget getOwner() { return owner; }

  public String getName() { return name; }

  public String getLabel() { return label; }

  public BIcon getIcon() { return BIcon.std(name + ".png"); }

  public boolean isEnabled() { return enabled; }

  public void setEnabled(boolean enabled) { this.enabled = enabled; }

  public int getFlags() { return flags; }

  public void setFlags(int flags) { this.flags = flags; }

  /** Runs the command if it is enabled. */
  public CommandArtifact invoke() throws Exception { return enabled ? doInvoke() : null; }

  public CommandArtifact doInvoke() throws Exception { return null; }

  @Override
  public String toString() { return label; }
}
