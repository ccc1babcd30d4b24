/*
 * Callback contract mapping a reflected Java field to the name string used for it.
 */
package com.google.gson;

import java.lang.reflect.Field;

public interface FieldNamingStrategy {

	public String translateName(Field f);

}
