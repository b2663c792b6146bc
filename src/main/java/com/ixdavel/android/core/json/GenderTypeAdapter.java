package com.ixdavel.android.core.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ixdavel.android.core.model.meed.accounts.Gender;

import java.io.IOException;

/**
 * Gender as its key ("male", "female", "other", "unknown"); any other key reads as UNKNOWN.
 */
public class GenderTypeAdapter extends TypeAdapter<Gender> {

    @Override
    public void write(JsonWriter out, Gender value) throws IOException {
        out.value(value.toString());
    }

    @Override
    public Gender read(JsonReader in) throws IOException {
        return Gender.fromString(in.nextString());
    }
}
