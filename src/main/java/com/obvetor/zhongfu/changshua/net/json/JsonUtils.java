/*
 * Wraps one shared Gson instance that uses custom adapters for Integer, int and String and lenient
 * parsing. The instance is built on first use through a holder class. Three entry points parse
 * from a reader, from a string into a class, or from a string into a generic Type.
 */
package com.obvetor.zhongfu.changshua.net.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.obvetor.zhongfu.changshua.core.gson.adapter.IntegerTypeAdapter;
import com.obvetor.zhongfu.changshua.core.gson.adapter.StringTypeAdapter;

import java.lang.reflect.Type;

public class JsonUtils {

    /**
     * The holder class is initialized by the JVM only when getGson first touches it, which makes
     * creation lazy and thread-safe without locking.
     */
    private static class GsonHolder {
        private static Gson GSON = new GsonBuilder()
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .registerTypeAdapter(Integer.TYPE, new IntegerTypeAdapter())
                .registerTypeAdapter(String.class, new StringTypeAdapter())
                .setLenient()
                .create();
    }

    private static Gson getGson() {
        return GsonHolder.GSON;
    }

    public static <T> T fromJsonReader(JsonReader jsonReader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(jsonReader, typeOfT);
    }

    public static <T> T fromJsonClass(String json, Class<T> rawType) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(json, rawType);
    }

    /**
     * Declares no exceptions, but Gson's unchecked JsonSyntaxException still reaches the caller.
     */
    public static <T> T fromJsonType(String json, Type type) {
        return getGson().fromJson(json, type);
    }
}
