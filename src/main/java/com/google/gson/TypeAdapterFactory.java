/*
 * Given the Gson instance and a TypeToken, yields a TypeAdapter for that type.
 */
package com.google.gson;

import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory {

	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);

}
