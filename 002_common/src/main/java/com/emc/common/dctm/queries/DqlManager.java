/*
 * Turns an interface of annotated methods into a query builder: getInstance returns a dynamic
 * proxy, and each call on it lands in invoke, which returns query text. That text comes from a
 * resource bundle entry keyed by the method name when one exists, otherwise from the method's
 * DefaultDql annotation. Its $value(name) placeholders are then filled from the call's arguments.
 */
package com.emc.common.dctm.queries;

import com.emc.common.dctm.annotations.DefaultDql;
import com.emc.common.dctm.annotations.DqlReplace;
import com.emc.common.dctm.utils.DfUtilEx;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DqlManager implements InvocationHandler
{
	private static final Logger LOG = LoggerFactory.getLogger(DqlManager.class.getName());

	private final Class<?> m_interfaceClass;

	private DqlManager(final Class<?> _interfaceClass)
	{
		m_interfaceClass = _interfaceClass;
	}

	public static <T> T getInstance(final Class<?> _interfaceClass) {
		return (T) Proxy.newProxyInstance(
			_interfaceClass.getClassLoader(),
			new Class<?>[] { _interfaceClass },
			new DqlManager(_interfaceClass));
	}

	@Override
	public Object invoke(final Object _proxy, final Method _method, final Object[] _args) throws Throwable
	{
		String result = null;
		try {
			// Custom DQL
			final ResourceBundle bundle = ResourceBundle.getBundle("D2CustomDql");
			// A missing bundle or key throws here and is swallowed, leaving result null so the
			// annotation text is used instead.
			result = bundle.getString(_method.getName());
			LOG.debug("Custom DQL for {} : {}", _method.getName(), result);
		} catch (final Exception e) {
			// Nothing to do
		}

		// Retrieve the default DQL
		final DefaultDql property = _method.getAnnotation(DefaultDql.class);
		// Without DefaultDql, the bundle text, or null, is returned with no substitution.
		if (property != null) {

			// Retrieve the default DQL if it was not overridden
			if (result == null) {
				result = property.value();
			}
			// Parameter
			final Map<String, Object> attributes = new HashMap<String, Object>();
			final Annotation[][] paramAnnotations = _method.getParameterAnnotations();
			for (int i = 0; i < paramAnnotations.length; i++) {

				DqlReplace dqlReplace;
				// Each parameter must carry DqlReplace as its first annotation. For example,
				// getFolderPath(id) maps r_object_id to id before substitution.
				dqlReplace = (DqlReplace) paramAnnotations[i][0];
				attributes.put(dqlReplace.value(), _args[i]);
			}

			result = DfUtilEx.replaceDollarValue(result, attributes, true);
		}

		return result;
	}

}
