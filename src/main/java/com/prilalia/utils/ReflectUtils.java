package com.prilalia.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reflection helpers.
 */
public class ReflectUtils {

	/**
	 * The fields that the class declares, then those of each superclass up to Object.
	 */
	public static List<Field> getFields(Class<?> clazz) {
		// Walks the subclass first and includes private and static fields. Same-named fields from
		// different levels are all kept. Interfaces are not walked.
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			fields.addAll(Arrays.asList(c.getDeclaredFields()));
		}
		return fields;
	}
}
