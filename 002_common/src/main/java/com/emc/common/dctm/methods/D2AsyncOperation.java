/*
 * Holds constants for asynchronous operation records: a status enum with fixed integer codes, the
 * two operation kinds, attribute-name keys, and the fields each async record must carry.
 */
package com.emc.common.dctm.methods;

import java.util.Arrays;
import java.util.List;

public class D2AsyncOperation {

	public enum OPERATION_STATUS {
		/**
		 * getStatusValue returns these explicit codes, 0 to 3, so reordering the constants leaves
		 * them unchanged, unlike ordinal().
		 */
		NOT_STARTED(0), RUNNING(1), SUCCESS(2), FAILED(3);

		private final int value;

		private OPERATION_STATUS(int value) {
			this.value = value;
		}

		public int getStatusValue() {
			return value;
		}

		;
	}

	public enum OPERATION_TYPES {
		APPLY_VD_TEMPLATE, ZIP_AND_DOWNLOAD,
	}

	;

	public static final String STATUS = "status";
	public static final String OPERATION_TYPE = "operation_type";
	public static final String TOTAL_COUNT = "total_count";
	public static final String COMPLETE_COUNT = "complete_count";
	public static final String STEP_ERROR_ID = "step_error_id";
	public static final String STEP_ERROR_CODE = "step_error_code";
	public static final String PARAMETERS = "parameters";

	/**
	 * Arrays.asList gives a fixed-size list, so add or remove throws
	 * UnsupportedOperationException.
	 */
	public static final List<String> asyncObjectMandatoryFields = Arrays.asList(OPERATION_TYPE, TOTAL_COUNT,
			COMPLETE_COUNT, "object_name", "r_object_type", "r_creation_date", "r_modify_date", "r_creator_name");
}
