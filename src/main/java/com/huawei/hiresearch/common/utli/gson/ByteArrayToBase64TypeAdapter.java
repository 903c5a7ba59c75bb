/*
 * Lets Gson read and write byte arrays as Base64 strings in JSON, using Guava's standard Base64
 * alphabet with padding.
 */
package com.huawei.hiresearch.common.utli.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.google.common.io.BaseEncoding;

import java.lang.reflect.Type;

public class ByteArrayToBase64TypeAdapter implements JsonDeserializer<byte[]>, JsonSerializer<byte[]> {
    @Override
    public byte[] deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // A missing element or type yields null instead of attempting to decode.
        if (json == null || type == null) {
            return null;
        }
        return BaseEncoding.base64().decode(json.getAsString());
    }

    @Override
    public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
        // Output is padded Base64; for example, the three bytes of "abc" become the four
        // characters "YWJj".
        return new JsonPrimitive(BaseEncoding.base64().encode(src));
    }
}
