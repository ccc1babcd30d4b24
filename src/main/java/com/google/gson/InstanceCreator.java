/*
 * Callback contract producing a new instance of T for a requested reflective Type.
 */
package com.google.gson;

import java.lang.reflect.Type;

public interface InstanceCreator<T> {

	public T createInstance(Type type);

}
