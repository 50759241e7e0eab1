// Stand-in for the repository client library's version labels interface (com.seldevia.fc.client.IDfVersionLabels).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/** The version labels of an object. */
public interface IDfVersionLabels {
	/** @return a label. */
	String getVersionLabel(int index) throws DfException;

	/** @return the number of labels. */
	int getVersionLabelCount() throws DfException;

	/** @return true when a label is not a version number. */
	boolean hasSymbolicVersionLabel() throws DfException;
}
