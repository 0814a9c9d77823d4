package app.table;

/**
 * The table's text: its size and the value at each row and column.
 */
public abstract class TableDataSource implements TableData<String, String, String, String> {
    public int rowCount;
    public int columnCount;

    public abstract String getValue(int row, int column);
}
