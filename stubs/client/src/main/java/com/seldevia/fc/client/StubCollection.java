// Part of the stand-in for the repository client library: the rows of a DQL answer read as a collection.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.stub.AttrDef;
import com.seldevia.fc.stub.Rec;
import com.seldevia.fc.stub.Result;
import com.seldevia.fc.stub.TypeDef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A query answer; each next() binds the typed object to the next row. */
final class StubCollection extends DfTypedObject implements IDfCollection {
	private final TypeDef m_def;
	private final List<Map<String, List<Object>>> m_rows;
	private int m_next;
	private boolean m_closed;

	StubCollection(Result result, StubSession session) {
		List<AttrDef> cols = new ArrayList<AttrDef>();
		for (Result.Column c : result.columns) {
			cols.add(new AttrDef(c.name, c.dataType, c.repeating, 255));
		}
		m_def = new TypeDef("query_result", "", 0, null, cols);
		m_rows = result.rows;
		m_session = session;
	}

	public void close() {
		m_closed = true;
		m_rec = null;
	}

	public boolean next() throws DfException {
		if (m_closed) {
			throw new DfException("[DM_API_E_COLLECTION_CLOSED]the collection is closed", null);
		}
		if (m_next >= m_rows.size()) {
			m_rec = null;
			return false;
		}
		Map<String, List<Object>> row = m_rows.get(m_next++);
		List<Object> id = row.get("r_object_id");
		m_rec = Rec.of(String.valueOf(id == null || id.isEmpty() ? "0000000000000000" : id.get(0)), m_def, row);
		return true;
	}
}
