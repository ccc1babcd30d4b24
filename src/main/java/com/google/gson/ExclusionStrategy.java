/*
 * Callback contract answering whether a given field or class should be skipped.
 */
package com.google.gson;

public interface ExclusionStrategy {

	public boolean shouldSkipField(FieldAttributes field);

	public boolean shouldSkipClass(Class<?> clazz);

}
