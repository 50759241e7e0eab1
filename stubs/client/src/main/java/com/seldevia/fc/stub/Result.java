// Stand-in for the result set that the repository server hands back for one DQL statement
// (the rows behind an IDfCollection). Filled by Dql; read by the stand-in's collection.
package com.seldevia.fc.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The columns and rows of one DQL statement's answer.
 */
public final class Result {
	/** The columns in select order. */
	public final List<Column> columns;

	/** The rows: column name (lower case) to its values; a single value is a one-element list. */
	public final List<Map<String, List<Object>>> rows;

	/**
	 * One column of a result.
	 */
	public static final class Column {
		/** Column name in lower case (alias or attribute name). */
		public final String name;

		/** Data type code as in AttrDef (0 boolean, 1 integer, 2 string, 3 id, 4 time, 5 double). */
		public final int dataType;

		/** True when a row holds all values of a repeating attribute in this column. */
		public final boolean repeating;

		/**
		 * Creates a column.
		 * @param name column name
		 * @param dataType data type code
		 * @param repeating repeating flag
		 */
		public Column(String name, int dataType, boolean repeating) {
			this.name = name;
			this.dataType = dataType;
			this.repeating = repeating;
		}

		/**
		 * @return the column name (lower case)
		 */
		public String getName() {
			return name;
		}

		/**
		 * @return the data type code
		 */
		public int getDataType() {
			return dataType;
		}

		/**
		 * @return true when the column is repeating
		 */
		public boolean isRepeating() {
			return repeating;
		}
	}

	/**
	 * Creates a result.
	 * @param columns the columns
	 * @param rows the rows
	 */
	public Result(List<Column> columns, List<Map<String, List<Object>>> rows) {
		this.columns = Collections.unmodifiableList(new ArrayList<Column>(columns));
		this.rows = rows;
	}

	/**
	 * @return the columns in select order
	 */
	public List<Column> getColumns() {
		return columns;
	}

	/**
	 * @return the rows
	 */
	public List<Map<String, List<Object>>> getRows() {
		return rows;
	}
}
