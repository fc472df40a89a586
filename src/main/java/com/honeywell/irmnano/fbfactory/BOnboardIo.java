package com.honeywell.irmnano.fbfactory;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The onboard IO of a controller model: its terminals, each a hardware function block, laid out
 * in columns. Started, it holds the terminals it lacks, each with its column as a facet.
 */
@NiagaraType
public abstract class BOnboardIo extends BComponent
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOnboardIo.class);

  /** The model's terminals in order: the column, name and function block of each. */
  public abstract void getTerminals(List<Integer> columns, List<String> names, List<BNanoFunctionBlock> terminals);

  protected abstract int getNumberRo();

  /** The family of the model's function blocks. */
  protected abstract int getFamilyId();

  /** Adds count terminals of the function block, named text1 to textN, in the column. */
  protected void createIOTerminals(int functionBlockId, String text, int count, int column, List<Integer> columns,
    List<String> names, List<BNanoFunctionBlock> terminals)
  {
    // Numbering starts at 1, so text "T" with count 3 gives T1, T2 and T3.
    for (int i = 1; i <= count; i++)
    {
      BNanoFunctionBlock terminal = new BNanoFunctionBlock();
      // The family goes in the upper 16 bits, so the block id must fit in 16. Family 200 with id 5
      // gives 13107205.
      terminal.add("fbType", BInteger.make(getFamilyId() << 16 | functionBlockId), Flags.HIDDEN | Flags.READONLY);
      columns.add(column);
      names.add(text + i);
      terminals.add(terminal);
    }
  }

  @Override
  public void started()
  {
    List<Integer> columns = new ArrayList<>();
    List<String> names = new ArrayList<>();
    List<BNanoFunctionBlock> terminals = new ArrayList<>();
    getTerminals(columns, names, terminals);
    // The three lists are parallel: one index gives a terminal's column, name and block.
    for (int i = 0; i < names.size(); i++)
    {
      // An existing slot with that name is kept, so starting again adds only the missing
      // terminals.
      if (get(names.get(i)) == null)
      {
        add(names.get(i), terminals.get(i), 0, BFacets.make("column", columns.get(i)));
      }
    }
  }
}
