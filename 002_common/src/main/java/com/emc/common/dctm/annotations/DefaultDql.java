package com.emc.common.dctm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for a method to define the default dql.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface DefaultDql 
{
	/**
	 * The default dql. 
	 * Use placeholders like {@link java.text.MessageFormat}.
	 * @return the dql
	 */
	public String value();
}
