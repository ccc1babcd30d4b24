/*
 * Parses ad-list JSON into AdListBean and AdBean, first with plain Gson and then with a Gson that
 * sets several extension points at once. The first test shows that AdBean's fields map from
 * capitalised keys such as Id and PicPath, and that absent keys leave defaults. The second traces
 * which hook handles each part when several are set.
 */
package com.prilalia.model;

import static org.junit.Assert.*;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;

import org.junit.Test;

public class AdJsonTest {

	@Test
	public void parsesAdListByCapitalisedKeys() {
		AdListBean list = new Gson().fromJson("{\"success\":true,\"total\":2,\"ads\":["
				+ "{\"Content\":\"c1\",\"Id\":1,\"PicPath\":\"p1.png\",\"Title\":\"t1\",\"Type\":3,\"Url\":\"u1\"},"
				+ "{\"Id\":2,\"Title\":\"t2\"}]}", AdListBean.class);
		assertTrue(list.success);
		assertEquals(2, list.total);
		assertEquals(2, list.ads.size());
		AdBean first = list.ads.get(0);
		assertEquals("c1", first.mContent);
		assertEquals(1, first.mId);
		assertEquals("p1.png", first.mPicPath);
		assertEquals("t1", first.mTitle);
		assertEquals(3, first.mType);
		assertEquals("u1", first.mUrl);
		assertEquals(2, list.ads.get(1).mId);
		// The second ad has no Url, so mUrl stays null and parsing does not fail.
		assertNull(list.ads.get(1).mUrl);
	}

	@Test
	public void gsonUsesTheProjectsExtensionPoints() {
		TypeAdapterFactory yesNo = new TypeAdapterFactory() {
			@SuppressWarnings("unchecked")
			public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
				// Returning null lets Gson try its other adapters, so this factory handles only
				// boolean and Boolean.
				if (type.getRawType() != boolean.class && type.getRawType() != Boolean.class) {
					return null;
				}
				return (TypeAdapter<T>) new TypeAdapter<Boolean>() {
					public void write(JsonWriter out, Boolean value) throws IOException {
						out.value(value ? "yes" : "no");
					}

					public Boolean read(JsonReader in) throws IOException {
						return "yes".equals(in.nextString());
					}
				};
			}
		};
		// A serializer and a deserializer are registered separately for AdBean, and each handles
		// its own direction.
		Gson gson = new GsonBuilder()
				.registerTypeAdapter(AdBean.class,
						(JsonSerializer<AdBean>) (ad, type, context) -> context.serialize(ad.mTitle))
				.registerTypeAdapter(AdBean.class, (JsonDeserializer<AdBean>) (json, type, context) -> {
					AdBean ad = new AdBean();
					ad.mTitle = context.deserialize(json, String.class);
					return ad;
				})
				.registerTypeAdapter(AdListBean.class, (InstanceCreator<AdListBean>) type -> {
					AdListBean created = new AdListBean();
					created.total = 7;
					return created;
				})
				.setExclusionStrategies(new ExclusionStrategy() {
					public boolean shouldSkipField(FieldAttributes field) {
						return field.getName().equals("total");
					}

					public boolean shouldSkipClass(Class<?> clazz) {
						return false;
					}
				})
				.setFieldNamingStrategy(field -> field.getName().toUpperCase())
				.registerTypeAdapterFactory(yesNo)
				.create();

		AdListBean list = new AdListBean();
		list.success = true;
		list.total = 2;
		list.ads = Collections.singletonList(new AdBean());
		list.ads.get(0).mTitle = "A";
		// Traced: total is skipped by the exclusion strategy, success goes through the yes/no
		// adapter, names are upper-cased, and each AdBean is written as its bare title.
		assertEquals("{\"SUCCESS\":\"yes\",\"ADS\":[\"A\"]}", gson.toJson(list));

		AdListBean read = gson.fromJson("{\"SUCCESS\":\"yes\",\"TOTAL\":5,\"ADS\":[\"B\"]}",
				AdListBean.class);
		assertTrue(read.success);
		// The input's TOTAL of 5 is skipped by the exclusion strategy, so total keeps the 7 set by
		// the instance creator.
		assertEquals(7, read.total);
		// The deserializer builds each AdBean from the bare string "B".
		assertEquals("B", read.ads.get(0).mTitle);
	}
}
