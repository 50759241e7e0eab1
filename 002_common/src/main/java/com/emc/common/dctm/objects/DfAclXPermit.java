package com.emc.common.dctm.objects;

/**
 * Provides access to extended permissions of access control entries.
 */
public final class DfAclXPermit {

	/**
	 * EXECUTE_PROC and CHANGE_LOCATION are inverted: a set bit means the permission is withheld.
	 * The other flags grant the permission when set.
	 */
	public static final int FLAG_CHANGE_PERMIT = 0x00020000;
	public static final int FLAG_CHANGE_OWNER = 0x00040000;
	public static final int FLAG_EXECUTE_PROC = 0x00000001;
	public static final int FLAG_CHANGE_LOCATION = 0x00000002;
	public static final int FLAG_CHANGE_STATE = 0x00010000;
	public static final int FLAG_DELETE_OBJECT = 0x00080000;
	public static final int FLAG_CHANGE_FOLDER_LINKS = 0x00100000;
	/**
	 * Covers the four bits CHANGE_STATE, CHANGE_PERMIT, CHANGE_OWNER and DELETE_OBJECT: 0x10000 +
	 * 0x20000 + 0x40000 + 0x80000 = 0xF0000.
	 */
	public static final int FLAG_EXTENDED_DELETE_PERMISSION = 0xF0000;

	private String m_xPermitNames;
	private int m_xPermitValue;

	/**
	 * Create extended permission object for value.
	 */
	public DfAclXPermit(int xPermitValue) {
		m_xPermitValue = xPermitValue;
		// The names are derived from the value. Bits outside the named flags stay in the value but
		// never appear in the names.
		m_xPermitNames = getNames(m_xPermitValue);
	}

	/**
	 * Create extended permission object for names.
	 */
	public DfAclXPermit(String xPermitNames) {
		m_xPermitNames = xPermitNames;
		// The value is derived from the names, so bits for unknown names are never set.
		m_xPermitValue = getValue(m_xPermitNames);
	}

	/**
	 * @return the permission names
	 */
	public String getNames() {
		return m_xPermitNames;
	}

	/**
	 * Convert permission value to names.
	 * 
	 * @return the permission names
	 */
	public static String getNames(int xPermitValue) {
		// Names come out comma-separated in a fixed order. For example, 0x00020001 gives
		// "CHANGE_LOCATION,CHANGE_PERMIT" and 0x3 gives an empty string.
		StringBuffer result = new StringBuffer(128);

		// Inverted test: the name is listed when the bit is clear.
		if ((xPermitValue & FLAG_EXECUTE_PROC) != FLAG_EXECUTE_PROC) {
			result.append("EXECUTE_PROC");
		}

		if ((xPermitValue & FLAG_CHANGE_LOCATION) != FLAG_CHANGE_LOCATION) {
			if (result.length() != 0) {
				result.append(',');
			}

			result.append("CHANGE_LOCATION");
		}

		if ((xPermitValue & FLAG_CHANGE_STATE) == FLAG_CHANGE_STATE) {
			if (result.length() != 0) {
				result.append(',');
			}

			result.append("CHANGE_STATE");
		}

		if ((xPermitValue & FLAG_CHANGE_PERMIT) == FLAG_CHANGE_PERMIT) {
			if (result.length() != 0) {
				result.append(',');
			}

			result.append("CHANGE_PERMIT");
		}

		if ((xPermitValue & FLAG_CHANGE_OWNER) == FLAG_CHANGE_OWNER) {
			if (result.length() != 0) {
				result.append(',');
			}

			result.append("CHANGE_OWNER");
		}

		if ((xPermitValue & FLAG_DELETE_OBJECT) == FLAG_DELETE_OBJECT) {
			if (result.length() != 0) {
				result.append(',');
			}

			result.append("DELETE_OBJECT");
		}

		if ((xPermitValue & FLAG_CHANGE_FOLDER_LINKS) == FLAG_CHANGE_FOLDER_LINKS) {
			if (result.length() != 0) {
				result.append(',');
			}

			result.append("CHANGE_FOLDER_LINKS");
		}

		return result.toString();
	}

	/**
	 * @return the permission value
	 */
	public int getValue() {
		return m_xPermitValue;
	}

