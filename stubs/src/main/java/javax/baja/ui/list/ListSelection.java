/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.ui.list;

import java.util.TreeSet;

/** The selected indices of a list. */
public class ListSelection
{
  private final TreeSet<Integer> selected = new TreeSet<>();

  public void select(int[] indices)
  {
    for (int i : indices)
    {
      selected.add(i);
    }
  }

  public void select(int index) { selected.add(index); }

  public void deselect(int index) { selected.remove(index); }

  public boolean isSelected(int index) { return selected.contains(index); }

  public int[] getSelectedIndices() { return selected.stream().mapToInt(Integer::intValue).toArray(); }
}
