package com.emc.common.dctm.queries;

import static org.junit.Assert.assertEquals;

import com.emc.common.TestRepository;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfId;

import org.junit.Rule;
import org.junit.Test;

/** Query texts built from the annotated DQL interface. */
public class C6DqlManagerTest {

	@Rule
	public TestRepository repo = new TestRepository();

	/** A replaced value is quoted, and the built qualification finds the object. */
	@Test
	public void buildsQualificationWithQuotedValue() throws Exception {
		C6DqlManager dqlManager = DqlManager.getInstance(C6DqlManager.class);
		String qualification = dqlManager.getObjectByName("dm_document", "O'Neil");
		assertEquals("dm_document where object_name = 'O''Neil'", qualification);

		IDfSysObject doc = (IDfSysObject) repo.session().newObject("dm_document");
		doc.setObjectName("O'Neil");
		doc.save();
		assertEquals(doc.getObjectId(), repo.session().getIdByQualification(qualification));
	}

	/** Every parameter is replaced; a method without parameters gives its default text. */
	@Test
	public void replacesEveryParameter() {
		C6DqlManager dqlManager = DqlManager.getInstance(C6DqlManager.class);
		assertEquals("dmi_queue_item where item_id = '0900000000000001' and name = 'dmadmin' and event = 'it''s'"
				+ " and delete_flag = false", dqlManager.getTestQueue(new DfId("0900000000000001"), "dmadmin", "it's"));
		assertEquals("select name, description as label from dm_format", dqlManager.getFormatBundle());
	}
}
