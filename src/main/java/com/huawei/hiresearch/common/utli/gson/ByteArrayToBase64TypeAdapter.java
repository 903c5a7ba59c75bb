package com.huawei.hiresearch.common.utli.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import e.e.a.c.a;

import java.lang.reflect.Type;

public class ByteArrayToBase64TypeAdapter implements JsonDeserializer<byte[]>, JsonSerializer<byte[]> {
    @Override
    public byte[] deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        if (json == null || type == null) {
            return null;
        }
        return a.b().c(json.getAsString());
    }

    @Override
    public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(a.b().f(src));
    }
}
