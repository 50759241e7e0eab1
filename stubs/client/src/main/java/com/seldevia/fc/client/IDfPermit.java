// Stand-in for the repository client library's permit interface (com.seldevia.fc.client.IDfPermit).
package com.seldevia.fc.client;

/** A permit of an accessor. Types: 0 basic, 1 extended, 2 application. */
public interface IDfPermit {
	/** Sets the accessor. */
	void setAccessorName(String name);

	/** Sets the permit type. */
	void setPermitType(int type);

	/** Sets the permit value (e.g. "WRITE", "6", "CHANGE_LOCATION"). */
	void setPermitValue(String value);
}