	/**
	 * Convert permission names to value.
	 * 
	 * @return the permission value
	 */
	public static int getValue(String xPermitNames) {
		// Matching is by substring, so order and separators in the input do not matter. A null
		// argument throws NullPointerException. For example, "CHANGE_STATE" gives 0x00010003,
		// because the two absent inverted names set their bits.
		int result = 0;

		// The bit is set when the name is absent, matching the inverted meaning.
		if (xPermitNames.indexOf("EXECUTE_PROC") == -1) {
			result |= FLAG_EXECUTE_PROC;
		}

		if (xPermitNames.indexOf("CHANGE_LOCATION") == -1) {
			result |= FLAG_CHANGE_LOCATION;
		}

		if (xPermitNames.indexOf("CHANGE_STATE") != -1) {
			result |= FLAG_CHANGE_STATE;
		}

		if (xPermitNames.indexOf("CHANGE_PERMIT") != -1) {
			result |= FLAG_CHANGE_PERMIT;
		}

		if (xPermitNames.indexOf("CHANGE_OWNER") != -1) {
			result |= FLAG_CHANGE_OWNER;
		}

		if (xPermitNames.indexOf("DELETE_OBJECT") != -1) {
			result |= FLAG_DELETE_OBJECT;
		}

		if (xPermitNames.indexOf("CHANGE_FOLDER_LINKS") != -1) {
			result |= FLAG_CHANGE_FOLDER_LINKS;
		}

		return result;
	}

	/**
	 * @return true if users can execute external procedures
	 */
	public boolean hasExecuteProc() {
		return (m_xPermitValue & FLAG_EXECUTE_PROC) != FLAG_EXECUTE_PROC;
	}

	/**
	 * @param state whether users can execute external procedures
	 */
	public void setExecuteProc(boolean state) {
		// Inverted flag: granting the permission clears the bit.
		setFlag(FLAG_EXECUTE_PROC, !state);
	}

	/**
	 * @return true if users can change location
	 */
	public boolean hasChangeLocation() {
		return (m_xPermitValue & FLAG_CHANGE_LOCATION) != FLAG_CHANGE_LOCATION;
	}

	/**
	 * @param state whether users can change location
	 */
	public void setChangeLocation(boolean state) {
		setFlag(FLAG_CHANGE_LOCATION, !state);
	}

	/**
	 * @return true if users can change state
	 */
	public boolean hasChangeState() {
		return (m_xPermitValue & FLAG_CHANGE_STATE) == FLAG_CHANGE_STATE;
	}

	/**
	 * @param state whether users can change state
	 */
	public void setChangeState(boolean state) {
		setFlag(FLAG_CHANGE_STATE, state);
	}

	/**
	 * @return true if users can change permit
	 */
	public boolean hasChangePermit() {
		return (m_xPermitValue & FLAG_CHANGE_PERMIT) == FLAG_CHANGE_PERMIT;
	}

	/**
	 * @param state whether users can change permit
	 */
	public void setChangePermit(boolean state) {
		setFlag(FLAG_CHANGE_PERMIT, state);
	}

	/**
	 * @return true if users can change owner
	 */
	public boolean hasChangeOwner() {
		return (m_xPermitValue & FLAG_CHANGE_OWNER) == FLAG_CHANGE_OWNER;
	}

	/**
	 * @param state whether users can change owner
	 */
	public void setChangeOwner(boolean state) {
		setFlag(FLAG_CHANGE_OWNER, state);
	}

	/**
	 * @return true if users can delete object
	 */
	public boolean hasDeleteObject() {
		return (m_xPermitValue & FLAG_DELETE_OBJECT) == FLAG_DELETE_OBJECT;
	}

	/**
	 * @param state whether users can delete object
	 */
	public void setDeleteObject(boolean state) {
		setFlag(FLAG_DELETE_OBJECT, state);
	}

	/**
	 * @return true if users can change folder links
	 */
	public boolean hasChangeFolderLinks() {
		return (m_xPermitValue & FLAG_CHANGE_FOLDER_LINKS) == FLAG_CHANGE_FOLDER_LINKS;
	}

	/**
	 * @param state whether users can change folder links
	 */
	public void setChangeFolderLinks(boolean state) {
		setFlag(FLAG_CHANGE_FOLDER_LINKS, state);
	}

	/**
	 * Set a permission flag.
	 */
	private void setFlag(int flag, boolean state) {
		if (state) {
			m_xPermitValue |= flag;
		} else {
			m_xPermitValue &= ~flag;
		}

		// Keeps the names in step after every value change.
		m_xPermitNames = getNames(m_xPermitValue);
	}
}
