/*
 * Collects cell text from an old-format Excel stream as POI's event reader hands records, one at a
 * time, to processRecord. The shared string table record is kept so later string cells can be
 * resolved by index, numeric cells are formatted as text, and the highest row and column seen are
 * tracked. getValues, called once all records are processed, lays the collected cells into a
 * rectangular grid.
 */
package com.emc.common.dctm.queries;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.poi.hssf.eventusermodel.HSSFListener;
import org.apache.poi.hssf.record.LabelSSTRecord;
import org.apache.poi.hssf.record.NumberRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.SSTRecord;

public class ExcelHSSFListener implements HSSFListener
{
	private SSTRecord m_sstrec;
	private final Map<RowColPosition, String> m_values;
	private int m_maxRow = 0;
	private int m_maxCol = 0;
	private final NumberFormat numberFormat;

	public ExcelHSSFListener()
	{
		m_maxRow = 0;
		m_maxCol = 0;
		m_values = new HashMap<RowColPosition, String>();
		// Grouping is off and default fraction rules apply, so 1234.5678 formats as 1234.568 in an
		// English locale, with no thousands separator.
		numberFormat = NumberFormat.getInstance();
		numberFormat.setGroupingUsed(false);
	}

	@Override
	public void processRecord(final Record _record)
	{
		LabelSSTRecord labelRecord;
		String label;
		switch (_record.getSid()) {

			case SSTRecord.sid:
				m_sstrec = (SSTRecord) _record;
				break;

			case LabelSSTRecord.sid:
				labelRecord = (LabelSSTRecord) _record;
				final int r = labelRecord.getRow();
				final int c = labelRecord.getColumn();
				m_maxRow = Math.max(m_maxRow, r);
				m_maxCol = Math.max(m_maxCol, c);
				// Label cells only store an index, so the shared string record must already have
				// arrived.
				label = m_sstrec.getString(labelRecord.getSSTIndex()).toString();
				m_values.put(new RowColPosition(r, c), label);
				break;

			default:

				// To handle Numbers in the cell
				if (_record instanceof NumberRecord) {
					final NumberRecord numberRecord = (NumberRecord) _record;
					final int row = numberRecord.getRow();
					final int column = numberRecord.getColumn();
					m_maxRow = Math.max(m_maxRow, row);
					m_maxCol = Math.max(m_maxCol, column);
					label = numberFormat.format(numberRecord.getValue());
					m_values.put(new RowColPosition(row, column), label);
				}
		}

	}

	public String[][] getValues()
	{
		// The grid is sized from the largest indices. A single cell at (2,1) gives a 3 by 2 grid
		// with blanks elsewhere, and no cells at all still give a 1 by 1 grid holding an empty
		// string.
		final String[][] result = new String[m_maxRow + 1][m_maxCol + 1];

		final Iterator iterator = m_values.entrySet().iterator();
		while (iterator.hasNext()) {
			final Map.Entry<RowColPosition, String> e = (Map.Entry<RowColPosition, String>) iterator.next();
			final RowColPosition pos = e.getKey();
			result[pos.getRow()][pos.getCol()] = e.getValue();
		}

		final int colCount = result[0].length;
		final int rowCount = result.length;
		// Ensure no value is null
		for (int r = 0; r < rowCount; r++) {
			for (int c = 0; c < colCount; c++) {
				if (result[r][c] == null) {
					result[r][c] = "";
				}
			}
		}

		return result;
	}

	private class RowColPosition
	{
		private final int m_row;
		private final int m_col;

		public RowColPosition(final int _row, final int _col)
		{
			m_row = _row;
			m_col = _col;
		}

		public int getRow() {
			return m_row;
		}

		public int getCol() {
			return m_col;
		}

		@Override
		public String toString()
		{
			return "r" + m_row + "c" + m_col;
		}
	}
}
