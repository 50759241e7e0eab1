// Stand-in for the transformation service's profile parameter interface.
package com.seldevia.services.cts.df.realtime;

/** A name/value parameter of a transformation profile. */
public interface IRealTimeProfileParameter {
}
