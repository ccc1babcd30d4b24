/*
 * Custom conversion of a T value into a JsonElement, with a context for nested values.
 */
package com.google.gson;

import java.lang.reflect.Type;

public interface JsonSerializer<T> {

	public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context);

}
