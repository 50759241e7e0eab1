/*
 * Declares a method-return record stored as type c6_method_return. It holds a code, a message, an
 * error and named parameters. Its methods save, fetch and destroy the record, and read its
 * attributes by index or by name.
 */
package com.emc.common.dctm.methods;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfAttr;
import com.seldevia.fc.common.IDfId;

import java.util.List;
import java.util.Map;

public interface IC6MethodReturn {
	public static final String TYPE_METHOD_RETURN = "c6_method_return";
	public static final String ATTR_RETURN_CODE = "code";
	public static final String ATTR_RETURN_MESSAGE = "message";
	public static final String ATTR_RETURN_ERROR = "error";
	public static final String ATTR_PARAMETER_NAME = "parameter_name";
	public static final String ATTR_PARAMETER_VALUE = "parameter_value";
	public static final int ATTRIBUT_BUFFER_LIMIT = 2000;

	public String getCode() throws DfException;

	public void setCode(String code) throws DfException;

	public String getError() throws DfException;

	public void setError(String error) throws DfException;

	public String getMessage() throws DfException;

	public void setMessage(String message) throws DfException;

	/**
	 * Accepts any Object, but getParameterValue and getParameters return String, so callers read
	 * values back as text.
	 */
	public void addParameter(String name, Object value) throws DfException;

	public String getParameterValue(String name) throws DfException;

	/**
	 * getParameterNamesList returns the same names that key the map from getParameters.
	 */
	public List<String> getParameterNamesList() throws DfException;

	public Map<String, String> getParameters() throws DfException;

	public void save() throws DfException;

	public IDfId getObjectId() throws DfException;

	public boolean fetch(String typeName) throws DfException;

	public void destroy() throws DfException;

	// IDfPersistentObject methods

	public int getAttrCount() throws DfException;

	/**
	 * Used with getAttrCount to walk every attribute by index.
	 */
	public IDfAttr getAttr(int attrIndex) throws DfException;

	public String getString(String attrName) throws DfException;

}
