/*
 * Fills fields marked with ViewId on a target object: each id is looked up in an Activity, Dialog
 * or View, and the found view is assigned through reflection. The public inject overloads only
 * pick the container type and wrap any reflection failure in a RuntimeException. They must run
 * after the container's layout exists, or lookups return null and the fields stay unset.
 */
package com.prilalia.annotation;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.prilalia.utils.ReflectUtils;

import java.lang.reflect.Field;
import java.util.List;

public class Injector {

	public static void inject(Object target, Activity activity) {
		try {
			injectView(target, activity);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void inject(Object target, Dialog dialog) {
		try {
			injectView(target, dialog);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void inject(Object target, View view) {
		try {
			injectView(target, view);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void injectView(Object target, Object contentView)
			throws Exception {

		List<Field> fields = ReflectUtils.getFields(target.getClass());

		ViewId v;
		View view;
		for (Field f : fields) {
			v = f.getAnnotation(ViewId.class);
			if (v == null)
				continue;

			// A container that is none of the three types assigns nothing and raises no error.
			if (contentView instanceof Activity) {
				view = ((Activity) contentView).findViewById(v.value());
				// An unmatched id skips only that field, as for View and Dialog.
				if (view == null)
					continue;
				// setAccessible lets private annotated fields be written. If a field's type cannot
				// hold the found view, set throws, and inject rethrows that as a RuntimeException.
				f.setAccessible(true);
				f.set(target, view);
			} else if (contentView instanceof View) {
				view = ((View) contentView).findViewById(v.value());
				if (view != null) {
					f.setAccessible(true);
					f.set(target, view);
				}
			} else if (contentView instanceof Dialog) {
				view = ((Dialog) contentView).findViewById(v.value());
				if (view != null) {
					f.setAccessible(true);
					f.set(target, view);
				}
			}

		}
	}

}
