/*
 * Builds a Gson adapter that keeps explicit nulls only for fields marked NullableField. For each
 * type, it sorts the declared fields by JSON key into nullable and other. If no field is nullable,
 * it returns null so Gson falls through to the next factory. Otherwise, writing turns the value
 * into a tree through the delegate adapter, removes null entries of the other fields, and writes
 * the tree with null serialization switched on so the nullable entries stay. Reading goes straight
 * to the delegate.
 */
package com.syvinor.shake.internal.helpers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.syvinor.shake.internal.NullableField;

import com.google.gson.annotations.SerializedName;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class NullableAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

        Class<?> rawType = type.getRawType();
        // getDeclaredFields lists only this class's own fields, static ones included. Inherited
        // fields fall into neither list.
        Field[] fields = rawType.getDeclaredFields();

        ArrayList<String> nullableFields = new ArrayList<>();
        ArrayList<String> notIncludedFields = new ArrayList<>();

        for (Field field : fields) {
            if (field.isAnnotationPresent(NullableField.class)) {
                // The key is the SerializedName value when present, otherwise the Java field name.
                // For example, a field name annotated exception_message is listed as
                // exception_message.
                if (field.getAnnotation(SerializedName.class) != null) {
                    nullableFields.add(field.getAnnotation(SerializedName.class).value());
                } else {
                    nullableFields.add(field.getName());
                }
            } else {
                if (field.getAnnotation(SerializedName.class) != null) {
                    notIncludedFields.add(field.getAnnotation(SerializedName.class).value());
                } else {
                    notIncludedFields.add(field.getName());
                }
            }
        }

        // No field is marked nullable, so the default adapter is enough
        if (nullableFields.size() == 0) {
            return null;
        }

        // getDelegateAdapter skips this factory, so the adapter below can use it without calling
        // back into itself.
        TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        TypeAdapter<JsonElement> jsonElementAdapter = gson.getAdapter(TypeToken.get(JsonElement.class));

        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                // A null value (e.g. a null field of this type) is written as null, as Gson does.
                if (value == null) {
                    out.nullValue();
                    return;
                }
                JsonElement taskJsonTree = delegate.toJsonTree(value);

                // A type that does not serialize to an object makes getAsJsonObject throw.
                JsonObject taskJsonObject = taskJsonTree.getAsJsonObject();
                // Drop null values of the fields that are not marked nullable
                for (String field : notIncludedFields) {
                    if (taskJsonObject.asMap().containsKey(field)) {
                        JsonElement taskJsonElement = (JsonElement) taskJsonObject.asMap().get(field);
                        if (taskJsonElement instanceof JsonNull) {
                            taskJsonObject.asMap().remove(field);
                        }
                    }
                }

                // Flag the writer before writing the filtered object
                out.setSerializeNulls(true);
                jsonElementAdapter.write(out, taskJsonObject);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                return delegate.read(in);
            }
        };
    }
}
