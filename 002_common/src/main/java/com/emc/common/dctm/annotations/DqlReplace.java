package com.emc.common.dctm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for a method parameter that is added to the default dql.
 * Use a placeholder in the default DQL with the name returned by
 * this annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface DqlReplace
{
	/**
	 * The placeholder in the default DQL. 
	 * @return the placeholder name
	 */
	public String value();

}
