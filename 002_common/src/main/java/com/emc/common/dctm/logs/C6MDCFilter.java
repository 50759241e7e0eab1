package com.emc.common.dctm.logs;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;

import java.util.Map;

/**
 * Basic MDC filter for LOGBACK integration
 *
 */
class C6MDCFilter extends Filter<ILoggingEvent> {
	//The MDC Entry keys
	String mdcKey;
	
	//The values that need to be matched
	String mdcValue;
	
	/**
	 * Key and value can be changed later through the setters. decide reads the current values on
	 * every call.
	 */
	public C6MDCFilter(final String _mdcKey, final String _mdcValue) {
		//Nothing to do but saving datas
		mdcKey = _mdcKey;
		mdcValue = _mdcValue;
	}

	/**
	 * Setter for key
	 * @param _mdcKey
	 */
	public void setKey(final String _mdcKey) {
		mdcKey = _mdcKey;
	}
	
	/**
	 * Setter for value
	 * @param _mdcValue
	 */
	public void setValue(final String _mdcValue) {
		mdcValue = _mdcValue;
	}

	/*
	 * @see ch.qos.logback.core.filter.Filter#decide(java.lang.Object)
	 */
	@Override
	public FilterReply decide(final ILoggingEvent event) {
		//Default : deny any
		FilterReply myReply = FilterReply.DENY;
		
		//Get the MDC properties of the event
		final Map<String, String> mdcProperties = event.getMDCPropertyMap();
		
		//Values check
        // check if the MDC value concept is properly set
		if (mdcProperties != null && mdcProperties.containsKey(mdcKey)) {
			//OK, get the current MDC value
			final String mdcCurrentValue = mdcProperties.get(mdcKey);
			
			// The comparison is exact. A null stored value never matches, even when mdcValue is
			// also null.
			if (mdcCurrentValue != null && mdcCurrentValue.equals(mdcValue)) {
				//We've got it
				myReply = FilterReply.ACCEPT;
			}		
		}			
		
		// The result is always ACCEPT or DENY, never NEUTRAL, so filters after this one are never
		// consulted.
		return myReply;
	}

}
