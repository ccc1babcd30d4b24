/*
 * Callback for serializers to turn a nested object into a JsonElement, optionally with an explicit
 * Type.
 */
package com.google.gson;

import java.lang.reflect.Type;

public interface JsonSerializationContext {

	public JsonElement serialize(Object src);

	public JsonElement serialize(Object src, Type typeOfSrc);

}
