package com.selravel.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads an int that the server may send as a number, a numeric string, a boolean or null (null,
 * an empty or a non-numeric string read as 0; true as 1). Writes a plain number.
 */
public class IntTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value == null ? 0 : value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                return 0;
            case BOOLEAN:
                return in.nextBoolean() ? 1 : 0;
            case STRING:
                String text = in.nextString().trim();
                try {
                    return (int) Double.parseDouble(text);
                } catch (NumberFormatException e) {
                    return 0;
                }
            case NUMBER:
                return (int) in.nextDouble();
            default:
                in.skipValue();
                return 0;
        }
    }
}
