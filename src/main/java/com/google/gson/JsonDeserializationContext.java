/*
 * Callback handed to deserializers to convert a nested JsonElement into a requested Type.
 */
package com.google.gson;

import java.lang.reflect.Type;

public interface JsonDeserializationContext {

	public <T> T deserialize(JsonElement json, Type typeOfT) throws JsonParseException;

}
