/*
 * Marks a field with the layout id of the view Injector assigns to it. Runtime retention lets
 * reflection read the mark.
 */
package com.prilalia.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注对应的xml中view的id
 * 
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewId {
	public int value();
}
