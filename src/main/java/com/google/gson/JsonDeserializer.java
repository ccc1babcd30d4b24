/*
 * Custom conversion from a JsonElement into T, with a context for converting nested values.
 */
package com.google.gson;

import java.lang.reflect.Type;

public interface JsonDeserializer<T> {

	public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException;

}
