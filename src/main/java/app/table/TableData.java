/*
 * Typed marker for a table data source, with four type parameters and no members.
 */
package app.table;

public interface TableData<TFirstHeaderDataType, TRowHeaderDataType, TColumnHeaderDataType, TItemDataType> {


}
