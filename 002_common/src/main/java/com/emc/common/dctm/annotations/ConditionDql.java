package com.emc.common.dctm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to define a dql that is used if the condition
 * is true. 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ConditionDql
{

	/**
	 * The dql to use instead of the default. 
	 * Use placeholders like {@link java.text.MessageFormat}.
	 */
	public String dql();
	
	/**
	 * The replacement dql is used if the condition is true.
	 * Otherwise, the default dql is used.
	 */
	public boolean condition();
}
