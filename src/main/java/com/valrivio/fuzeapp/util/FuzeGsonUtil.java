/*
 * Shares one Gson instance, created lazily by getInstance, for reading and writing JSON with a
 * fixed date pattern that includes milliseconds and a zone offset. The fromJsonList methods pass a
 * hand-built ParameterizedType so Gson knows the element type that erasure removes from List<T>.
 */
package com.valrivio.fuzeapp.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FuzeGsonUtil
{
    private static FuzeGsonUtil instance;
    private Gson gson;

    private FuzeGsonUtil()
    {
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
    }

    public static FuzeGsonUtil getInstance()
    {
        // The first call builds the instance; later calls return the same one.
        if (instance == null)
        {
            instance = new FuzeGsonUtil();
        }
        return instance;
    }

    public <T> T fromJson(JsonElement json, Type typeOfT)
    {
        return gson.fromJson(json, typeOfT);
    }

    public <T> T fromJson(String json, Class<T> cls)
    {
        return gson.fromJson(json, cls);
    }

    public <T> T fromJson(String json, Type typeOfT)
    {
        return gson.fromJson(json, typeOfT);
    }

    public <T> List<T> fromJsonList(JsonElement json, Class<T> cls)
    {
        ListParameterizedType type = new ListParameterizedType(cls);
        return gson.fromJson(json, type);
    }

    public <T> List<T> fromJsonList(String json, Class<T> cls)
    {
        ListParameterizedType type = new ListParameterizedType(cls);
        return gson.fromJson(json, type);
    }

    public String toJson(Object object)
    {
        return gson.toJson(object);
    }

    /**
     * Describes ArrayList<elementType> to Gson: one type argument, ArrayList as the raw type and
     * no owner, so fromJsonList returns an ArrayList whose items are built as cls. The constructor
     * is private, so only FuzeGsonUtil creates it.
     */
    public static class ListParameterizedType implements ParameterizedType
    {
        private Type elementType;

        private ListParameterizedType(Type elementType)
        {
            this.elementType = elementType;
        }

        @Override
        public Type[] getActualTypeArguments()
        {
            return new Type[]{elementType};
        }

        @Override
        public Type getOwnerType()
        {
            return null;
        }

        @Override
        public Type getRawType()
        {
            return ArrayList.class;
        }
    }
}
