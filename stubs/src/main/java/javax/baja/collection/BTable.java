/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.collection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The rows a query found, each a cell for each column. */
public class BTable extends BObject implements BITable<BObject>
{
  private final Column[] columns;
  private final List<Map<Column, BObject>> rows = new ArrayList<>();

  public BTable(String... columnNames)
  {
    columns = new Column[columnNames.length];
    for (int i = 0; i < columns.length; i++)
    {
      columns[i] = new Column(columnNames[i]);
    }
  }

  public void addRow(BObject... cells)
  {
    Map<Column, BObject> row = new LinkedHashMap<>();
    for (int i = 0; i < columns.length; i++)
    {
      row.put(columns[i], cells[i]);
    }
    rows.add(row);
  }

  @Override
  public ColumnList getColumns() { return new ColumnList(columns); }

  @Override
  public TableCursor<BObject> cursor() { return new TableCursor<>(rows); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTable.class);
}
